/*
 * Gates AppsFlyer setup and custom events on the open_appflyer config value, which is read once
 * when the singleton is created. init starts the helper and, five seconds later, uploads the
 * AppsFlyer id that the helper reports at that point. custom forwards an action id and a JSON data
 * string. Both return silently when the value is not "0".
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Application;
import android.os.Handler;

import com.bradedex.appflyerlib.AppFlyerHelper;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.evlato.sdk.Initialization;

public class AppFlyerImpl {

    private static AppFlyerImpl sAppFlyerImpl;
    private static final String OPEN_APPFLYER = "0";
    private boolean isOpenAppFlyer = false;

    public AppFlyerImpl() {
        isOpenAppFlyer = OPEN_APPFLYER.equals(SdkConfig.getInstance().getKey("open_appflyer"));
        LogUtils.d(getClass().getName() + isOpenAppFlyer);
    }

    public static AppFlyerImpl getInstance() {
        if (sAppFlyerImpl == null) {
            synchronized (AppFlyerImpl.class) {
                if (sAppFlyerImpl == null) {
                    sAppFlyerImpl = new AppFlyerImpl();
                }
            }
        }
        return sAppFlyerImpl;
    }

    public void init(Application application) {
        LogUtils.d(getClass().getName() + "--init");
        if (!isOpenAppFlyer) {
            return;
        }
        // The delayed upload below uses new Handler(), which binds to the calling thread's Looper,
        // so init must run on a thread that has one, such as the main thread.
        AppFlyerHelper.init(application);
        //延迟5秒上传AppsFlyerId
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The id is read when this task runs, 5 * 1000 = 5000 ms after init, not when the
                // task is posted.
                Initialization.uploadAppsFlyerId(AppFlyerHelper.getAppsFlyerId());
            }

        }, 5 * 1000);

    }

    /**
     * @param actionId 行为id
     * @param data     json类型的字符串
     */
    public void custom(String actionId, String data) {
        LogUtils.d(getClass().getName() + "--custom");
        if (!isOpenAppFlyer) {
            return;
        }
        AppFlyerHelper.custom(actionId, data);
    }
}
