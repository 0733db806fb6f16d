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
                Object value = f.get(this);
                values.put(f.getName().toLowerCase(Locale.ROOT), value == null ? null : value.toString());
            }
            // Unlike LitePal, saving the same model again adds another row and never updates.
            return LitePal.getDatabase().insert(LitePal.tableName(getClass()), null, values) != -1;
        } catch (Exception e) {
            return false;
        }
    }
}
