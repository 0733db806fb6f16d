package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * 广点通 user-action tracking, on when "open_gdt" is "0". The build carries no SDK for it: init
 * keeps the application and the hooks only log. Each hook does nothing when off or before init.
 */
public class GdtImpl {

    private static GdtImpl sGdtImpl;
    /**
     * Only the exact string "0" turns it on; a missing key or any other value leaves it off.
     */
    private static final String OPEN = "0";
    private boolean isOpen = false;
    private Application mApplication;

    /**
     * SdkConfig is read once, at the first getInstance, so the flag is fixed from then on.
     */
    private GdtImpl() {
        isOpen = OPEN.equals(SdkConfig.getInstance().getKey("open_gdt"));
        LogUtils.d("GdtImpl--isOpen : " + isOpen);
    }

    public static GdtImpl getInstance() {
        if (sGdtImpl == null) {
            synchronized (GdtImpl.class) {
                if (sGdtImpl == null) {
                    sGdtImpl = new GdtImpl();
                }
            }
        }
        return sGdtImpl;
    }

    public void init(Application application) {
        LogUtils.d("GdtImpl--init");
        if (!isOpen) {
            return;
        }
        // The application is stored only when on, so null marks the instance as off or not yet
        // initialised.
        mApplication = application;
    }

    public void startApp(Activity activity) {
        // Null when off or before init, so the hook just returns.
        if (mApplication == null) {
            return;
        }
        LogUtils.d("GdtImpl--startApp");
    }
}
