// Stand-in for the in-house Huawei Analytics wrapper (com.bradedex.huaweievent): records its
// calls in the log.
package com.bradedex.huaweievent;

import android.app.Application;
import android.util.Log;

public class AdEvent {
    public static void init(Application application) {
        Log.i("HuaweiAdEvent", "init " + application.getPackageName());
    }
}
