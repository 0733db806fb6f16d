/*
 * Plays whole journeys through the started app: login, a refused login, logout, payment under the
 * real-name and spending limits, the back-key exit, and forwarding to the plug-in. Each test runs
 * in a fresh sandbox under FreshProcessRunner and mostly starts with GameApp.start, then drives
 * the game through JSBridge and idles the main looper for posted work. Results are read from
 * MainActivity's static fields, the WebView's last evaluated script, shown dialogs or ShadowLog.
 * payFailures reads back what the game's pay listener logged. RecordingPlugin replaces JKSDKPlugin
 * in one test so its application callbacks are recorded.
 */
package com.braletor.call;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.KeyEvent;

import com.bradedex.demand.AppStart;
import com.bradedex.track.JKSdk;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.utils.TrackSdkConfig;
import com.evlato.sdk.TrackSdk;
import com.ixtenix.talkingfriends.bradedex.LimitTipDialog;
import com.ixtenix.talkingfriends.bradedex.real.RealNameActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import java.time.Duration;

import cn.uc.gamesdk.UCGameSdk;
import demo.JSBridge;
import demo.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(FreshProcessRunner.class)
public class GameJobsTest {

    /**
     * The engine is taken as the first child of the content view, which must be a WebView.
     */
    private static WebView engine(MainActivity game) {
        return (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void loginOnTheUcChannelGivesTheGameItsAccountOnceTheScriptHasLoaded() throws Exception {
        MainActivity game = GameApp.start();
        JSBridge.doLogin();
        // The login answer is delivered through the looper, hence the idle before openid is read.
        GameApp.idle(Duration.ofSeconds(1));
        String openId = MainActivity.openid;
        assertNotEquals("", openId);
        // The splash stays up after login until the game calls hideSplash; the callback script is
        // checked only after that and a three-second idle.
        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        GameApp.idle(Duration.ofSeconds(3));
        // The openid is passed as a quoted JavaScript string argument to window.setOpenidCallBack.
        assertEquals("window.setOpenidCallBack(\"" + openId + "\")", shadowOf(engine(game)).getLastEvaluatedJavascript());
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void aLoginTheChannelRefusesAsksTheGameToLogInAgain() throws Exception {
        GameApp.start();
        // The refusal is queued on the SDK before doLogin, and the retry further down succeeds, so
        // only this one login fails.
        UCGameSdk.defaultSdk().refuseNextLogin("refused");
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        assertEquals("", MainActivity.openid);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts a new login, which fills openid this time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameApp.idle(Duration.ofSeconds(1));
        assertNotEquals("", MainActivity.openid);
    }

    @Test
    public void afterConsentTheAppStartsItsSdksAndTheLoadedPluginRegistersTheGameListeners() throws Exception {
        // Before start isBradedex is true and there is no AdStarUp log; start flips the first and
        // writes the second exactly once.
        assertTrue(BillStartUp.isBradedex);
        assertTrue(ShadowLog.getLogsForTag("AdStarUp").isEmpty());
        GameApp.start();
        assertFalse(BillStartUp.isBradedex);
        assertEquals(1, ShadowLog.getLogsForTag("AdStarUp").size());
        assertTrue(LitePal.getDatabase().isOpen());
        // Each listener is a static field of JKSdk that must be set once start returns.
        for (String listener : new String[]{"sIsFirstRunListener", "sLoginListener", "sPayListener"}) {
            assertNotNull(listener, ReflectionHelpers.getStaticField(JKSdk.class, listener));
        }
    }

    @Test
    public void logoutShowsTheSplashAndReloadsTheGame() throws Exception {
        MainActivity game = GameApp.start();
        JSBridge.doLogin();
        JSBridge.hideSplash();
        GameApp.idle(Duration.ofSeconds(3));
        assertFalse(MainActivity.mSplashDialog.isShowing());
        String openId = MainActivity.openid;
        JSBridge.doLogout();
        GameApp.idle(Duration.ofSeconds(1));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals("window.location.reload()", shadowOf(engine(game)).getLastEvaluatedJavascript());

        // The same player on this device logs in again; another device is another player.
        MainActivity.openid = "";
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        assertEquals(openId, MainActivity.openid);
        JSBridge.doLogout();
        // With ANDROID_ID changed, the next login counts as a different device and must get a
        // different openid.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        assertNotEquals(openId, MainActivity.openid);
    }

    @Test
    public void restartAndPermissionResultsOfTheGameActivityReachThePlugin() throws Exception {
        MainActivity game = GameApp.start();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(game);
        game.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // containsAll ignores order and any other recorded calls.
        assertTrue(TrackSdk.calls().containsAll(Arrays.asList("onActivityRestart", "onRequestPermissionsResult 7 1")));
    }

    @Test
    public void payPassesTheLimitsOfAVerifiedAdultAndTheUnpaidChannelAnswerReachesTheGame() throws Exception {
        GameApp.start();
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        // The login opens the real-name form as the next started activity; it is kept and filled
        // in after the first refusal.
        RealNameActivity form = (RealNameActivity) AppStart.next();
        JSBridge.dopay(PAY);
        GameApp.idle(Duration.ofSeconds(1));
        // Without real-name verification the pay is refused by a LimitTipDialog whose confirm
        // button is visible.
        LimitTipDialog refusal = (LimitTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("无法充值", refusal.titleView.getText().toString());
        assertEquals(View.VISIBLE, refusal.confirmButton.getVisibility());
        // Cancelling the refusal makes the pay listener log a failure, the first in payFailures.
        refusal.cancelButton.performClick();
        GameApp.idle(Duration.ZERO);
        assertEquals("防沉迷充值错误", new JSONObject(payFailures().get(0)).getString("message"));

        form.nameInput.setText("张三");
        // idNumber(30) gives a birth date thirty years and ten days back, so the player is an
        // adult.
        form.idInput.setText(GameApp.idNumber(30));
        form.submitButton.performClick();
        GameApp.idle(Duration.ofSeconds(1));
        // A valid name and ID close the form.
        assertTrue(form.isFinishing());
        JSBridge.dopay(PAY);
        GameApp.idle(Duration.ofSeconds(2));
        // The second logged failure is the channel's answer for the unpaid order, with iap_id "6"
        // and a non-empty order id.
        JSONObject order = new JSONObject(payFailures().get(1));
        assertEquals("6", order.getString("iap_id"));
        assertNotEquals("", order.getString("order_id"));
        // Verified once: the next login of the player needs no form and may pay.
        JSBridge.doLogout();
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        assertNull(AppStart.next());
        JSBridge.dopay(PAY);
        GameApp.idle(Duration.ofSeconds(2));
        // The pay after logging in again adds the third failure, with no refusal dialog in
        // between.
        assertEquals(3, payFailures().size());

        // Without the sid entry the pay logs no new failure, so the count stays at three.
        JSBridge.dopay(PAY.replace("\"sid\":3,", ""));
        GameApp.idle(Duration.ofSeconds(2));
        assertEquals(3, payFailures().size());
    }

    @Test
    public void backOpensTheChannelExitOnceWhichEndsTheAppUnlessTheBuildHasNoExitWindow() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Before the game activity has loaded the SDK's implementation, the calls answer false.
        Activity early = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(JKSdk.onKeyDown(early, KeyEvent.KEYCODE_BACK, back));
        assertFalse(JKSdk.onActivityResult(early, 1, Activity.RESULT_OK, null));
        assertFalse(JKSdk.isOpeningAd("pos1"));
        assertFalse(JKSdk.isShowIDCardView());
        MainActivity game = GameApp.start();
        // The count taken before the two presses shows that both are handled but only one exit
        // dialog is added.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertTrue(JKSdk.onKeyDown(game, KeyEvent.KEYCODE_BACK, back));
        assertTrue(JKSdk.onKeyDown(game, KeyEvent.KEYCODE_BACK, back));
        GameApp.idle(Duration.ZERO);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the game?", shadowOf(exit).getMessage().toString());
        // Confirming starts the home intent and kills the process; Robolectric's shadows record
        // both.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameApp.idle(Duration.ZERO);
        assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // TrackSdkConfig keeps its values in a static map; with exit_window set to "0" the back
        // key is no longer handled.
        Map<String, String> config = ReflectionHelpers.getStaticField(TrackSdkConfig.class, "save");
        config.put("exit_window", "0");
        assertFalse(JKSdk.onKeyDown(game, KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    @Config(shadows = RecordingPlugin.class)
    public void applicationCallbacksReachThePlugin() {
        Application app = RuntimeEnvironment.getApplication();
        // calls is static, so clearing it drops the "create" recorded when the app started; the
        // expected list therefore begins with trim.
        RecordingPlugin.calls.clear();
        // Each Application callback must reach the matching JKSDKPlugin method, in this order.
        app.onTrimMemory(40);
        app.onLowMemory();
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        assertEquals("[trim 40, low memory, configuration, terminate]", RecordingPlugin.calls.toString());
    }

    /** Records the application callbacks JKSDKPlugin receives. */
    @Implements(JKSDKPlugin.class)
    public static class RecordingPlugin {
        /**
         * Static, so the shadow instance and the test read the same list.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void onApplicationCreate(Application application) {
            calls.add("create");
        }

        @Implementation
        protected void onApplicationTrimMemory(Application application, int level) {
            calls.add("trim " + level);
        }

        @Implementation
        protected void onApplicationLowMemory(Application application) {
            calls.add("low memory");
        }

        @Implementation
        protected void onApplicationConfigurationChanged(Application application, Configuration configuration) {
            calls.add("configuration");
        }

        @Implementation
        protected void onApplicationTerminate(Application application) {
            calls.add("terminate");
        }
    }

    /** What the game's pay listener logged as failures. */
    private static List<String> payFailures() {
        // Keeps, in log order, the text after PAY_FAIL from MainActivity-tagged messages, so index
        // 0 is the earliest failure.
        List<String> failures = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.startsWith(PAY_FAIL)) {
                failures.add(item.msg.substring(PAY_FAIL.length()));
            }
        }
        return failures;
    }


    private static final String PAY_FAIL = "GameActivity--onFail message : ";
    /**
     * The payment test removes the sid entry by matching its exact text, including the trailing
     * comma, so this text must keep that form.
     */
    private static final String PAY = "{\"goodsId\":5,\"money\":600,\"cpOrderId\":\"cp-1\",\"extraParams\":\"x\",\"sid\":3,"
            + "\"userRoleId\":\"r7\",\"name\":\"hero\",\"roleCreateTime\":1700000000,\"roleLevel\":10,\"vipLevel\":2}";
}
