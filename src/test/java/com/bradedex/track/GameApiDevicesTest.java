/*
 * Starts the game in a fresh process for each test through FreshProcessRunner and GameApp, and
 * registers the game's listeners on JKSdk. It then drives ads, push, location, sensors and
 * vibration, and checks what the listeners collected in the shared heard list. Each test makes its
 * calls, then runs the main looper briefly with settle so queued callbacks arrive, and only then
 * asserts; callbacks are compared in the order they were heard. The push tests register their
 * lifecycle callback before GameApp.start, because the listener must be set right after
 * MainActivity's onCreate.
 */
package com.bradedex.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.bradedex.pushlib.xinge.XinGePushManager;
import com.bradedex.track.Listener.AdConfigLoadListener;
import com.bradedex.track.Listener.AdListener;
import com.bradedex.track.Listener.MapEventListener;
import com.bradedex.track.Listener.PushListener;
import com.bradedex.track.Listener.SensorListener;
import com.braletor.call.FreshProcessRunner;
import com.braletor.call.GameApp;
import com.braletor.engine_common.SdkImpl.PushImpl;
import com.braletor.engine_common.utils.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import demo.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's ad, push, location, sensor and vibration calls through JKSdk from the running app. */
@RunWith(FreshProcessRunner.class)
public class GameApiDevicesTest {
    /**
     * Holds the messages from all listeners in one test, in arrival order. JUnit makes a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Lets queued and short delayed main-looper callbacks run before the asserts.
     */
    private static void settle() {
        GameApp.idle(Duration.ofMillis(100));
    }

    @Test
    public void adsLoadTheirConfigAndAnswerFetchShowCloseAndRecycle() throws Exception {
        MainActivity game = GameApp.start();
        // Set before initAd, so the config answer from initAd is heard first, at index 0.
        JKSdk.setAdConfigLoadListener(new AdConfigLoadListener() {
            public void onSuccess(String message) { heard.add("config " + message); }
            public void onFail(String message) { heard.add("config fail " + message); }
        });
        // The 7 comes back in the config as appPlatInt, checked below as the third value.
        JKSdk.initAd(game, "7");
        // Ad callbacks from here on follow the config entry in heard, in the order of the calls
        // below.
        JKSdk.setAdListener(new AdListener() {
            public void loadSuccess(String type) { heard.add("loaded " + type); }
            public void loadFail(String type) { heard.add("load fail " + type); }
            public void showSuccess(String type, String viewConfig) { heard.add("shown " + type + " " + viewConfig); }
            public void showFail(String type) { heard.add("show fail " + type); }
            public void adClosed(String type, boolean isComplete) { heard.add("closed " + type + " " + isComplete); }
            public void adClicked(String type) { heard.add("clicked " + type); }
            public void showComplete(String type) { heard.add("complete " + type); }
        });
        assertTrue(JKSdk.isOpeningAd("pos1"));
        JKSdk.fetchRewardAd("pos1");
        JKSdk.showRewardAd("pos1");
        JKSdk.fetchBannerAd("pos2");
        JKSdk.showBannerAd(game, Gravity.BOTTOM, "pos2");
        // Hiding the banner is heard as "closed banner false".
        JKSdk.isShowBannerAd(false, "pos2");
        JKSdk.fetchInterAd("pos3");
        JKSdk.showInterAd("pos3");
        JKSdk.closeAd("interstitial");
        JKSdk.fetchInterAd("pos3");
        // After recycleAd, the interstitial fetched just before still reports loaded, but showing
        // it fails.
        JKSdk.recycleAd();
        JKSdk.showInterAd("pos3");
        settle();
        // Index 0 is the config answer; the rest of heard holds ad callbacks.
        JSONObject config = new JSONObject(heard.get(0).substring("config ".length()));
        assertEquals("101 11 7", config.getInt("appId") + " " + config.getInt("platformId") + " " + config.getString("appPlatInt"));
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        // Index 6 is the banner's show message: it follows the config entry, the four reward
        // entries and "loaded banner". Its JSON gives the banner's position and size.
        JSONObject banner = new JSONObject(heard.get(6).substring("shown banner ".length()));
        // Bottom gravity places the banner against the bottom edge, so y + height equals the
        // screen height, e.g. height 100 on a 1920-pixel screen gives y 1820.
        assertEquals(screen.heightPixels, banner.getInt("y") + banner.getInt("height"));
        // Centered across the screen with equal margins x on both sides, so 2x + width equals the
        // screen width, e.g. width 600 on 1080 gives x 240.
        assertEquals(screen.widthPixels, 2 * banner.getInt("x") + banner.getInt("width"));
        // The reward and interstitial show messages carry an empty view config; only the banner
        // has one.
        assertEquals(Arrays.asList("loaded reward", "shown reward ", "complete reward", "closed reward true",
                "loaded banner", "shown banner " + banner, "closed banner false", "loaded interstitial",
                "shown interstitial ", "closed interstitial false", "loaded interstitial", "show fail interstitial"),
                heard.subList(1, heard.size()));
    }

    /** The game sets its push listener once JKSdk.onCreate has run, as the game activity's pattern is. */
    private void setPushListenerAfterCreate() {
        // Registered before GameApp.start so it fires when MainActivity is created.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            public void onActivityPostCreated(Activity activity, Bundle state) {
                if (activity instanceof MainActivity) {
                    JKSdk.setPushListener(new PushListener() {
                        public void onRegisterSuccess(String token) { heard.add("token " + token); }
                        public void onRegisterFail(String message) { heard.add("fail " + message); }
                        public void onMessage(String message) { heard.add("message " + message); }
                    });
                }
            }
        });
    }

    @Test
    public void thePushListenerHearsTheDeviceTokenAndEachMessageOnce() throws Exception {
        setPushListenerAfterCreate();
        MainActivity game = GameApp.start();
        // Simulates one push message arriving as a JSON string.
        XinGePushManager.getInstance(game).receive("{\"title\":\"hi\"}");
        settle();
        String token = PushImpl.getInstance().getToken();
        // A non-empty token shows that registration ran. The listener must hear exactly this token
        // and then the message, once each.
        assertFalse(token.isEmpty());
        assertEquals(Arrays.asList("token " + token, "message {\"title\":\"hi\"}"), heard);
    }

    @Test
    public void pushSwitchedOffInTheSettingsRegistersNothing() throws Exception {
        // Changes the already loaded settings in place before the start, so this process reads
        // push_xinge as 1.
        Properties settings = ReflectionHelpers.getStaticField(SdkConfig.class, "properties");
        settings.setProperty("push_xinge", "1");
        setPushListenerAfterCreate();
        MainActivity game = GameApp.start();
        XinGePushManager.getInstance(game).receive("{\"title\":\"hi\"}");
        settle();
        // Nothing registers, so the token stays empty and no message reaches the listener.
        assertEquals("", PushImpl.getInstance().getToken());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void locationFixesReachTheMapListenerUntilStopped() throws Exception {
        MainActivity game = GameApp.start();
        // Location permission is granted after the start but before startLocation asks for
        // updates.
        shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        JKSdk.initMap(new MapEventListener() {
            public void onLocation(String message) { heard.add(message); }
        });
        // The arguments go straight to the SDK; the test only relies on updates flowing until
        // stopLocation.
        JKSdk.startLocation(1, true, 30000, 2000, false, false, false, 1, false, true, true, 0);
        LocationManager lm = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        settle();
        JKSdk.stopLocation();
        // A second fix after stopLocation must not reach the listener, so heard keeps one entry.
        shadowOf(lm).simulateLocation(new Location(fix));
        settle();
        assertEquals(1, heard.size());
        JSONObject json = new JSONObject(heard.get(0));
        // The fix's coordinates and provider come back in the listener's JSON.
        assertEquals("31.2 121.5 gps", json.getDouble("latitude") + " " + json.getDouble("longitude") + " " + json.getString("provider"));
    }

    @Test
    public void sensorReadingsReachTheirCallbacksAndVibrationRunsItsTime() throws Exception {
        MainActivity game = GameApp.start();
        SensorManager manager = game.getSystemService(SensorManager.class);
        // Robolectric's SensorManager lists only sensors added to it, so both are added before the
        // SDK starts listening.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(manager).addSensor(accelerometer);
        shadowOf(manager).addSensor(gyroscope);
        JKSdk.setSensorListener(new SensorListener() {
            public void onGravity(String message) { heard.add("gravity " + message); }
            public void onGyroscope(String message) { heard.add("gyroscope " + message); }
        });
        JKSdk.startGravitySensor();
        JKSdk.startGyroscopeSensor();
        // Each event goes only to the listeners registered for that sensor.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 9.75f, -1.25f}).build(), accelerometer);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{0.25f, 0f, 2f}).build(), gyroscope);
        JKSdk.startVibrate(200);
        settle();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // Whole values such as 0f and 2f appear without a fractional part in the JSON, while the
        // others keep their decimals.
        assertEquals(Arrays.asList("gravity {\"x\":0.5,\"y\":9.75,\"z\":-1.25}", "gyroscope {\"x\":0.25,\"y\":0,\"z\":2}"), heard);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibration runs for the 200 ms passed to startVibrate.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    /** Only the callback after an activity's onCreate is of interest here. */
    private abstract static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Empty bodies for the callbacks the tests don't use. Subclasses add
         * onActivityPostCreated, which the interface already declares as a default method.
         */
        public void onActivityCreated(Activity activity, Bundle state) { }
        public void onActivityStarted(Activity activity) { }
        public void onActivityResumed(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        public void onActivityDestroyed(Activity activity) { }
    }
}
