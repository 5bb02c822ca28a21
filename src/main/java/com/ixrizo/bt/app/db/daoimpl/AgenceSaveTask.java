package com.ixrizo.bt.app.db.daoimpl;

import com.welrador.bt.app.pojo.AgenceDab;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * Body run inside AgenceDaoImpl.saveDab's transaction. A SQLException thrown here rolls back and
 * reaches the caller.
 */
class AgenceSaveTask implements Callable<Void> {

    final AgenceDaoImpl owner;
    final AgenceDab agence;

    AgenceSaveTask(AgenceDaoImpl owner, AgenceDab agence) {
        this.owner = owner;
        this.agence = agence;
    }

    @Override public Void call() throws SQLException {
        owner.dao.createOrUpdate(agence);
        return null;
    }
}
