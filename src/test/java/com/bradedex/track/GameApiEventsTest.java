/*
 * Starts the game in a fresh process and calls JKSdk and JSBridge the way the game does. It then
 * checks where each call went: the plug-in's recorded calls from TrackSdk.calls, log lines per tag
 * gathered by log, and the answers given to the game's listeners. The tests cover event forwarding
 * and the timed ID-card check, real-name info and the form, first run, the A/B test, screen
 * capture and cancelling an account. Each call sequence is followed by idle so looper work runs
 * before the asserts. log and idCardAsks read ShadowLog, so clearing it resets what they count.
 */
package com.bradedex.track;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bradedex.demand.AppStart;
import com.braletor.call.FreshProcessRunner;
import com.braletor.call.GameApp;
import com.braletor.engine_common.event.EventBus;
import com.evlato.sdk.TrackSdk;
import com.ixtenix.talkingfriends.bradedex.real.RealNameActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import demo.JSBridge;
import demo.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's events, real-name, first-run, A/B test, capture-screen and cancel-account calls
 * through JKSdk from the running app, with the answers the game's listeners hear.
 */
@RunWith(FreshProcessRunner.class)
public class GameApiEventsTest {

    /**
     * Joins every message under one tag, one per line, so a test can search them as one string.
     */
    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static int idCardAsks() {
        // Counts occurrences of the ask message at the end of a line. Split with limit -1 keeps
        // trailing empty pieces, so n occurrences give n + 1 pieces. E.g. "a\nX\nX\n", where X is
        // the message, splits into "a\n", "" and "", which is 3 pieces and a count of 2.
        return log(JKSdk.TAG).split("JKSdk--reflect--isShowIDCardView\n", -1).length - 1;
    }

    private static void idle(int seconds) {
        GameApp.idle(Duration.ofSeconds(seconds));
    }

    @Test
    public void gameEventsReachThePlugInO7AppsFlyerAndFirebaseAndRestartTheIdCardLoop() throws Exception {
        MainActivity game = GameApp.start();
        // Drops start-up logs so the checks below and idCardAsks count only this test's calls.
        ShadowLog.clear();
        // Event 113 sent through the bridge reaches the plug-in as customizeEvent and also starts
        // the ID-card loop.
        JSBridge.uploadGameRoleInfo(113, "{\"roleId\":\"r7\"}");
        // Each call below reaches the plug-in as onEvent with its own id and the same arguments in
        // order, e.g. roleLogin as 113 and roleRegister as 112.
        JKSdk.roleLogin(3, "r7", "Ann", 1700, 12, 0, 2, 0, 600, 9, "gold", 1);
        JKSdk.roleRegister(3, "r7", "Ann", 1700, 1, 0, 0, 0, 0, 9, "gold", 1);
        JKSdk.stepStart(1, "tutorial", 5);
        JKSdk.stepEnd(1, "tutorial", 6);
        JKSdk.taskStart(4, "boss", 7, 1, 2);
        JKSdk.taskProcessing(4, "boss", 2, 8, 1, 2);
        JKSdk.taskFinish(4, "boss", 9, 1, 2);
        JKSdk.payRequest(3, "r7", 12, 2, 9, "6", 600, "CNY", "o1", "uc", 60);
        JKSdk.paySuccess(3, "r7", 12, 2, 9, "6", 600, "CNY", "o1", "uc", 60);
        JKSdk.payFail(3, "r7", 12, 2, 9, "6", 600, "CNY", "o2", "uc", 60);
        JKSdk.payCancel(3, "r7", 12, 2, 9, "6", 600, "CNY", "o3", "uc", 60);
        JKSdk.alterCurrency(150, "buy", "sword", 3, "r7", 12, 2, 9, -50, 1, "gold", 950, "shop");
        JKSdk.postCrashLog("npe");
        JKSdk.postErrorLog("oops");
        JKSdk.operateFinal(2, "quit");
        JKSdk.customizeEvent(201);
        JKSdk.customizeEvent(202, "{\"k\":1}");
        // Ad events go through customizeEvent with "ad" appended as the last argument.
        JKSdk.adCustomizeEvent(142);
        JKSdk.adCustomizeEvent(143, "{\"pos\":2}");
        JKSdk.sendAliyun("proj", "store", "topic", "src", "{\"m\":1}");
        JKSdk.o7AddEvent("level", "game", "p1", "p2", 3L, 4L, "p5", 1L, "d", false);
        JKSdk.appflyerCustomEvent("af_level", "{\"lv\":12}");
        JKSdk.firebaseAnalyticsCustomEvent("fb_level", "12");
        // On this build's local user center these stop in UserCenterImpl (foreign route only).
        JKSdk.facebookCustomEvent("fb_event", "1");
        JKSdk.logAchievedLevelEvent("12");
        JKSdk.logJoinGroupEvent("g", "r7", "1700");
        JKSdk.logCompletedTutorialEvent("t", true);
        JKSdk.logCreateGroupEvent("g", "r7", "1700", "guild");
        JKSdk.logPurchasedEvent("r7", 1, "gem", "6", "CNY", 6.0);
        idle(1);
        // containsAll checks each expected call but neither their order nor any other calls
        // recorded during the start.
        assertTrue(TrackSdk.calls().containsAll(Arrays.asList("customizeEvent [113, {\"roleId\":\"r7\"}]",
                "onEvent 113 [3, r7, Ann, 1700, 12, 0, 2, 0, 600, 9, gold, 1]",
                "onEvent 112 [3, r7, Ann, 1700, 1, 0, 0, 0, 0, 9, gold, 1]",
                "onEvent 134 [1, tutorial, 5]", "onEvent 135 [1, tutorial, 6]", "onEvent 136 [4, boss, 7, 1, 2]",
                "onEvent 137 [4, boss, 2, 8, 1, 2]", "onEvent 138 [4, boss, 9, 1, 2]",
                "onEvent 118 [3, r7, 12, 2, 9, 6, 600, CNY, o1, uc, 60]", "onEvent 115 [3, r7, 12, 2, 9, 6, 600, CNY, o1, uc, 60]",
                "onEvent 116 [3, r7, 12, 2, 9, 6, 600, CNY, o2, uc, 60]", "onEvent 117 [3, r7, 12, 2, 9, 6, 600, CNY, o3, uc, 60]",
                "onEvent 150 [150, buy, sword, 3, r7, 12, 2, 9, -50, 1, gold, 950, shop]",
                "onEvent 123 [npe]", "onEvent 141 [oops]", "onEvent 144 [2, quit]",
                "customizeEvent [201]", "customizeEvent [202, {\"k\":1}]", "customizeEvent [142, ad]",
                "customizeEvent [143, {\"pos\":2}, ad]", "sendAliyun proj store topic src {\"m\":1}")));
        assertTrue(log("O7SDK").contains("addEvent level game p1 p2 3 4 p5 1 d false"));
        assertTrue(log("AppFlyerHelper").contains("custom af_level {\"lv\":12}"));
        assertTrue(log("FireBaseAnalytics").contains("fb_level=12"));
        assertTrue(log(JKSdk.TAG).contains("JKSdkCallImpl--logPurchasedEvent"));
        // No reflected call logged an error.
        assertFalse(log(JKSdk.TAG).contains(" error : "));

        // 113 started the ID-card loop at 0 s; 112 at 31 s restarts it, so the first ask is at 91 s.
        idle(30);
        JSBridge.uploadGameRoleInfo(112, "{}");
        // At 71 s there is no ask yet, although more than 60 s have passed since 113, so 112 reset
        // the wait.
        idle(40);
        assertEquals(0, idCardAsks());
        // At 91 s, 60 s after the restart, the first ask arrives.
        idle(20);
        assertEquals(1, idCardAsks());
        // While the activity is paused, the loop asks nothing for the next 60 s.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        idle(60);
        assertEquals(1, idCardAsks());
        // After resume, the loop asks again within 60 s.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        idle(60);
        assertEquals(2, idCardAsks());
    }

    @Test
    public void realNameInfoAndTheRealNameFormAnswerTheGame() throws Exception {
        MainActivity game = GameApp.start();
        JSBridge.doLogin();
        idle(1);
        Application app = game.getApplication();
        // Drains every activity the login asked for, so the form read after startVerifyActivity is
        // the one it starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        List<String> info = new ArrayList<>();
        List<String> result = new ArrayList<>();
        JKSdk.setVerificationInfoListener(info::add);
        JKSdk.setStartVerificationListener(result::add);
        JKSdk.getVerificationInfo();
        idle(1);
        // The info belongs to the logged-in account, which is not yet verified.
        assertEquals(MainActivity.openid, new JSONObject(info.get(0)).getString("open_id"));
        assertFalse(new JSONObject(info.get(0)).getBoolean("verified"));

        JKSdk.startVerifyActivity();
        Intent form = shadowOf(app).getNextStartedActivity();
        // A form built from the intent that startVerifyActivity asked for. The ID number typed
        // below is rejected, which keeps the form open with a failure message.
        RealNameActivity bad = Robolectric.buildActivity(RealNameActivity.class, form).setup().get();
        bad.nameInput.setText("王五");
        bad.idInput.setText("110101200001011234");
        bad.submitButton.performClick();
        idle(1);
        assertTrue(bad.resultView.getText().toString().startsWith("认证失败："));
        assertFalse(bad.isFinishing());
        bad.finish();
        // A new form from the same intent. GameApp.idNumber(25) gives a number that the check
        // accepts, with age 25 in the answer below.
        RealNameActivity page = Robolectric.buildActivity(RealNameActivity.class, form).setup().get();
        page.nameInput.setText("王五");
        page.idInput.setText(GameApp.idNumber(25));
        page.submitButton.performClick();
        idle(1);
        assertTrue(page.isFinishing());
        JSONObject verified = new JSONObject(result.get(0));
        assertTrue(verified.getBoolean("verified"));
        assertEquals(25, verified.getInt("age"));
        // The verification stays with the account and shows in the next info answer.
        JKSdk.getVerificationInfo();
        idle(1);
        assertTrue(new JSONObject(info.get(1)).getBoolean("verified"));
    }

    @Test
    public void firstRunAbTestAndCaptureScreenAnswerTheGame() throws Exception {
        GameApp.start();
        List<Boolean> firstRun = new ArrayList<>();
        JKSdk.setIsFirstRunListener(firstRun::add);
        List<String> ab = new ArrayList<>();
        JKSdk.setAbTestInfoListener(ab::add);
        JKSdk.getABTestVersion();
        List<String> paths = new ArrayList<>();
        JKSdk.setCaptureScreenAction(paths::add);
        List<Object> captured = new ArrayList<>();
        EventBus.getInstance().addListener(1015, (id, data) -> captured.add(data));
        // Firing -5000 makes the capture action receive a path. Reporting that path through
        // getCaptureScreenCompleted then fires 1015 with the same path.
        EventBus.getInstance().fireEvent(-5000);
        idle(1);
        // With no has_run flag stored, this start counts as the first run.
        assertEquals(Arrays.asList(true), firstRun);
        assertTrue(Arrays.asList("A", "B").contains(new JSONObject(ab.get(0)).getString("version")));
        assertTrue(paths.get(0).endsWith("/h5/m9you/laya_m9you.jpg"));
        JKSdk.getCaptureScreenCompleted(paths.get(0));
        idle(1);
        assertEquals(paths, captured);
    }

    @Test
    public void theNextStartIsNotTheFirstRun() throws Exception {
        // What the first run left in the plug-in's store.
        RuntimeEnvironment.getApplication().getSharedPreferences("evlato_sdk", 0).edit().putBoolean("has_run", true).commit();
        GameApp.start();
        List<Boolean> firstRun = new ArrayList<>();
        JKSdk.setIsFirstRunListener(firstRun::add);
        idle(1);
        // With has_run stored before the start, the listener hears false.
        assertEquals(Arrays.asList(false), firstRun);
    }

    @Test
    public void cancelAccountDataAnswersTheGameAndDropsTheAccount() throws Exception {
        MainActivity game = GameApp.start();
        JSBridge.doLogin();
        idle(1);
        String account = MainActivity.openid;
        // Login leaves the real-name form as the next requested activity; verifying with an
        // accepted number finishes it.
        RealNameActivity form = (RealNameActivity) AppStart.next();
        form.nameInput.setText("王五");
        form.idInput.setText(GameApp.idNumber(25));
        form.submitButton.performClick();
        idle(1);
        assertTrue(form.isFinishing());
        List<String> heard = new ArrayList<>();
        JKSdk.setCancelAcountListener(heard::add);
        JKSdk.cancelAccountData();
        idle(1);
        assertEquals(Arrays.asList("account data cancelled"), heard);
        // The plug-in receives the open id captured before the cancel.
        assertTrue(TrackSdk.calls().contains("cancelAccountData " + account));
        // No "pm" here: the app's fallback ends it instead of "pm clear".
        assertEquals("清除数据失败", ShadowToast.getTextOfLatestToast());
        // The game finishes and the process is killed, as after a data clear.
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The account starts again unverified.
        JSBridge.doLogin();
        idle(1);
        assertTrue(AppStart.next() instanceof RealNameActivity);
    }

}
