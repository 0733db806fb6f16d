// Stands in for LitePal (org.litepal, the SQLite ORM), which no Maven repository serves: the
// calls the app makes, on an H2 database file in the app's database folder (H2 is pure Java, so
// it runs on every host, where the platform's SQLite needs a native library).
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Opens the database named in assets/litepal.xml and creates a table for each mapped model:
 * the class's simple name in lower case, an id column and one column per instance field.
 */
public class LitePal {
    private static Connection connection;

    public static void initialize(Context context) {
        String dbName = "litepal";
        List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(parser.getName())) dbName = parser.getAttributeValue(null, "value");
                if ("mapping".equals(parser.getName())) mappings.add(parser.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml: " + e, e);
        }
        try {
            if (connection != null) connection.close();
            String path = context.getDatabasePath(dbName.replaceAll("\\.db$", "")).getPath();
            connection = new org.h2.Driver().connect("jdbc:h2:file:" + path + ";DATABASE_TO_LOWER=TRUE", new Properties());
            for (String name : mappings) {
                Class<?> model = Class.forName(name);
                StringBuilder sql = new StringBuilder("create table if not exists ")
                        .append(tableName(model)).append(" (id bigint auto_increment primary key");
                for (Field f : columns(model)) {
                    Class<?> t = f.getType();
                    String type = t == String.class ? "varchar" : t == boolean.class ? "boolean"
                            : t == float.class || t == double.class ? "double" : "bigint";
                    sql.append(", ").append(f.getName().toLowerCase(Locale.ROOT)).append(' ').append(type);
                }
                connection.createStatement().execute(sql.append(')').toString());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot open database " + dbName + ": " + e, e);
        }
    }

    /**
     * Runs sql[0] with sql[1..] bound to its ? placeholders; the rows come back as a Cursor.
     */
    public static Cursor findBySQL(String... sql) {
        try (PreparedStatement statement = getConnection().prepareStatement(sql[0])) {
            for (int i = 1; i < sql.length; i++) statement.setString(i, sql[i]);
            try (ResultSet rows = statement.executeQuery()) {
                ResultSetMetaData meta = rows.getMetaData();
                String[] names = new String[meta.getColumnCount()];
                for (int i = 0; i < names.length; i++) names[i] = meta.getColumnLabel(i + 1);
                MatrixCursor cursor = new MatrixCursor(names);
                while (rows.next()) {
                    Object[] row = new Object[names.length];
                    for (int i = 0; i < names.length; i++) row[i] = rows.getObject(i + 1);
                    cursor.addRow(row);
                }
                return cursor;
            }
        } catch (java.sql.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    public static Connection getConnection() {
        if (connection == null) throw new IllegalStateException("LitePal.initialize was not called");
        return connection;
    }

    public static String tableName(Class<?> model) {
        return model.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The model's instance fields, which are its columns. */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field f : model.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) fields.add(f);
        }
        return fields;
    }
}
