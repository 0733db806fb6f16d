/*
 * Wraps an AdManager behind a lazily created singleton and gates ad calls on a switch that is read
 * once from SdkConfig. One of the initAd overloads must run first: it builds the manager from the
 * activity's application context and sets up providers, and calling it again rebuilds the manager.
 * Apart from three deprecated stubs that only log, the fetch, show, visibility and recycle methods
 * share one pattern. Each returns silently when ads are switched off, logs when no manager exists
 * yet, and otherwise forwards its arguments unchanged.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.braletor.ads.AdConfigLoadListener;
import com.braletor.ads.AdManager;
import com.braletor.ads.BradedexAdListener;
import com.braletor.engine_common.listener.IAdConfigLoadListener;
import com.braletor.engine_common.listener.IAdListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

import java.util.Map;

public class AdImpl {

    /**
     * Config value that turns ads on: open_ad equal to "0" enables them, and any other value
     * disables them.
     */
    public final String OPEN_AD_SDK = "0";

    /**
     * Fixed in the constructor; because the singleton is built once, a config change made after
     * that does not affect this instance.
     */
    private boolean isOpenAd = false;

    /**
     * Null until an initAd overload runs with ads enabled; each forwarding method checks it before
     * use.
     */
    private AdManager sAdManager;

    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly built
     * instance.
     */
    private static volatile AdImpl sAdImpl = null;

    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD = "reward";
    public static final String BANNER = "banner";

    public AdImpl() {
        // Example: getKey returning "0" gives true, while "1" or null gives false, since
        // "0".equals(null) is false. SdkConfig must already hold its keys when getInstance is
        // first called.
        isOpenAd = OPEN_AD_SDK.equals(SdkConfig.getInstance().getKey("open_ad"));
        LogUtils.d("AdImpl--isOpenAd : " + isOpenAd);
    }

    public static AdImpl getInstance() {
        if (sAdImpl == null) {
            synchronized (AdImpl.class) {
                if (sAdImpl == null) {
                    sAdImpl = new AdImpl();
                }
            }
        }
        return sAdImpl;
    }

    //初始化广告
    @Deprecated
    public void initAd(final Activity activity) {
        LogUtils.d("AdImpl--initAd");
        if (!isOpenAd) {
            LogUtils.d("ad function is close");
            return;
        }
        sAdManager = new AdManager(activity.getApplicationContext());
        sAdManager.setUpAdProviders(activity);
    }


    /**
     * Wraps the optional IAdConfigLoadListener in an AdConfigLoadListener so that a null listener
     * is tolerated, and passes message strings through unchanged. With ads switched off it returns
     * before building anything, so the listener is not called at all.
     */
    public void initAd(final Activity activity, String appPlatInt, int appId, int platformId, final IAdConfigLoadListener listener) {
        LogUtils.d("AdImpl--initAd");
        if (!isOpenAd) {
            LogUtils.d("ad function is close");
            return;
        }
        AdConfigLoadListener loadListener = new AdConfigLoadListener() {
            @Override
            public void onSuccess(String message) {
                if (listener != null) {
                    listener.onSuccess(message);
                }
            }

            @Override
            public void onFail(String message) {
                if (listener != null) {
                    listener.onFail(message);
                }
            }
        };
        // Replaces any earlier manager. A listener registered on the old manager through
        // setAdListener is not passed to the new one, so setAdListener has to be called again
        // after re-initializing.
        sAdManager = new AdManager(activity.getApplicationContext(), appPlatInt, appId, platformId, loadListener);
        sAdManager.setUpAdProviders(activity);
    }

    /**
     * Call this after initAd, because the adapter is registered on the manager that exists at the
     * time of the call. A null listener is ignored without logging, and each callback hands the
     * same map object on to the IAdListener.
     */
    public void setAdListener(final IAdListener iAdListener) {
        LogUtils.d("AdImpl--setAdListener");
        if (!isOpenAd) {
            return;
        }
        // Logs instead of throwing when no initAd overload has built a manager yet.
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else if (iAdListener != null) {
            sAdManager.setAdListener(new BradedexAdListener() {
                @Override
                public void loadSuccess(Map<Object, Object> map) {
                    iAdListener.loadSuccess(map);
                }

                @Override
                public void loadFail(Map<Object, Object> map) {
                    iAdListener.loadFail(map);
                }

                @Override
                public void showSuccess(Map<Object, Object> map) {
                    iAdListener.showSuccess(map);
                }

                @Override
                public void showFail(Map<Object, Object> map) {
                    iAdListener.showFail(map);
                }

                @Override
                public void adClosed(Map<Object, Object> map) {
                    iAdListener.adClosed(map);
                }

                @Override
                public void adClicked(Map<Object, Object> map) {
                    iAdListener.adClicked(map);
                }

                @Override
                public void showComplete(Map<Object, Object> map) {
                    iAdListener.showComplete(map);
                }
            });
        }
    }

    /**
     * Returns false both when ads are off and when no manager exists, so a caller cannot tell
     * those cases apart from an ad that is simply not opening.
     */
    public boolean isOpeningAd(String positionId) {
        LogUtils.d("AdImpl--isOpeningAd");
        if (!isOpenAd) {
            return false;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
            return false;
        } else {
           return sAdManager.isOpeningAd(positionId);
        }
    }

    /**
     * Kept for callers of the older API; it only logs, whatever adType holds.
     */
    @Deprecated
    public void fetchAd(String adType) {
        LogUtils.d("AdImpl--fetchAd");
    }

    @Deprecated
    public void showAd(String adType) {
        LogUtils.d("AdImpl--showAd");
    }

    @Deprecated
    public void closeAd(String adType) {
        LogUtils.d("AdImpl--closeAd");
    }

    /**
     * Uses the manager's fetchBanner call without a position id.
     */
    @Deprecated
    public void fetchBannerAd() {
        LogUtils.d("AdImpl--fetchBanner");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchBanner();
        }
    }

    public void fetchBannerAd(String positionId) {
        LogUtils.d("AdImpl--fetchBanner");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchBanner(positionId);
        }
    }
    public void fetchBannerAd(String positionId, String adSize) {
        LogUtils.d("AdImpl--fetchBanner");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchBanner(positionId, adSize);
        }
    }

    /**
     * Adds the pixel coordinates pixX and pixY to the size and passes them to the manager as
     * given.
     */
    public void fetchBannerAd(String positionId, String adSize,int pixX, int pixY) {
        LogUtils.d("AdImpl--fetchBanner");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchBanner(positionId, adSize, pixX, pixY);
        }
    }


    @Deprecated
    public void isShowBannerAd(boolean isShow) {
        LogUtils.d("AdImpl--isShowBannerAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.isShowBannerAd(isShow);
        }
    }

    public void isShowBannerAd(String positionId, boolean isShow) {
        LogUtils.d("AdImpl--isShowBannerAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.isShowBannerAd(positionId, isShow);
        }
    }

    @Deprecated
    public void showBannerAd(Activity activity, int gravity) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showBanner(activity, gravity);
        }
    }

    public void showBannerAd(Activity activity, int gravity, String positionId) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showBanner(activity,gravity, positionId);
        }
    }

    /**
     * Overload choice matters here: a String third argument selects showBannerAd(activity,
     * gravity, positionId), while two int arguments select this deprecated pixel version.
     */
    @Deprecated
    public void showBannerAd(Activity activity, int pixX, int pixY) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showBanner(activity,pixX,pixY);
        }
    }

    public void showBannerAd(Activity activity, int pixX, int pixY, String positionId) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showBanner(activity,pixX,pixY,positionId);
        }
    }

    @Deprecated
    public void fetchInterAd() {
        LogUtils.d("AdImpl--fetchInter");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchInter();
        }
    }

    public void fetchInterAd(String positionId) {
        LogUtils.d("AdImpl--fetchInter");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchInter(positionId);
        }
    }

    public void fetchInterAd(String positionId, String adSubType) {
        LogUtils.d("AdImpl--fetchInter");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchInter(positionId, adSubType);
        }
    }

    /**
     * This three-argument form calls the manager's fetchInterAd rather than fetchInter.
     */
    public void fetchInterAd(String positionId, String adSubType, String adParam) {
        LogUtils.d("AdImpl--fetchInter");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchInterAd(positionId, adSubType, adParam);
        }
    }

    @Deprecated
    public void showInterAd() {
        LogUtils.d("AdImpl--showInterAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showInter();
        }
    }

    public void showInterAd(String positionId) {
        LogUtils.d("AdImpl--showInterAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showInter(positionId);
        }
    }

    /**
     * With adParam, this forwards to the manager's showInterAd rather than showInter.
     */
    public void showInterAd(String positionId, String adParam) {
        LogUtils.d("AdImpl--showInterAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showInterAd(positionId, adParam);
        }
    }

    @Deprecated
    public void fetchRewardAd() {
        LogUtils.d("AdImpl--fetchReward");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchReward();
        }
    }

    public void fetchRewardAd(String positionId) {
        LogUtils.d("AdImpl--fetchReward");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchReward(positionId);
        }
    }

    public void fetchRewardAd(String positionId, String adSubType) {
        LogUtils.d("AdImpl--fetchReward");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchReward(positionId, adSubType);
        }
    }

    @Deprecated
    public void showRewardAd() {
        LogUtils.d("AdImpl--showReward");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showReward();
        }
    }

    public void showRewardAd(String positionId) {
        LogUtils.d("AdImpl--showReward");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showReward(positionId);
        }
    }

    public void fetchNativeAd(String positionId, String adSubType, String adParam) {
        LogUtils.d("AdImpl--fetchNativeAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.fetchNativeAd(positionId, adSubType, adParam);
        }
    }

    /**
     * nativePosXy and nativeSizeXy are forwarded as strings, without being parsed here.
     */
    public void showNativeAd(Activity activity, String positionId, String nativePosXy, String nativeSizeXy) {
        LogUtils.d("AdImpl--showNativeAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.showNativeAd(activity, positionId, nativePosXy,nativeSizeXy);
        }
    }

    /**
     * The manager takes the flag first and the position id second, the reverse of this method's
     * parameter order.
     */
    public void isShowNativeAd(String positionId, boolean isShow) {
        LogUtils.d("AdImpl--isShowNativeAd");
        if (!isOpenAd) {
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.isShowNativeAd(isShow, positionId);
        }
    }

    /**
     * Forwards to AdManager.recycle but keeps the reference, so later calls still reach the same
     * manager unless initAd builds a new one.
     */
    public void recycle() {
        LogUtils.d("AdImpl--recycle");
        if(!isOpenAd){
            return;
        }
        if (sAdManager == null) {
            LogUtils.d("ad init is fail");
        } else {
            sAdManager.recycle();
        }
    }
}
