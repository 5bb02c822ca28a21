/*
 * Opens the app's SQLite database through an ORMLite helper and hands out cached DAOs for
 * AgenceDab, Devis and Notification. getInstance builds one shared helper on first use, and
 * releaseInstance closes it so the next call builds a fresh one. onCreate adds any of the three
 * tables that sqlite_master does not list, and onUpgrade drops and rebuilds all of them.
 * clearAgences and clearDevis empty their table but keep it.
 */
package com.ixrizo.bt.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import com.welrador.bt.app.pojo.AgenceDab;
import com.welrador.bt.app.pojo.Devis;
import com.welrador.bt.app.pojo.Notification;

import java.sql.SQLException;

public class AppCleaner extends OrmLiteSqliteOpenHelper {

    private static AppCleaner instance;

    public static final String TAG = "AppCleaner";

    private Dao<Devis,Integer> devisDao;
    private Dao<AgenceDab, Integer> agenceDao;
    private Dao<Notification, Integer> notificationDao;

    /**
     * Monitor that AgenceDaoImpl, DevisDaoImpl and NotificationDaoImpl all synchronize their saves
     * on, so saves from the three classes run one at a time.
     */
    public static String lockName = "dblock";

    public AppCleaner(Context context) {
        super(context, "bt.db.sqlite", null, 3);
    }

    public static synchronized AppCleaner getInstance(Context context) {
        if (null == instance) {
            instance = new AppCleaner(context);
        }
        return instance;
    }

    /**
     * Returns true only when sqlite_master lists a table of that name. A null name or a null or
     * closed database returns false without querying, and the cursor is closed on both return
     * paths after the query.
     */
    private boolean tableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * The field is cleared, so a later getInstance opens a new helper.
     */
    public static void releaseInstance() {
        if (null != instance) {
            instance.close();
            instance = null;
        }
    }

    @Override public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {

            // Each table is made only when it is missing, so a file that already holds some of the
            // tables keeps them and their rows.
            if (!tableExists(db, "agence"))
                TableUtils.createTable(connectionSource, AgenceDab.class);
            if (!tableExists(db, "devis"))
                TableUtils.createTable(connectionSource, Devis.class);
            if (!tableExists(db, "notifs"))
                TableUtils.createTable(connectionSource, Notification.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // Any version change, e.g. 2 to 3, loses every stored row. ignoreErrors lets the drop
            // of an absent table pass, while a drop that does fail skips onCreate and is only
            // logged.
            TableUtils.dropTable(connectionSource, Devis.class, true);
            TableUtils.dropTable(connectionSource, AgenceDab.class, true);
            TableUtils.dropTable(connectionSource, Notification.class, true);
            // after we drop the old tables, we create the new ones
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            Log.d(AppCleaner.TAG, "Unable to upgrade database from version " + oldVer + " to new " + newVer, e);
        }
    }

    /**
     * Each DAO getter builds its DAO once and caches it in its field, so later calls return the
     * same object.
     */
    public Dao<AgenceDab, Integer> getAgenceDao() throws SQLException {
        if (null == agenceDao) {
            agenceDao = getDao(AgenceDab.class);
        }
        return agenceDao;
    }

    public Dao<Devis, Integer> getDevisDao() throws SQLException {
        if (null == devisDao) {
            devisDao = getDao(Devis.class);
        }
        return devisDao;
    }

    public Dao<Notification, Integer> getNotificationDao() throws SQLException {
        if (null == notificationDao) {
            notificationDao = getDao(Notification.class);
        }
        return notificationDao;
    }
    public void clearAgences(){
        try {
            TableUtils.clearTable(getConnectionSource(),AgenceDab.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void clearDevis(){
        try {
            TableUtils.clearTable(getConnectionSource(),Devis.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
