// Stand-in for the evlato SDK's pay result listener (overseas route).
package com.evlato.sdk;

public interface PayListener {
    void onSuccess(int resultCode, String message);

    void onFail(int resultCode, String message);

    void onCancel(int resultCode, String message);

    void onProcessing(int resultCode, String message);
}
