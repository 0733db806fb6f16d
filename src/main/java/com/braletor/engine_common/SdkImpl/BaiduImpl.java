/*
 * Gates Baidu event tracking on the open_baidu config value, which is read once when the lazily
 * created singleton is built. init, onResume and onPause forward their application or activity to
 * AdEvent only when that value is "0"; otherwise they just log.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;

import com.bradedex.baidulib.AdEvent;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

public class BaiduImpl {

    private static BaiduImpl sBaiduImpl;
    private boolean isOpenBaidu = false;
    private static final String OPEN_BAIDU = "0";

    public BaiduImpl() {
        // Example: an open_baidu value of "0" enables forwarding, while "1" or a missing key
        // (null) disables it, because "0".equals(null) is false.
        isOpenBaidu = OPEN_BAIDU.equals(SdkConfig.getInstance().getKey("open_baidu"));
        LogUtils.d("BaiduImpl--openBaidu : " + isOpenBaidu);
    }

    public static BaiduImpl getInstance() {
        if (sBaiduImpl == null) {
            synchronized (GdtImpl.class) {
                if (sBaiduImpl == null) {
                    sBaiduImpl = new BaiduImpl();
                }
            }
        }
        return sBaiduImpl;
    }

    public void init(Application application){
        LogUtils.d("BaiduImpl--init");
        if(!isOpenBaidu){
            return;
        }
        AdEvent.init(application);
    }

    public void onResume(Activity activity){
        LogUtils.d("BaiduImpl--onResume");
        if(!isOpenBaidu){
            return;
        }
        AdEvent.onResume(activity);
    }

    public void onPause(Activity activity){
        LogUtils.d("BaiduImpl--onPause");
        if(!isOpenBaidu){
            return;
        }
        AdEvent.onPause(activity);
    }

}
