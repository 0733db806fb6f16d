/*
 * Connects the Firebase messaging library to the caller's token and message listeners through a
 * lazily created singleton, switched on when the "open_firebase_messaging" config key equals "0".
 * The flag is computed by the field initializer when the singleton is first built. Every method
 * does nothing while the flag is off. When it is on, the listener methods reject a null listener
 * and wrap the caller's interface in the library's own listener type.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.braletor.engine_common.listener.IFireBaseMessagingListener;
import com.braletor.engine_common.listener.IFireBaseTokenListener;
import com.braletor.engine_common.utils.SdkConfig;
import com.quanorix.firebaselib.FireBaseMessagingSDK;
import com.quanorix.firebaselib.listener.OnMessagingListener;
import com.quanorix.firebaselib.listener.OnTokenListener;

/**
 * JK Firebase消息推送SDK
 */
public class FirebaseMessagingImpl {

    public static final String TAG = FirebaseMessagingImpl.class.getSimpleName();
    private static volatile FirebaseMessagingImpl _INSTANCE;

    //打开Firebase推送的标志位
    private static final String OPEN_FIREBASE_MESSAGING_FLAG = "0";
    //Firebase消息推送是否打开
    private boolean isOpenFirebaseMessaging = OPEN_FIREBASE_MESSAGING_FLAG.equals(SdkConfig.getInstance().getKey("open_firebase_messaging"));

    public static FirebaseMessagingImpl getInstance() {

        if (_INSTANCE == null) {
            synchronized (FirebaseMessagingImpl.class) {
                if (_INSTANCE == null) {
                    _INSTANCE = new FirebaseMessagingImpl();
                }
            }
        }
        return _INSTANCE;
    }

    /**
     * Firebase初始化
     *
     * @param activity
     */
    public void init(Activity activity) {

        if (isOpenFirebaseMessaging) {

            FireBaseMessagingSDK.init(activity);
        }
    }

    /**
     * 添加token监听
     *
     * @param listener
     */
    public void addOnTokenListener(final IFireBaseTokenListener listener) {

        if (isOpenFirebaseMessaging) {

            if (listener == null) {
                throw new AssertionError("JK FirebaseMessagingImpl addOnTokenListener listener is null");
            }
            // No null check is needed inside the callback, because the listener was already
            // asserted non-null above.
            FireBaseMessagingSDK.addOnTokenListener(new OnTokenListener() {
                @Override
                public void onToken(String token) {
                    listener.onToken(token);
                }
            });
        }
    }

    /**
     * 添加消息推送监听
     *
     * @param listener
     */
    public void addFireBaseMessagingListener(final IFireBaseMessagingListener listener) {

        if (isOpenFirebaseMessaging) {

            if (listener == null) {
                throw new AssertionError("JK FirebaseMessagingImpl addFireBaseMessagingListener listener is null");
            }
            FireBaseMessagingSDK.addOnMessagingListener(new OnMessagingListener() {
                @Override
                public void onMessaging(String rawData) {
                    listener.onMessaging(rawData);
                }

                @Override
                public void onClickMessage(int code, int messageId) {
                    // A click on a message is passed on as onClickNotification, with the code as
                    // the first argument and the message id as the second.
                    listener.onClickNotification(code, messageId);
                }

                // Deleted-message events are ignored and never reach the caller's listener.
                @Override
                public void onDeletedMessage(int code, int messageId) {
                }
            });
        }
    }
}
