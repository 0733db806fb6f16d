/*
 * Keeps a lazily created singleton that initialises the AdEvent library when the "open_huawei_ana"
 * config key equals "0". The private constructor reads and logs this flag once. Only init acts on
 * the flag; the two lifecycle hooks log their call and then return.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;

import com.bradedex.huaweievent.AdEvent;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

public class HuaweianaImpl{
    private static final String OPEN_HUAWEI_SDK = "0";
    private boolean isOpenHuawei = false;

    private static HuaweianaImpl sHuaweianaImpl;

    private HuaweianaImpl() {
        // "0".equals(...) returns false for a missing key rather than throwing, which leaves the
        // library off.
        isOpenHuawei = OPEN_HUAWEI_SDK.equals(SdkConfig.getInstance().getKey("open_huawei_ana"));
        LogUtils.d("HuaweianaImpl--openHuawei : " + isOpenHuawei);

    }

    public static HuaweianaImpl getInstance() {

        if (sHuaweianaImpl == null) {
            synchronized (HuaweianaImpl.class) {
                if (sHuaweianaImpl == null) {
                    sHuaweianaImpl = new HuaweianaImpl();
                }
            }
        }

        return sHuaweianaImpl;
    }


    /**
     * The log line is written whether or not the flag is on; AdEvent gets the Application only
     * when the flag is on.
     */
    public void init(Application context) {
        LogUtils.d("HuaweianaImpl--init");
        if (isOpenHuawei){
            AdEvent.init(context);
        }
    }

    public void onResume(Activity activity) {
        LogUtils.d(this.getClass().getName()+"--onResume");
        if (!isOpenHuawei)
            return;
    }

    public void onPause(Activity activity) {
        LogUtils.d(this.getClass().getName()+"--onPause");
        if (!isOpenHuawei)
            return;
    }

}
