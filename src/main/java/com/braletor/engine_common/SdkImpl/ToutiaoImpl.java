package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * 头条 conversion tracking, on when "open_toutiao" is "0". The build carries no SDK for it: init
 * keeps the application and the hooks only log. Each hook does nothing when off or before init.
 */
public class ToutiaoImpl {

    private static ToutiaoImpl sToutiaoImpl;
    /**
     * Only the exact string "0" turns it on; a missing key or any other value leaves it off.
     */
    private static final String OPEN = "0";
    private boolean isOpen = false;
    private Application mApplication;

    /**
     * SdkConfig is read once, at the first getInstance, so the flag is fixed from then on.
     */
    private ToutiaoImpl() {
        isOpen = OPEN.equals(SdkConfig.getInstance().getKey("open_toutiao"));
        LogUtils.d("ToutiaoImpl--isOpen : " + isOpen);
    }

    public static ToutiaoImpl getInstance() {
        if (sToutiaoImpl == null) {
            synchronized (ToutiaoImpl.class) {
                if (sToutiaoImpl == null) {
                    sToutiaoImpl = new ToutiaoImpl();
                }
            }
        }
        return sToutiaoImpl;
    }

    public void init(Application application) {
        LogUtils.d("ToutiaoImpl--init");
        if (!isOpen) {
            return;
        }
        // The application is stored only when on, so null marks the instance as off or not yet
        // initialised.
        mApplication = application;
    }

    public void onResume(Activity activity) {
        // Null when off or before init, so the hook just returns.
        if (mApplication == null) {
            return;
        }
        LogUtils.d("ToutiaoImpl--onResume");
    }

    public void onPause(Activity activity) {
        // Null when off or before init, so the hook just returns.
        if (mApplication == null) {
            return;
        }
        LogUtils.d("ToutiaoImpl--onPause");
    }
}
