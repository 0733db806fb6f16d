// Stands in for LitePal's model base class (org.litepal.crud.LitePalSupport): saving inserts the
// model's fields as a row of its table.
package org.litepal.crud;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Locale;

public class LitePalSupport {

    /** Inserts this model as a new row; true when the row was written. */
    public boolean save() {
        List<Field> columns = LitePal.columns(getClass());
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field f : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(f.getName().toLowerCase(Locale.ROOT));
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        String sql = "insert into " + LitePal.tableName(getClass()) + " (" + names + ") values (" + marks + ")";
        try (PreparedStatement statement = LitePal.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < columns.size(); i++) {
                columns.get(i).setAccessible(true);
                statement.setObject(i + 1, columns.get(i).get(this));
            }
            return statement.executeUpdate() == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
