/*
 * Sets up the greenDAO database layer for a single entity table, the one handled by
 * DataStatisticsSaveBeanDao. The constructor registers that DAO class under schema version 1, and
 * newSession builds a DaoSession from the registered configs. The OpenHelper subclasses create the
 * table when the database is first created. newDevSession chains these steps: it opens a writable
 * database through DevOpenHelper, wraps it in a DaoMaster and returns a new session.
 */
package www.youcku.com.youchebutler.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库操作--总类
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to every OpenHelper; raising it makes the helper's onUpgrade
     * run against an existing database, which in DevOpenHelper drops and recreates the table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DataStatisticsSaveBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DataStatisticsSaveBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        AbstractDaoMaster daoMaster = new DaoMaster(db);
        // The cast is needed because the variable is typed as AbstractDaoMaster; the runtime
        // object is a DaoMaster, whose override returns a DaoSession.
        return (DaoSession) daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up this class's config in daoConfigMap, so without this registration
        // that lookup would return null and building a session would fail.
        registerDaoClass(DataStatisticsSaveBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope keeps one object per key for the life of the session, so repeated
        // loads of the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false, so this creation step expects a fresh database with no table
            // yet.
            DaoMaster.createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            // Every upgrade, whatever the old and new versions, drops the table with ifExists true
            // and rebuilds it through onCreate, so stored rows never survive it.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

}
