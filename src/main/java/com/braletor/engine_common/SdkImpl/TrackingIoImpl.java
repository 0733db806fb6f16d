package com.braletor.engine_common.SdkImpl;

import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * TrackingIO tracking, on when "open_trackingio" is "0". The build carries no SDK for it: init
 * keeps the application and the hooks only log. Each hook does nothing when off or before init.
 */
public class TrackingIoImpl {

    private static TrackingIoImpl sTrackingIoImpl;
    /**
     * Only the exact string "0" turns it on; a missing key or any other value leaves it off.
     */
    private static final String OPEN = "0";
    private boolean isOpen = false;
    private Application mApplication;

    /**
     * SdkConfig is read once, at the first getInstance, so the flag is fixed from then on.
     */
    private TrackingIoImpl() {
        isOpen = OPEN.equals(SdkConfig.getInstance().getKey("open_trackingio"));
        LogUtils.d("TrackingIoImpl--isOpen : " + isOpen);
    }

    public static TrackingIoImpl getInstance() {
        if (sTrackingIoImpl == null) {
            synchronized (TrackingIoImpl.class) {
                if (sTrackingIoImpl == null) {
                    sTrackingIoImpl = new TrackingIoImpl();
                }
            }
        }
        return sTrackingIoImpl;
    }

    public void init(Application application) {
        LogUtils.d("TrackingIoImpl--init");
        if (!isOpen) {
            return;
        }
        // The application is stored only when on, so null marks the instance as off or not yet
        // initialised.
        mApplication = application;
    }
}
