/*
 * Reads and saves AgenceDab rows through the DAO cached by the shared AppCleaner helper. saveDab
 * ignores null and takes the AppCleaner.lockName monitor, so it never overlaps another DaoImpl
 * save, then runs AgenceSaveTask in a transaction.
 */
package com.ixrizo.bt.app.db.daoimpl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import com.ixrizo.bt.app.db.AppCleaner;
import com.ixrizo.bt.app.db.dao.AgenceDao;
import com.welrador.bt.app.ApplicationHolder;
import com.welrador.bt.app.pojo.AgenceDab;

import java.sql.SQLException;
import java.util.List;

public class AgenceDaoImpl implements AgenceDao {

    private Context context;
    /**
     * Package-visible so AgenceSaveTask can call createOrUpdate on it.
     */
    Dao<AgenceDab,Integer> dao;
    private AppCleaner helper;


    public AgenceDaoImpl() throws SQLException {
        context = ApplicationHolder.INSTANCE.getApplication().getApplicationContext();

        helper = AppCleaner.getInstance(context);
        dao=helper.getAgenceDao();

    }

    /**
     * Loads every row, with no filter.
     */
    public List<AgenceDab> getAllDabs() throws SQLException {
        return dao.queryForAll();
    }
    public void saveDab(AgenceDab agence) throws SQLException {
        if (agence != null) {
            synchronized (AppCleaner.lockName) {
                TransactionManager.callInTransaction(dao.getConnectionSource(), new AgenceSaveTask(this, agence));
            }
        }
    }
}
