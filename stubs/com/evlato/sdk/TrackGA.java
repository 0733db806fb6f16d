// Stand-in for the page-tracking class of the evlato user-center plug-in (PluginConfig.TRACK_GA_CLASS):
// records each page with the time it was shown.
package com.evlato.sdk;

import android.content.Context;
import android.os.SystemClock;

public class TrackGA {
    private static String page;
    private static long startedAt;

    public static void onPageStart(Context context, String pageName) {
        page = pageName;
        startedAt = SystemClock.elapsedRealtime();
        TrackSdk.record("onPageStart " + pageName);
    }

    public static void onPageEnd() {
        TrackSdk.record("onPageEnd " + page + " " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        page = null;
    }
}
