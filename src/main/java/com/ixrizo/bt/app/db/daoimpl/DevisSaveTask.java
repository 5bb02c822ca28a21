/*
 * Transaction body for DevisDaoImpl.save: createOrUpdate inserts the Devis when its id is unset or
 * absent, and otherwise updates the matching row.
 */
package com.ixrizo.bt.app.db.daoimpl;

import com.welrador.bt.app.pojo.Devis;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class DevisSaveTask implements Callable<Void> {

    final DevisDaoImpl owner;
    final Devis devis;

    DevisSaveTask(DevisDaoImpl owner, Devis devis) {
        this.owner = owner;
        this.devis = devis;
    }

    @Override public Void call() throws SQLException {
        owner.dao.createOrUpdate(devis);
        return null;
    }
}
