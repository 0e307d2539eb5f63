// Stand-in for LitePal (not served): base of stored models; save and saveOrUpdate write the model's row through org.litepal.LitePal.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    /** Inserts this model, or updates its row if it was saved before; true on success. */
    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        String table = LitePal.tableName(getClass());
        if (baseObjId > 0) {
            return db.update(table, LitePal.values(this), "id = ?", new String[] {String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, LitePal.values(this));
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /** Writes this model over the rows matching conditions (a where clause with ?, then its values), or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = LitePal.database(getClass());
        int updated = db.update(LitePal.tableName(getClass()), LitePal.values(this),
                LitePal.whereClause(conditions), LitePal.whereArgs(conditions));
        return updated > 0 || save();
    }
}
