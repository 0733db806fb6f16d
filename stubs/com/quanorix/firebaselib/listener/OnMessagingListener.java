// Stand-in for the push message listener of the JK Firebase messaging library.
package com.quanorix.firebaselib.listener;

public interface OnMessagingListener {
    void onMessaging(String rawData);

    void onClickMessage(int code, int messageId);

    void onDeletedMessage(int code, int messageId);
}
