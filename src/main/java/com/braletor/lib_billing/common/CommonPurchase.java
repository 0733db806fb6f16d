package com.braletor.lib_billing.common;

import android.app.Activity;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.engine_common.utils.LogUtils;

/**
 * Base of a billing channel (com.braletor.bill.*). initSdk keeps the activity and registers the
 * channel on the EventBus; the channel handles the events in onEvent and reports login, logout and
 * exit results to platformListener.
 */
public abstract class CommonPurchase implements EventListener {
    /**
     * Back key, activity destroy, platform info, extra initialisation, third-party login success,
     * order created, signature obtained.
     */
    private static final int[] EVENTS = {-10, -6, 1010, 1011, 1105, 1106, 1107};
    protected Activity mActivity;
    /** The order being paid. */
    protected String mOrderId;
    protected PlatformListener platformListener;

    /**
     * Results of the channel SDK that the common layer passes on.
     */
    public interface PlatformListener {
        void onLoginError(String msg);

        void onLogoutSuccess();

        void onLogoutError(String msg);

        void onExitGameSuccess();

        void onExitGameCanceled();
    }

    /**
     * Registers on the EventBus before returning, so the caller's next event reaches the channel.
     */
    public void initSdk(Activity activity) {
        // A second initSdk replaces the activity. Adding the listeners again is a no-op, since
        // addListener skips duplicates.
        mActivity = activity;
        for (int id : EVENTS) {
            EventBus.getInstance().addListener(id, this);
        }
    }

    @Override
    public void onEvent(int eventId, Object eventData) {
        LogUtils.d("CommonPurchase--onEvent " + eventId);
    }

    public abstract void login();

    public abstract void logout();
}
