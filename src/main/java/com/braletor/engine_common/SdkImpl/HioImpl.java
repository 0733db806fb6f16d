package com.braletor.engine_common.SdkImpl;

import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * Hio推广 tracking, on when "open_hio" is "0". The build carries no SDK for it: init keeps the
 * application and the hooks only log. Each hook does nothing when off or before init.
 */
public class HioImpl {

    private static HioImpl sHioImpl;
    /**
     * Only the exact string "0" turns it on; a missing key or any other value leaves it off.
     */
    private static final String OPEN = "0";
    private boolean isOpen = false;
    private Application mApplication;

    /**
     * SdkConfig is read once, at the first getInstance, so the flag is fixed from then on.
     */
    private HioImpl() {
        isOpen = OPEN.equals(SdkConfig.getInstance().getKey("open_hio"));
        LogUtils.d("HioImpl--isOpen : " + isOpen);
    }

    public static HioImpl getInstance() {
        if (sHioImpl == null) {
            synchronized (HioImpl.class) {
                if (sHioImpl == null) {
                    sHioImpl = new HioImpl();
                }
            }
        }
        return sHioImpl;
    }

    public void init(Application application) {
        LogUtils.d("HioImpl--init");
        if (!isOpen) {
            return;
        }
        // The application is stored only when on, so null marks the instance as off or not yet
        // initialised.
        mApplication = application;
    }
}
