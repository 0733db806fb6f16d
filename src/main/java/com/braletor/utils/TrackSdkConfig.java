/*
 * Holds app configuration loaded once from the asset TrackSdkConfig.properties into two static
 * stores. The map save serves lookups, and the JSON object configJson is exported through
 * getConfigKeys into the "config" SharedPreferences. init must run first: before it, get returns
 * null, and the setters, getConfigKeys, saveConfigIds and shouldBradedexLoginOnPlatformFail
 * dereference fields that are still null.
 */
package com.braletor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.main.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackSdkConfig {
    public static final String APP_ID = "app_id";
    public static final String APP_KEY = "app_key";
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_TYPE = "channel_type";
    public static final String DISTRIBUTOR_ID = "distributor_id";
    public static final String SINGLE = "single";
    public static final String TARGET_ACTION = "target_action";
    public static final String TARGET_ACTIVITY = "target_activity";
    public static final String MAP_KEY = "map_key";
    public static final String BRADEDEX_LIMIT_TAKE_OVER = "bradedex_limit_take_over";
    public static final String IS_OPEN_FULL_SCREEN = "is_open_full_screen";
    public static final String BRADEDEX_LOGIN_ON_PLATFORM_FAIL = "bradedex_login_on_platform_fail";
    public static final String IS_OPEN_FAKE_CHARGE = "is_open_fake_charge";
    public static final String STORE_NAME = "store_name";
    public static final String PLATFORM_ID = "platform_id";
    public static final String IS_USE_JK_CSS_UI = "is_use_jk_css_ui";
    public static final String LN_PRIVACY_NOT_AGREEMENT = "ln_privacy_not_agreement";
    public static final String TW_ACCOUNT_AGREEMENT = "tw_account_agreement";
    public static final String EXIT_WINDOW = "exit_window";
    public static final String LIMIT_TYPE = "limit_type";
    public static final String LIMIT_ALLOW_CHARGE = "limit_allow_charge";
    public static final String LIB_BILLING_REFLEX_CLASS_NAME = "lib_billing_reflex_class_name";
    private static volatile TrackSdkConfig instance;
    private static JSONObject configJson;
    /**
     * Values read from the file are strings, while the setters store Integer values; get hides the
     * difference with String.valueOf.
     */
    private static Map save;
    private SharedPreferences pref;
    private Context context;

    private TrackSdkConfig() {
    }

    public static TrackSdkConfig getInstance() {
        if (instance == null) {
            instance = new TrackSdkConfig();
        }
        return instance;
    }

    public void init(Context context) {
        // The context is replaced on every call, even when the loading below is skipped.
        this.context = context;
        // Loading is guarded by save rather than by a separate flag, so a second init only updates
        // the context.
        if (save == null) {
            save = new HashMap<>();
            pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            String fileName = "TrackSdkConfig.properties";
            try (InputStream in = context.getAssets().open(fileName)) {
                Properties properties = new Properties();
                properties.load(in);
                Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();
                // If the asset fails to open, configJson stays null and save stays empty.
                // getConfigKeys and the setters then throw NullPointerException.
                configJson = new JSONObject();
                while (iterator.hasNext()) {
                    Map.Entry<Object, Object> entry = iterator.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    save.put(key, value);
                    // Each entry goes into both stores, so get and the exported JSON start out
                    // with the same keys.
                    configJson.put((String) key, value);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String get(String key) {
        if (save != null) {
            // A key that is missing yields the text "null" here. For example, after
            // setChannelId(12), get(CHANNEL_ID) returns "12".
            return String.valueOf(save.get(key));
        }
        return null;
    }

    public void saveConfigIds(String ids) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(CONFIG_KEYS, ids);
        // commit writes to disk synchronously before returning.
        edit.commit();
    }

    private static final String
            CONFIG_KEYS = "config_keys";

    public String getConfigKeys() {
        // The JSON is rewritten on every call, so the stored text also carries values changed
        // through the setters.
        saveConfigIds(configJson.toString());
        if (pref != null) {
            return pref.getString(CONFIG_KEYS, "");
        }
        return "";
    }

    public void setChannelId(int int_channel_id) {
        LogUtils.e("TrackSdkConfig---setChannelId");
        try {
            // Updating both stores keeps get and getConfigKeys in agreement.
            save.put(CHANNEL_ID, int_channel_id);
            configJson.put(CHANNEL_ID, int_channel_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDistributorId(int int_distributor_id) {
        LogUtils.e("TrackSdkConfig---setDistributorId");
        try {
            save.put(DISTRIBUTOR_ID, int_distributor_id);
            configJson.put(DISTRIBUTOR_ID, int_distributor_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A value stored under this key in the Constant.SP preferences overrides the properties file,
     * and only "1" means true. For example, a stored " 1 " trims to "1" and gives true, a stored
     * "0" gives false whatever the file says, and no stored value falls back to the file.
     */
    public boolean shouldBradedexLoginOnPlatformFail() {
        String key = BRADEDEX_LOGIN_ON_PLATFORM_FAIL;
        String shouldBradedexLogin = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).getString(key,
                "null").trim();
        if (!"null".equals(shouldBradedexLogin)) {
            return "1".equals(shouldBradedexLogin);
        }
        return "1".equals(get(key));
    }

}
