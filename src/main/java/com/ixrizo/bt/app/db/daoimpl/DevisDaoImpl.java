/*
 * Reads and saves Devis rows through the DAO cached by the shared AppCleaner helper. save ignores
 * null and takes the AppCleaner.lockName monitor, so it never overlaps another DaoImpl save, then
 * runs DevisSaveTask in a transaction.
 */
package com.ixrizo.bt.app.db.daoimpl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import com.ixrizo.bt.app.db.AppCleaner;
import com.ixrizo.bt.app.db.dao.DevisDao;
import com.welrador.bt.app.ApplicationHolder;
import com.welrador.bt.app.pojo.Devis;

import java.sql.SQLException;
import java.util.List;

public class DevisDaoImpl  implements DevisDao {

    private Context context;
    /**
     * Package-visible so DevisSaveTask can call createOrUpdate on it.
     */
    Dao<Devis,Integer> dao;
    private AppCleaner helper;


    public DevisDaoImpl() throws SQLException {
        context = ApplicationHolder.INSTANCE.getApplication().getApplicationContext();

        helper = AppCleaner.getInstance(context);
        dao=helper.getDevisDao();

    }

    public List<Devis> getAll() throws SQLException {
        return dao.queryForAll();
    }
    public void save(Devis devis) throws SQLException {
        if (devis != null) {
            synchronized (AppCleaner.lockName) {
                TransactionManager.callInTransaction(dao.getConnectionSource(), new DevisSaveTask(this, devis));
            }
        }
    }
}
