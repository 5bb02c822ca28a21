/*
 * Transaction body for NotificationDaoImpl.save: createOrUpdate inserts the Notification when its
 * id is unset or absent, and otherwise updates that row. A SQLException rolls the transaction back
 * and reaches the caller.
 */
package com.ixrizo.bt.app.db.daoimpl;

import com.welrador.bt.app.pojo.Notification;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class NotificationSaveTask implements Callable<Void> {

    final NotificationDaoImpl owner;
    final Notification notification;

    NotificationSaveTask(NotificationDaoImpl owner, Notification notification) {
        this.owner = owner;
        this.notification = notification;
    }

    @Override public Void call() throws SQLException {
        owner.dao.createOrUpdate(notification);
        return null;
    }
}
