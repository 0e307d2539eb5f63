/*
 * Maps DataStatisticsSaveBean objects to and from one SQLite table through greenDAO, with a
 * nullable long as the row key. The column order is fixed in four places that must move together:
 * the Properties ordinals, the CREATE statement, the bind indexes and the cursor offsets, where
 * ordinal n is bind index n+1 and cursor column offset+n. A new row gets its key from the
 * database, and updateKeyAfterInsert copies it back into the object.
 */
package www.youcku.com.youchebutler.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_STATISTICS_SAVE_BEAN": one saved statistics filter a row.
 */
public class DataStatisticsSaveBeanDao extends AbstractDao<DataStatisticsSaveBean, Long> {

    public static final String TABLENAME = "DATA_STATISTICS_SAVE_BEAN";

    /**
     * Properties of entity DataStatisticsSaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to _id; the other five are plain text
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Condition = new Property(3, String.class, "condition", false, "CONDITION");
        public final static Property AllSelect = new Property(4, String.class, "allSelect", false, "ALL_SELECT");
        public final static Property AllSelectMap = new Property(5, String.class, "allSelectMap", false, "ALL_SELECT_MAP");
    }

    public DataStatisticsSaveBeanDao(DaoConfig config) {
        super(config);
    }

    public DataStatisticsSaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table makes the call do nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id gives inserts without an id a fresh key that SQLite does not reuse
        // after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_STATISTICS_SAVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"CONDITION\" TEXT," +
                "\"ALL_SELECT\" TEXT," +
                "\"ALL_SELECT_MAP\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_STATISTICS_SAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataStatisticsSaveBean entity) {
        // Cleared first because statements are reused; any parameter left unbound after this is
        // NULL rather than the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the database assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes 2 to 6 follow the column order; null strings are skipped and stay NULL.
        bindText(stmt, 2, entity.getUid());
        bindText(stmt, 3, entity.getTitle());
        bindText(stmt, 4, entity.getCondition());
        bindText(stmt, 5, entity.getAllSelect());
        bindText(stmt, 6, entity.getAllSelectMap());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataStatisticsSaveBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same binding for the platform statement type: the loop maps array index i to parameter
        // i+2, e.g. uid at i=0 to 2 and allSelectMap at i=4 to 6, so the array order must match
        // the columns.
        String[] texts = {entity.getUid(), entity.getTitle(), entity.getCondition(), entity.getAllSelect(), entity.getAllSelectMap()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL there reads as null instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DataStatisticsSaveBean readEntity(Cursor cursor, int offset) {
        DataStatisticsSaveBean entity = new DataStatisticsSaveBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataStatisticsSaveBean entity, int offset) {
        // Offsets follow the ordinals, e.g. with offset 0 column 3 is CONDITION; the NULL check
        // keeps a missing id null instead of 0.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCondition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAllSelect(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAllSelectMap(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataStatisticsSaveBean entity, long rowId) {
        // Writes the new row id into the object so a later update or delete targets the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataStatisticsSaveBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DataStatisticsSaveBean entity) {
        // False while the id is still null, as for an object built but never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
