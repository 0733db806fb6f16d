package com.quanorix.net;

import android.util.Log;

/**
 * Result of an HttpClient request, called on the main thread. A failure is only logged unless
 * overridden.
 */
public abstract class ResponseCallback {
    public abstract void onSuccess(String response);

    /**
     * serverCode is the JSON "code" of a 200 answer, or -1; httpCode is the HTTP status, or -1
     * when no answer was read.
     */
    public void onFailure(String msg, int serverCode, int httpCode) {
        // Logs at info level, httpCode first, then serverCode, then msg. Override to react to
        // failures.
        Log.i("LogUtils", "request fail: " + httpCode + " " + serverCode + " " + msg);
    }
}
