// Stand-in for the in-house ad library's (com.braletor.ads) ad manager. No ad network is reached:
// a fetch loads an ad for its type and position, a show plays a loaded ad through to its close,
// and every result is posted to the main thread as the library's callbacks are.
package com.braletor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdManager {
    private static final String BANNER = "banner";
    private static final String INTERSTITIAL = "interstitial";
    private static final String REWARD = "reward";
    private static final String NATIVE = "native";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Loaded ads, and banner/native ads on screen, as "type/position". */
    private final Set<String> loaded = new HashSet<>();
    private final Set<String> shown = new HashSet<>();
    private BradedexAdListener listener;
    private Activity activity;

    public AdManager(Context context) {
    }

    /** Loads the ad config of this app and platform; ids below 1 are refused. */
    public AdManager(Context context, String appPlatInt, int appId, int platformId, final AdConfigLoadListener configListener) {
        this(context);
        Map<String, Object> config = new HashMap<>();
        config.put("appPlatInt", appPlatInt);
        config.put("appId", appId);
        config.put("platformId", platformId);
        final boolean valid = appId > 0 && platformId > 0;
        final String message = valid ? new JSONObject(config).toString()
                : "no ad config for app id " + appId + " and platform id " + platformId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    configListener.onSuccess(message);
                } else {
                    configListener.onFail(message);
                }
            }
        });
    }

    public void setUpAdProviders(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(BradedexAdListener listener) {
        this.listener = listener;
    }

    /** A position is open once the providers are set up. */
    public boolean isOpeningAd(String positionId) {
        return activity != null && positionId != null && !positionId.isEmpty();
    }

    public void fetchBanner() {
        fetch(BANNER, null);
    }

    public void fetchBanner(String positionId) {
        fetch(BANNER, positionId);
    }

    public void fetchBanner(String positionId, String adSize) {
        fetch(BANNER, positionId);
    }

    public void fetchBanner(String positionId, String adSize, int pixX, int pixY) {
        fetch(BANNER, positionId);
    }

    public void isShowBannerAd(boolean isShow) {
        setVisible(BANNER, null, isShow);
    }

    public void isShowBannerAd(String positionId, boolean isShow) {
        setVisible(BANNER, positionId, isShow);
    }

    public void showBanner(Activity activity, int gravity) {
        show(BANNER, null, bannerView(activity, gravity, 0, 0));
    }

    public void showBanner(Activity activity, int gravity, String positionId) {
        show(BANNER, positionId, bannerView(activity, gravity, 0, 0));
    }

    public void showBanner(Activity activity, int pixX, int pixY) {
        show(BANNER, null, bannerView(activity, null, pixX, pixY));
    }

    public void showBanner(Activity activity, int pixX, int pixY, String positionId) {
        show(BANNER, positionId, bannerView(activity, null, pixX, pixY));
    }

    public void fetchInter() {
        fetch(INTERSTITIAL, null);
    }

    public void fetchInter(String positionId) {
        fetch(INTERSTITIAL, positionId);
    }

    public void fetchInter(String positionId, String adSubType) {
        fetch(INTERSTITIAL, positionId);
    }

    public void fetchInterAd(String positionId, String adSubType, String adParam) {
        fetch(INTERSTITIAL, positionId);
    }

    public void showInter() {
        show(INTERSTITIAL, null, null);
    }

    public void showInter(String positionId) {
        show(INTERSTITIAL, positionId, null);
    }

    public void showInterAd(String positionId, String adParam) {
        show(INTERSTITIAL, positionId, null);
    }

    public void fetchReward() {
        fetch(REWARD, null);
    }

    public void fetchReward(String positionId) {
        fetch(REWARD, positionId);
    }

    public void fetchReward(String positionId, String adSubType) {
        fetch(REWARD, positionId);
    }

    public void showReward() {
        show(REWARD, null, null);
    }

    public void showReward(String positionId) {
        show(REWARD, positionId, null);
    }

    public void fetchNativeAd(String positionId, String adSubType, String adParam) {
        fetch(NATIVE, positionId);
    }

    public void showNativeAd(Activity activity, String positionId, String nativePosXy, String nativeSizeXy) {
        show(NATIVE, positionId, null);
    }

    public void isShowNativeAd(boolean isShow, String positionId) {
        setVisible(NATIVE, positionId, isShow);
    }

    /** Drops every loaded and shown ad. */
    public void recycle() {
        loaded.clear();
        shown.clear();
    }

    private void fetch(String type, String positionId) {
        loaded.add(key(type, positionId));
        answer("loadSuccess", type, positionId, false, null);
    }

    /**
     * Where a 320x50 dp banner shows, in pixels: centred at the top or bottom of the screen as the
     * gravity says, or at the given offsets when gravity is null.
     */
    private static String bannerView(Activity activity, Integer gravity, int x, int y) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = Math.round(320 * metrics.density);
        int height = Math.round(50 * metrics.density);
        if (gravity != null) {
            x = (metrics.widthPixels - width) / 2;
            y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : metrics.heightPixels - height;
        }
        Map<String, Object> view = new HashMap<>();
        view.put("x", x);
        view.put("y", y);
        view.put("width", width);
        view.put("height", height);
        return new JSONObject(view).toString();
    }

    /**
     * A loaded ad is used up by its show. Interstitial and reward ads play through and close; a
     * reward ad played to the end is complete. Banner and native ads stay on screen until hidden;
     * a shown banner tells where it is (viewConfig).
     */
    private void show(String type, String positionId, String viewConfig) {
        String key = key(type, positionId);
        if (!loaded.remove(key)) {
            answer("showFail", type, positionId, false, null);
            return;
        }
        answer("showSuccess", type, positionId, false, viewConfig);
        if (BANNER.equals(type) || NATIVE.equals(type)) {
            shown.add(key);
            return;
        }
        boolean complete = REWARD.equals(type);
        if (complete) {
            answer("showComplete", type, positionId, true, null);
        }
        answer("adClosed", type, positionId, complete, null);
    }

    private void setVisible(String type, String positionId, boolean isShow) {
        if (!isShow && shown.remove(key(type, positionId))) {
            answer("adClosed", type, positionId, false, null);
        }
    }

    private static String key(String type, String positionId) {
        return type + "/" + (positionId == null ? "" : positionId);
    }

    private void answer(final String event, String type, String positionId, boolean complete, String viewConfig) {
        final Map<Object, Object> map = new HashMap<>();
        map.put("ad_type", type);
        map.put("adPositionId", positionId == null ? "" : positionId);
        map.put("is_complete", complete);
        if (viewConfig != null) {
            map.put("ad_view_config", viewConfig);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BradedexAdListener l = listener;
                if (l == null) {
                    return;
                }
                switch (event) {
                    case "loadSuccess":
                        l.loadSuccess(map);
                        break;
                    case "showSuccess":
                        l.showSuccess(map);
                        break;
                    case "showFail":
                        l.showFail(map);
                        break;
                    case "showComplete":
                        l.showComplete(map);
                        break;
                    default:
                        l.adClosed(map);
                        break;
                }
            }
        });
    }
}
