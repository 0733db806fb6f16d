package com.braletor.engine_common.SdkImpl;

import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * 爱奇艺 conversion tracking, on when "open_aiqiyi" is "0". The build carries no SDK for it: init
 * keeps the application and the hooks only log. Each hook does nothing when off or before init.
 */
public class AiqiyiImpl {

    private static AiqiyiImpl sAiqiyiImpl;
    /**
     * Only the exact string "0" turns it on; a missing key or any other value leaves it off.
     */
    private static final String OPEN = "0";
    private boolean isOpen = false;
    private Application mApplication;

    /**
     * SdkConfig is read once, at the first getInstance, so the flag is fixed from then on.
     */
    private AiqiyiImpl() {
        isOpen = OPEN.equals(SdkConfig.getInstance().getKey("open_aiqiyi"));
        LogUtils.d("AiqiyiImpl--isOpen : " + isOpen);
    }

    public static AiqiyiImpl getInstance() {
        if (sAiqiyiImpl == null) {
            synchronized (AiqiyiImpl.class) {
                if (sAiqiyiImpl == null) {
                    sAiqiyiImpl = new AiqiyiImpl();
                }
            }
        }
        return sAiqiyiImpl;
    }

    public void init(Application application) {
        LogUtils.d("AiqiyiImpl--init");
        if (!isOpen) {
            return;
        }
        // The application is stored only when on, so null marks the instance as off or not yet
        // initialised.
        mApplication = application;
    }
}
