// Stand-in for the in-house ad library's (com.braletor.ads) config-load callback.
package com.braletor.ads;

public interface AdConfigLoadListener {
    void onSuccess(String message);

    void onFail(String message);
}
