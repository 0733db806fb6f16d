/*
 * Adapts O7SDK to the engine's ILifeCycle callbacks through a lazily created singleton, switched
 * on when the "open_o7" config key equals "0". The flag and the compact app name are both read
 * from SdkConfig in field initializers when the singleton is first built. initApplication takes
 * the Application and sets build settings on AppConfig, and onCreate(Activity, Bundle) registers
 * the activity with the app name. Resume, pause, destroy, back-press, activity-result, purchase
 * and custom events are then forwarded. The interface overloads without extra arguments do
 * nothing.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.braletor.engine_common.listener.ILifeCycle;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.ixtenix.funnetworks.AppConfig;
import com.ixtenix.o7sdk.O7CrossPromoController;
import com.ixtenix.o7sdk.O7SDK;

public class O7SdkImpl implements ILifeCycle {

    private static final String OPEN_O7_SDK = "0";
    private boolean mOpenO7 = OPEN_O7_SDK.equals(SdkConfig.getInstance().getKey("open_o7"));
    /**
     * Passed unchanged to O7SDK.onCreate as the app name.
     */
    private String appNameCompact = SdkConfig.getInstance().getKey("app_name_compact");

    private static O7SdkImpl sO7SdkImpl;

    private O7SdkImpl() {
        LogUtils.d("O7SdkImpl--mOpenO7 : " + mOpenO7);
    }

    public static O7SdkImpl getInstance() {
        if (sO7SdkImpl == null) {
            synchronized (O7SdkImpl.class) {
                if (sO7SdkImpl == null) {
                    sO7SdkImpl = new O7SdkImpl();
                }
            }
        }
        return sO7SdkImpl;
    }

    /**
     * isDebug only switches the SDK's logging. AppConfig always gets DEBUG false and the build
     * type "release", whatever isDebug holds.
     */
    public void initApplication(Application application, boolean isDebug, String buildVendor){
        if (mOpenO7){
            O7SDK.setEnableLogs(isDebug);
            AppConfig.DEBUG = false;
            AppConfig.setO7BuildType("release");
            AppConfig.BUILD_VENDOR = buildVendor;
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (mOpenO7) {
            // Every controller callback is empty, so news ready and closed events are received and
            // dropped.
            O7SDK.onCreate(activity,new O7CrossPromoController() {
                @Override
                public void onAutoNewsReady(boolean ready) {

                }

                @Override
                public void onManualNewsReady(boolean ready) {

                }

                @Override
                public void onAutoNewsClosed() {

                }

                @Override
                public void onManualNewsClosed() {

                }
            },appNameCompact);
        }
    }


    /**
     * This interface overload is empty; the overload above, which takes a Bundle, does the SDK
     * registration.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume(Activity activity) {
        if (mOpenO7) {
            O7SDK.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mOpenO7) {
            O7SDK.onPause(activity);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mOpenO7) {
            O7SDK.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false while the SDK is off tells the caller the back press was not consumed;
        // when it is on, the SDK's answer is returned.
        if (!mOpenO7){
            return false;
        }
        return O7SDK.onBackPressed();
    }

    @Override
    public void onActivityResult() {

    }

    @Override
    public void onSaveInstanceState() {

    }

    @Override
    public void onNewIntent() {

    }

    @Override
    public void onRestart() {

    }

    /**
     * This four-argument overload is the one that reaches O7SDK; the three-argument interface
     * override below does nothing.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mOpenO7) {
            O7SDK.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {

    }

    /**
     * 添加内购统计事件
     * @param productId
     * @param productName
     * @param currency
     * @param quantity
     * @param price
     */
    public void addEventInAppPurchase(String productId, String productName, String currency, int quantity, int price) {
        // The quantity and the integer price are handed to the SDK exactly as given; no conversion
        // happens here.
        if (mOpenO7) {
            LogUtils.d("O7SdkImpl--addEventInAppPurchase");
            O7SDK.addEventInAppPurchase(productId, productName, currency, quantity, price);
        }
    }


    /**
     * Returns null while the SDK is off, so callers must handle a null id.
     */
    public String getO7udid(Activity activity) {
        if (!mOpenO7) {
            return null;
        }
        LogUtils.d("O7SdkImpl-getO7udid");
        return O7SDK.getUDIDHash(activity);
    }

    public String getUID(Activity activity){
        if(!mOpenO7){
            return null;
        }

        LogUtils.d("O7SdkImpl-getUID");
        return O7SDK.getUID(activity);
    }

    /**
     * The boxed Long ids go straight to O7SDK, so they may be null, and nothing here unboxes them.
     */
    public void addEvent(String event_id,String event_group,String serial,String description,Long panelId,Long levelId,String levelName,Long level_ind,String level_type,boolean isServerSideEvent) {
        if (mOpenO7) {
            LogUtils.d("O7SdkImpl--addEvent");
            O7SDK.addEvent(event_id,event_group,serial,description,panelId,levelId,levelName,level_ind,level_type,isServerSideEvent);
        }
    }
}
