// Stand-in for the in-house push library's (com.bradedex.pushlib) Tencent XinGe push manager. No
// push server is reached: the token is made from the device id and the package, messages come in
// through receive(), and results are posted to the main thread as the library's callbacks are.
package com.bradedex.pushlib.xinge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.bradedex.pushlib.base.BasePushManager;
import com.bradedex.pushlib.eventbus.EventListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XinGePushManager extends BasePushManager {
    private static final String TAG = "XinGePushManager";
    private static XinGePushManager sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private String token = "";

    private XinGePushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XinGePushManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XinGePushManager(context);
        }
        return sInstance;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Registers this device and package; the token is the same on every call. */
    public void register(final OnRegisterPushListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "/" + context.getPackageName();
        token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final String registered = token;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegisterSuccess(registered);
            }
        });
    }

    /** A message the push service delivers to this device: event 1 to every listener. */
    public void receive(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onEvent(1, message);
                }
            }
        });
    }

    public void addLocalNotification(Context context, String builder) {
        Log.i(TAG, "addLocalNotification " + builder);
    }

    public void clearLocalNotifications(Context context) {
        Log.i(TAG, "clearLocalNotifications");
    }

    public String getToken() {
        return token;
    }

    public void bindAccount(int type, String account) {
        Log.i(TAG, "bindAccount " + type + " " + account + " token " + token);
    }
}
