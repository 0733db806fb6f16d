// Stands in for LitePal's model base class (org.litepal.crud.LitePalSupport): saving inserts the
// model's fields as a row of its table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Locale;

public class LitePalSupport {

    /** Inserts this model as a new row; true when the row was written. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                f.setAccessible(true);
                Object v = f.get(this);
                String column = f.getName().toLowerCase(Locale.ROOT);
                if (v == null) values.putNull(column);
                else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(column, ((Number) v).longValue());
                else if (v instanceof Boolean) values.put(column, (Boolean) v);
                else values.put(column, v.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        return LitePal.getDatabase().insert(LitePal.tableName(getClass()), null, values) != -1;
    }
}
