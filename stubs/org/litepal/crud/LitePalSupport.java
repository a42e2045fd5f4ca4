// Stand-in for LitePal's org.litepal.crud.LitePalSupport (not served by the registries here): base class of the
// stored beans, one row of the bean's table (see org.litepal.LitePal), with its row id as baseObjId.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object as a new row; null fields take the column default. False if the row was refused (e.g. a unique value already stored). */
    public boolean save() {
        long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), "id", values(false));
        if (id == -1) return false;
        baseObjId = id;
        return true;
    }

    /** Writes the fields that do not hold their type's default value (null, 0, false) to the row with that id. */
    public int update(long id) {
        ContentValues values = values(true);
        if (values.size() == 0) return 0;
        return LitePal.database(getClass()).update(LitePal.table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public int delete() {
        return LitePal.delete(getClass(), baseObjId);
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v == null || skipDefaults && (Boolean.FALSE.equals(v) || v instanceof Number && ((Number) v).doubleValue() == 0)) continue;
                String key = LitePal.column(f);
                if (v instanceof String) values.put(key, (String) v);
                else if (v instanceof Boolean) values.put(key, (Boolean) v);
                else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
                else values.put(key, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
