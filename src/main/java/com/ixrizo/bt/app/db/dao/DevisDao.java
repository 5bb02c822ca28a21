/*
 * Declares no methods; DevisDaoImpl implements it and supplies all behaviour.
 */
package com.ixrizo.bt.app.db.dao;

public interface DevisDao {

}
