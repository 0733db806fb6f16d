// Stand-in for the in-house JK customer-service SDK's ticket-message callback
// (com.quanorix.android.game.sdk.css).
package com.quanorix.android.game.sdk.css.open.listener;

public interface OnPushMessageListener {
    void onMessaging(String rawData);

    void onClickNotification(int ticketId, int messageId);
}
