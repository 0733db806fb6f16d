package com.braletor.engine_common.SdkImpl;

import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * 友盟 push, on when "push_umeng" is "0". The build carries no SDK for it: init keeps the
 * application and the hooks only log. Each hook does nothing when off or before init.
 */
public class UMengPushImpl {

    /**
     * This field is not volatile, unlike the other singletons here.
     */
    private static UMengPushImpl sUMengPushImpl;
    private static final String OPEN = "0";
    private boolean isOpen = false;
    private Application mApplication;

    private UMengPushImpl() {
        // The switch is read once, when the instance is created. If SdkConfig is not yet
        // initialised, getKey returns null and push stays off for the whole process.
        isOpen = OPEN.equals(SdkConfig.getInstance().getKey("push_umeng"));
        LogUtils.d("UMengPushImpl--isOpen : " + isOpen);
    }

    public static UMengPushImpl getInstance() {
        if (sUMengPushImpl == null) {
            synchronized (UMengPushImpl.class) {
                if (sUMengPushImpl == null) {
                    sUMengPushImpl = new UMengPushImpl();
                }
            }
        }
        return sUMengPushImpl;
    }

    public void init(Application application) {
        LogUtils.d("UMengPushImpl--init");
        if (!isOpen) {
            return;
        }
        // mApplication stays null while push is off, which is what turns onCreate into a no-op.
        mApplication = application;
    }

    public void onCreate() {
        if (mApplication == null) {
            return;
        }
        LogUtils.d("UMengPushImpl--onCreate");
    }
}
