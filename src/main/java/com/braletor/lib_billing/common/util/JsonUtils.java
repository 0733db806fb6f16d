package com.braletor.lib_billing.common.util;

import com.braletor.engine_common.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** A one-key JSON object; its toString() is the JSON text. */
    public JSONObject toJson(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            // A JSONException is only printed, and the object comes back anyway, possibly without
            // the key.
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Fills a new T's String and int fields from the JSON keys of the same
     * names; missing keys keep the defaults. Null when the text is not a JSON object.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            JSONObject object = new JSONObject(json);
            // The type needs a no-argument constructor; without one this fails and null is
            // returned.
            T result = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                // Static fields are skipped so class constants are never written.
                if (Modifier.isStatic(field.getModifiers()) || !object.has(name)) {
                    continue;
                }
                // Needed for private fields.
                field.setAccessible(true);
                Class<?> t = field.getType();
                // Fields of any type other than String and int keep their defaults even when the
                // key exists.
                if (t == String.class) {
                    field.set(result, object.getString(name));
                } else if (t == int.class) {
                    // A value that cannot be read as an int throws, and the whole result is null,
                    // not only this field.
                    field.setInt(result, object.getInt(name));
                }
            }
            return result;
        } catch (JSONException | ReflectiveOperationException e) {
            LogUtils.e("JsonUtils: fromJson " + type.getSimpleName() + ": " + e);
            return null;
        }
    }
}
