// Stand-in for the JK Firebase messaging library: init makes a push token from the device and app,
// and every token listener hears it. No push server is reached, so no message arrives.
package com.quanorix.firebaselib;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.quanorix.firebaselib.listener.OnMessagingListener;
import com.quanorix.firebaselib.listener.OnTokenListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FireBaseMessagingSDK {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<OnTokenListener> tokenListeners = new ArrayList<>();
    private static final List<OnMessagingListener> messagingListeners = new ArrayList<>();
    private static String token;

    public static void init(Activity activity) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((device + "|" + Build.FINGERPRINT + "|" + activity.getPackageName()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (OnTokenListener listener : tokenListeners) {
            deliver(listener);
        }
    }

    /** The listener hears the token now if init has run, else when it runs. */
    public static void addOnTokenListener(OnTokenListener listener) {
        tokenListeners.add(listener);
        if (token != null) {
            deliver(listener);
        }
    }

    public static void addOnMessagingListener(OnMessagingListener listener) {
        messagingListeners.add(listener);
    }

    private static void deliver(final OnTokenListener listener) {
        final String current = token;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onToken(current);
            }
        });
    }
}
