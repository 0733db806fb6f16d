// Stand-in for the share result listener of the JK Firebase library.
package com.quanorix.firebaselib.listener;

public interface ShareListener {
    void onSuccess();

    void onCancel();

    void onError();
}
