/*
 * Declares no methods; NotificationDaoImpl implements it and supplies all behaviour.
 */
package com.ixrizo.bt.app.db.dao;

public interface NotificationDao {

}
