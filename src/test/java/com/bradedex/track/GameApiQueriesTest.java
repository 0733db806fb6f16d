/*
 * Drives JKSdk's query and link calls after GameApp.start has taken the app through to the game
 * activity, and checks the config JSON and the intents each call starts. Each test runs under
 * FreshProcessRunner, so start-up state and changed SdkConfig properties do not carry into other
 * tests. callOverseas makes the overseas share, friends and subscription calls with listeners that
 * append to the shared heard list. With the default user center nothing is heard and only trace
 * logs appear; with UserCenterSdk set to foreign before start, each callback arrives.
 */
package com.bradedex.track;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bradedex.track.Listener.IGameFriendsListener;
import com.bradedex.track.Listener.OverseasShareListener;
import com.braletor.call.GameApp;
import com.braletor.engine_common.utils.LogConfig;
import com.braletor.engine_common.utils.SdkConfig;
import com.quanorix.firebaselib.share.FirebaseShare;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import demo.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(com.braletor.call.FreshProcessRunner.class)
public class GameApiQueriesTest {
    /**
     * Entries are whole strings in order of arrival, and the assertions compare them exactly, so
     * the prefixes added by the listeners must stay as they are.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Takes the next intent started on the application, or null once none are left; each call uses
     * up one intent, so the order of calls matters.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theConfigQueryAnswersTheAppSettingsAndTheLinksOpenTheirScreens() throws Exception {
        MainActivity game = GameApp.start();
        // Drains the intents started during start-up, so later started() calls see only what the
        // calls below start.
        while (started() != null) {
        }
        // getConfigKeys answers a JSON string; parsing it fails the test if the answer is not a
        // JSON object.
        JSONObject config = new JSONObject(JKSdk.getConfigKeys());
        assertEquals("uc", config.getString("store_name"));
        assertEquals("101", config.getString("app_id"));

        // Each of the three link calls is followed by exactly one started() read, so the intents
        // are matched to the calls by order.
        JKSdk.goToWeb("https://game.example/news", 1);
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://game.example/news"), web.getData());
        JKSdk.gotoMarket();
        // The market URI is built from the game's own package name.
        assertEquals(Uri.parse("market://details?id=" + game.getPackageName()), started().getData());
        JKSdk.setPermissionsManagement();
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + game.getPackageName()), settings.getData());
    }

    /**
     * Each callback only records a fixed label; of these, only "share success" is asserted, in the
     * foreign-route test.
     */
    private OverseasShareListener share() {
        return new OverseasShareListener() {
            public void onSuccess() { heard.add("share success"); }
            public void onError() { heard.add("share error"); }
            public void onCancel() { heard.add("share cancel"); }
        };
    }

    private IGameFriendsListener friends() {
        return new IGameFriendsListener() {
            public void onCompleted(String message) { heard.add("friends " + message); }
            public void onError(String message) { heard.add("friends error " + message); }
        };
    }

    /**
     * Listeners are registered before the calls so any answer has somewhere to go, then the main
     * looper runs for one second so posted callbacks are delivered.
     */
    private void callOverseas() {
        JKSdk.setOverseasShareListener(share());
        JKSdk.setSubscribeListener(list -> heard.add("subscriptions " + list));
        JKSdk.googleShare("Join me", "https://game.example/p.png", "https://game.example/v");
        JKSdk.getFriendList(friends());
        GameApp.idle(Duration.ofSeconds(1));
    }

    @Test
    public void onTheLocalUserCenterTheOverseasCallsStopAtUserCenterImpl() throws Exception {
        GameApp.start();
        // Set before the calls, because the test reads their trace lines back from ShadowLog at
        // the end.
        ReflectionHelpers.setStaticField(LogConfig.class, "debug", true);
        while (started() != null) {
        }
        callOverseas();
        JKSdk.facebookShare("Join me", "https://game.example");
        JKSdk.facebookShare("/sdcard/p.png");
        JKSdk.twitterShare("Join me", "https://game.example/p.png", "https://game.example/v");
        GameApp.idle(Duration.ofSeconds(1));
        // Nothing is delivered: no callback, no started activity, and neither the FirebaseShare
        // listener nor the Initialization subscribeListener static field is set.
        assertTrue(heard.isEmpty());
        assertNull(started());
        assertNull(ReflectionHelpers.getStaticField(FirebaseShare.class, "listener"));
        assertNull(ReflectionHelpers.getStaticField(com.evlato.sdk.Initialization.class, "subscribeListener"));
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any log message containing " error : " fails the test, with that message as the
            // reason.
            assertFalse(item.msg, item.msg.contains(" error : "));
            logs.add(item.msg);
        }
        // contains is checked per name, so each call must leave its trace at least once, but their
        // order is not checked.
        for (String call : new String[]{"setOnShareListener", "setSubscribeListener", "googleShare", "getFriendList",
                "facebookShare2", "facebookShare1", "twitterShare"}) {
            assertTrue(call, logs.contains("UserCenterImpl--" + call));
        }
    }

    @Test
    public void theSettingsCanSelectTheForeignRouteWhoseCallsReachTheOverseasStandIns() throws Exception {
        // The properties object is changed in place before GameApp.start, so the route chosen
        // during start-up sees UserCenterSdk=foreign.
        Properties settings = ReflectionHelpers.getStaticField(SdkConfig.class, "properties");
        settings.setProperty("UserCenterSdk", "foreign");
        MainActivity game = GameApp.start();
        callOverseas();
        // The share intent is started for result from the game activity, so it is read from the
        // activity's shadow and not through started().
        Intent shared = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.google.android.apps.plus", shared.getPackage());
        assertEquals("Join me", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // Handing back RESULT_OK for that same intent is what lets the share listener report
        // success once the looper idles.
        shadowOf(game).receiveResult(shared, Activity.RESULT_OK, null);
        GameApp.idle(Duration.ofSeconds(1));
        assertTrue(heard.toString(), heard.contains("share success"));
        // Both answers carry empty data arrays; the subscription answer also carries type "2".
        assertTrue(heard.toString(), heard.contains("friends {\"data\":[]}"));
        assertTrue(heard.toString(), heard.contains("subscriptions {\"type\":\"2\",\"data\":[]}"));
    }
}
