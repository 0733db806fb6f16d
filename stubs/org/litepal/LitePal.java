// Stands in for LitePal (org.litepal, the SQLite ORM), which no Maven repository serves: the
// calls the app makes, on the platform's SQLite database named in assets/litepal.xml.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens the database named in assets/litepal.xml and creates a table for each mapped model:
 * the class's simple name in lower case, an id column and one column per instance field.
 */
public class LitePal {
    private static SQLiteDatabase database;

    /**
     * Unlike LitePal, which opens the database on first use, this opens it and creates the tables
     * at once.
     */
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
            if (database != null) database.close();
            String name = dbName.endsWith(".db") ? dbName : dbName + ".db";
            database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            for (String mapping : mappings) {
                Class<?> model = Class.forName(mapping);
                // Unlike LitePal, the version in litepal.xml is ignored, so existing tables are
                // never altered and new fields get no column.
                StringBuilder sql = new StringBuilder("create table if not exists ")
                        .append(tableName(model)).append(" (id integer primary key autoincrement");
                for (Field f : columns(model)) {
                    Class<?> t = f.getType();
                    String type = t == String.class ? "text" : t == float.class || t == double.class ? "real" : "integer";
                    sql.append(", ").append(f.getName().toLowerCase(Locale.ROOT)).append(' ').append(type);
                }
                database.execSQL(sql.append(')').toString());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("assets/litepal.xml maps a missing class: " + e, e);
        }
    }

    /**
     * Runs sql[0] with sql[1..] bound to its ? placeholders; the rows come back as a Cursor.
     */
    public static Cursor findBySQL(String... sql) {
        String[] args = new String[sql.length - 1];
        System.arraycopy(sql, 1, args, 0, args.length);
        return getDatabase().rawQuery(sql[0], args);
    }

    public static SQLiteDatabase getDatabase() {
        if (database == null) throw new IllegalStateException("LitePal.initialize was not called");
        return database;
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
