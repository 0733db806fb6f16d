/*
 * Same shape as ICustomServiceNotificationListener, but the click's first int is named code.
 */
package com.braletor.engine_common.listener;

/**
 * Firebase push messages.
 */
public interface IFireBaseMessagingListener {
    void onMessaging(String rawData);

    void onClickNotification(int code, int messageId);
}
