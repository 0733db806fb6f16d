/*
 * Two callbacks: the raw message text, and the two ids of a tapped notification.
 */
package com.braletor.engine_common.listener;

/**
 * Customer-service push messages.
 */
public interface ICustomServiceNotificationListener {
    void onMessaging(String rawData);

    void onClickNotification(int ticketId, int messageId);
}
