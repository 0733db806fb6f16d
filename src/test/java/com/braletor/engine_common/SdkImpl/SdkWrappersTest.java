package com.braletor.engine_common.SdkImpl;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.bradedex.pushlib.xinge.XinGePushManager;
import com.braletor.engine_common.listener.IAdConfigLoadListener;
import com.braletor.engine_common.listener.IAdListener;
import com.braletor.engine_common.listener.IMapEventListener;
import com.braletor.engine_common.listener.IPushListener;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.utils.TrackSdkConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK wrappers as JKSdkCallImpl drives them, with the config Application loads. */
@RunWith(RobolectricTestRunner.class)
public class SdkWrappersTest {
    private Application app;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkConfig.init(app);
        TrackSdkConfig.getInstance().init(app);
        // A fresh process: every singleton is built again from the loaded config.
        for (Class<?> c : new Class<?>[]{AdImpl.class, PushImpl.class, MapImpl.class, O7SdkImpl.class, XinGePushManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IAdListener adListener() {
        return new IAdListener() {
            private void note(String what, Map<Object, Object> m) {
                heard.add(what + " " + m.get("ad_type") + " " + m.get("adPositionId") + " " + m.get("is_complete"));
            }

            public void loadSuccess(Map<Object, Object> m) { note("loadSuccess", m); }
            public void loadFail(Map<Object, Object> m) { note("loadFail", m); }
            public void showSuccess(Map<Object, Object> m) { note("showSuccess", m); }
            public void showFail(Map<Object, Object> m) { note("showFail", m); }
            public void adClosed(Map<Object, Object> m) { note("adClosed", m); }
            public void adClicked(Map<Object, Object> m) { note("adClicked", m); }
            public void showComplete(Map<Object, Object> m) { note("showComplete", m); }
        };
    }

    private IPushListener pushListener() {
        return new IPushListener() {
            public void onRegisterSuccess(String token) { heard.add("token " + token); }
            public void onRegisterFail(String msg) { heard.add("fail " + msg); }
            public void onMessage(String msg) { heard.add("message " + msg); }
        };
    }

    @Test
    public void adsLoadTheConfigThenFetchAndShowARewardAdAndRefuseAnUnfetchedShow() {
        AdImpl ads = AdImpl.getInstance();
        int appId = Integer.valueOf(TrackSdkConfig.getInstance().get("app_id"));
        int platformId = Integer.valueOf(TrackSdkConfig.getInstance().get("platform_id"));
        ads.initAd(activity, "7", appId, platformId, new IAdConfigLoadListener() {
            public void onSuccess(String msg) { heard.add("config " + msg.contains("\"appId\":" + appId)); }
            public void onFail(String msg) { heard.add("config fail " + msg); }
        });
        ads.setAdListener(adListener());
        ads.fetchRewardAd("pos1");
        ads.showRewardAd("pos1");
        ads.showInterAd("pos2");
        idle();
        assertEquals(Arrays.asList("config true", "loadSuccess reward pos1 false", "showSuccess reward pos1 false",
                "showComplete reward pos1 true", "adClosed reward pos1 true", "showFail interstitial pos2 false"), heard);
    }

    @Test
    public void pushRegistersWithTheDeviceTokenAndDeliversMessages() {
        PushImpl push = PushImpl.getInstance();
        push.initPush(app);
        push.setPushListener(pushListener());
        push.registerPush();
        idle();
        String token = push.getToken();
        assertFalse(token.isEmpty());
        XinGePushManager.getInstance(app).receive("{\"title\":\"hi\"}");
        idle();
        push.bindAccount(0, "open1");
        assertEquals(Arrays.asList("token " + token, "message {\"title\":\"hi\"}"), heard);
    }

    @Test
    public void pushOffOrNotYetInitialisedDoesNothing() throws Exception {
        PushImpl beforeInit = PushImpl.getInstance();
        beforeInit.setPushListener(pushListener());
        beforeInit.registerPush();
        beforeInit.bindAccount(0, "open1");
        beforeInit.clearLocalNotifications(app);
        assertEquals("", beforeInit.getToken());

        Field f = SdkConfig.class.getDeclaredField("properties");
        f.setAccessible(true);
        Properties config = (Properties) f.get(null);
        Field instance = PushImpl.class.getDeclaredField("sPushImpl");
        instance.setAccessible(true);
        config.setProperty("push_xinge", "1");
        instance.set(null, null);
        try {
            PushImpl off = PushImpl.getInstance();
            off.initPush(app);
            off.setPushListener(pushListener());
            off.registerPush();
            off.addLocalNotification(app, "later");
            off.cancelAllNotifaction(app);
            off.bindAccount(0, "open1");
            idle();
            assertTrue(heard.isEmpty());
        } finally {
            config.setProperty("push_xinge", "0");
            instance.set(null, null);
        }
    }

    @Test
    public void locationFixesReachTheListenerAsJsonUntilStopped() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapImpl map = MapImpl.getInstance();
        map.init(activity, TrackSdkConfig.getInstance().get("map_key"), new IMapEventListener() {
            public void onLocation(String message) { heard.add(message); }
        });
        map.startLocation(1, true, 30000, 2000, false, false, false, 1, false, true, true, 0);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        idle();
        map.stopLocation();
        shadowOf(lm).simulateLocation(new Location(fix));
        idle();
        map.destroy();
        assertEquals(1, heard.size());
        JSONObject json = new JSONObject(heard.get(0));
        assertEquals(39.9, json.getDouble("latitude"), 1e-9);
        assertEquals(116.4, json.getDouble("longitude"), 1e-9);
        assertEquals("gps", json.getString("provider"));
    }

    @Test
    public void o7RecordsEventsAndLifecycleAndGivesTheDeviceUid() {
        O7SdkImpl o7 = O7SdkImpl.getInstance();
        o7.onCreate(activity, null);
        o7.onResume(activity);
        o7.addEvent("heartbeat", "session", null, null, null, null, null, null, null, false);
        o7.onPause(activity);
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("O7SDK")) {
            calls.add(item.msg.split(" ")[0] + (item.msg.startsWith("addEvent") ? " " + item.msg.split(" ")[1] : ""));
        }
        assertEquals(Arrays.asList("onCreate", "onResume", "addEvent heartbeat", "onPause"), calls);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)).toString(), o7.getUID(activity));
    }
}
