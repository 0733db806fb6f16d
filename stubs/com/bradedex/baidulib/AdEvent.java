// Stand-in for the in-house Baidu conversion-tracking wrapper (com.bradedex.baidulib): records
// its calls in the log.
package com.bradedex.baidulib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class AdEvent {
    private static final String TAG = "BaiduAdEvent";

    public static void init(Application application) {
        Log.i(TAG, "init " + application.getPackageName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}
