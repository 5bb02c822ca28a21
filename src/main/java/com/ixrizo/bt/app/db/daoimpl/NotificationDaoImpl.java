/*
 * Queries and writes Notification rows through the DAO cached by the shared AppCleaner helper.
 * getByAccount and isNewAlert filter on the num_compte column. save goes through the shared lock
 * and a transaction run by NotificationSaveTask, and markRead issues a single UPDATE on one row.
 */
package com.ixrizo.bt.app.db.daoimpl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import com.ixrizo.bt.app.db.AppCleaner;
import com.ixrizo.bt.app.db.dao.NotificationDao;
import com.welrador.bt.app.ApplicationHolder;
import com.welrador.bt.app.pojo.Notification;

import java.sql.SQLException;
import java.util.List;

public class NotificationDaoImpl implements NotificationDao {

    private Context context;
    /**
     * Package-visible so NotificationSaveTask can reach it.
     */
    Dao<Notification,Integer> dao;
    private AppCleaner helper;


    public NotificationDaoImpl() throws SQLException {
        context = ApplicationHolder.INSTANCE.getApplication().getApplicationContext();

        helper = AppCleaner.getInstance(context);
        dao=helper.getNotificationDao();

    }

    public List<Notification> getByAccount(String account) throws SQLException {
        QueryBuilder<Notification, Integer> notificationIntegerQueryBuilder = dao.queryBuilder();
        Where<Notification,Integer> notificationIntegerWhereFilter = notificationIntegerQueryBuilder.where();
        notificationIntegerWhereFilter.eq("num_compte",account);
        return notificationIntegerQueryBuilder.query();
    }

    public void save(Notification notification) throws SQLException {
        if (notification != null) {
            synchronized (AppCleaner.lockName) {
                TransactionManager.callInTransaction(dao.getConnectionSource(), new NotificationSaveTask(this, notification));
            }
        }
    }

    /**
     * Returns true when no row matches this account, alert date and alert id all at once. A stored
     * row with the same id and date under another account does not match, so that alert still
     * counts as new.
     */
    public boolean isNewAlert(Notification alert, String num_compte) throws SQLException {
        QueryBuilder<Notification, Integer> notificationIntegerQueryBuilder = dao.queryBuilder();
        Where<Notification,Integer> notificationIntegerWhereFilter = notificationIntegerQueryBuilder.where();
        notificationIntegerWhereFilter.eq("num_compte",num_compte);
        notificationIntegerWhereFilter.eq("datealerte",alert.getDateAlerte());
        notificationIntegerWhereFilter.eq("idalerte", alert.getIdAlerte());
        // combines the account, alert date and alert id conditions
        notificationIntegerWhereFilter.and(notificationIntegerWhereFilter, notificationIntegerWhereFilter,
                new Where[] {notificationIntegerWhereFilter});

        // The and() call above joins as many preceding clauses as it receives arguments, here
        // three. The arguments are all one object; only their count matters.
        List<Notification> alerts = notificationIntegerQueryBuilder.query();
        return alerts.size()==0;
    }

    public void markRead(Notification notification) throws SQLException {
        UpdateBuilder<Notification,Integer> notificationIntegerUpdateBuilder = dao.updateBuilder();
        Where<Notification,Integer> notificationIntegerWhereFilter = notificationIntegerUpdateBuilder.where();
        // Only etatLu is set, to 1, on the row with this id. The passed object is left unchanged,
        // and an id that matches no row updates nothing.
        notificationIntegerWhereFilter.eq("id",notification.getId());
        notificationIntegerUpdateBuilder.updateColumnValue("etatLu", 1);
        notificationIntegerUpdateBuilder.update();
    }

}
