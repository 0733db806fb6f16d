/*
 * Exercises LimitUtils's play-time, spending and pending-verification rules. setUp loads the
 * user-center plug-in through Initialization, rebuilds the LimitUtils singleton on a plain
 * activity with the configured store name, and records every money refusal. Each test logs in
 * freshly named platform accounts, optionally verifies them with an ID number for a given age, and
 * sets the server's time by replacing TrackSdk's static clock. Dialogs are inspected through
 * ShadowDialog. tearDown logs out and puts back the system clock, because the replaced clock is
 * static and would carry into the next test.
 */
package com.ixtenix.talkingfriends;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;

import com.braletor.call.GameApp;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.utils.TrackSdkConfig;
import com.evlato.sdk.TrackSdk;
import com.ixtenix.talkingfriends.bradedex.CountdownPage;
import com.ixtenix.talkingfriends.bradedex.LimitManager;
import com.ixtenix.talkingfriends.bradedex.LimitTipDialog;
import com.ixtenix.talkingfriends.bradedex.LimitUtils;
import com.ixtenix.talkingfriends.bradedex.listener.OnRealNameResultListener;
import com.quanorix.Initialization;
import com.quanorix.LoadClass;
import com.quanorix.LoaderListener;
import com.quanorix.ThirdLoginListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The limit jobs through LimitUtils as JKSdkCallImpl calls it, with the user-center plug-in
 * stand-in answering. The countdown classes run on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixtenix.talkingfriends.bradedex.Countdown")
public class LimitJobsTest {
    private Application app;
    private Activity game;
    /**
     * Holds the msg of each limit-money callback in order; the assertions compare its text with
     * the JSON of code and canChargeMoney.
     */
    private final List<String> refusals = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkConfig.init(app);
        TrackSdkConfig.getInstance().init(app);
        LitePal.initialize(app);
        // A one-element array, so the anonymous listener can set the flag.
        boolean[] loaded = {false};
        Initialization.init(app);
        Initialization.setLoaderListener(new LoaderListener() {
            public void onLoadSuccess() {
                loaded[0] = true;
            }

            public void onLoadFail() {
            }
        });
        // Waits up to 500 times 10 ms; idling runs the load callback posted to the main looper.
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("plug-in loaded", loaded[0]);
        // LimitUtils is a process singleton; each test is a fresh app run.
        Field single = LimitUtils.class.getDeclaredField("instance");
        single.setAccessible(true);
        // With null in the static field, the next getInstance builds a new instance.
        single.set(null, null);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        LimitUtils.getInstance().init(game, TrackSdkConfig.getInstance().get("store_name"));
        // The lambda ignores code because msg already carries it in its JSON.
        LimitUtils.getInstance().setLimitMoneyListener((code, msg) -> refusals.add(msg));
    }

    @After
    public void tearDown() {
        LimitUtils.getInstance().onLogout();
        ReflectionHelpers.setStaticField(TrackSdk.class, "clock", Clock.systemDefaultZone());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Logs in a new platform account and runs the login check; with years, verifies it first. */
    private String login(String account, Integer years) throws Exception {
        // A one-element array again, so the login callback can hand back its message.
        String[] openId = {null};
        Initialization.setThirdLoginListener(new ThirdLoginListener() {
            public void onSuccess(int code, String msg) {
                openId[0] = msg;
            }

            public void onFail(int code, String msg) {
            }
        });
        // Appending nanoTime makes every call a new account, so no two logins share limit records.
        Initialization.loginThirdAccount("{\"extra_str\":\"" + account + System.nanoTime() + "\",\"account_type\":2}");
        idle();
        // The success message is JSON holding open_id; if the callback did not arrive during idle,
        // openId[0] is null and parsing throws.
        String id = new JSONObject(openId[0]).getString("open_id");
        LimitUtils.getInstance().checkIsVerify(id);
        idle();
        // With null years, the account is left unverified after the login check.
        if (years != null) {
            LimitUtils.getInstance().setRealNameMsg("张三", GameApp.idNumber(years), 0, new OnRealNameResultListener() {
                public void onSuccess(String result) {
                }

                public void onFail(String result, int code) {
                }
            });
            idle();
        }
        return id;
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed one reads as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static LimitTipDialog tip() {
        // The cast fails if the latest showing dialog is of another type; null passes through.
        return (LimitTipDialog) shown();
    }

    /** The plug-in's server answers for this local time. */
    private static void serverTime(int year, int month, int day, int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        // The local time is taken in the default zone; a fixed clock means the server's time never
        // advances during the test.
        Instant at = LocalDateTime.of(year, month, day, hour, minute).atZone(zone).toInstant();
        ReflectionHelpers.setStaticField(TrackSdk.class, "clock", Clock.fixed(at, zone));
    }

    @Test
    public void aVerifiedMinorPlaysOnlyInTheWeekendWindowUntilTheDayIsUsedUpButAnAdultAlways() throws Exception {
        // Saturday 20:30 is inside the allowed window, so the verified 12-year-old gets no dialog
        // and time counting runs.
        serverTime(2026, 12, 12, 20, 30); // a Saturday
        String minor = login("minor", 12);
        LimitUtils.getInstance().checkIsVerify(minor);
        idle();
        assertNull(shown());
        LimitUtils.getInstance().onResume();
        assertFalse(LimitUtils.getInstance().isShowIDCardView());
        // The minor played the whole daily allowance: one behaviour ping per minute.
        for (int i = 0; i < 60; i++) Initialization.getBehaviourJump();
        // Once the day's pings are used up, the next check wants the limit view shown.
        LimitUtils.getInstance().checkIsVerify(minor);
        idle();
        assertTrue(LimitUtils.getInstance().isShowIDCardView());
        LimitUtils.getInstance().showIDCardView();
        assertEquals("防沉迷提示", tip().titleView.getText().toString());
        // Showing the tip stops time counting, so the flag reads false afterwards.
        assertFalse("counting stopped", LimitUtils.getInstance().isShowIDCardView());
        tip().dismiss();

        // The same evening on a Wednesday is outside the window: the tip appears at once, and its
        // button finishes the game activity.
        serverTime(2026, 12, 9, 20, 30); // a Wednesday
        LimitUtils.getInstance().checkIsVerify(minor);
        idle();
        assertEquals("防沉迷提示", tip().titleView.getText().toString());
        assertFalse(game.isFinishing());
        tip().actionButton.performClick();
        assertTrue(game.isFinishing());

        // A verified 30-year-old gets neither a dialog nor a limit view.
        login("adult", 30);
        LimitUtils.getInstance().onResume();
        assertFalse(LimitUtils.getInstance().isShowIDCardView());
        assertNull(shown());
    }

    @Test
    public void spendingRefusesUnderEightAndOverTheCapButNotAnAdult() throws Exception {
        // Age 6 is refused even 600; this tip's button only closes it and leaves the game running.
        login("child", 6);
        assertFalse(LimitUtils.getInstance().allowToCharge(600));
        assertEquals("无法充值", tip().titleView.getText().toString());
        tip().actionButton.performClick();
        assertFalse(game.isFinishing());

        login("pupil", 12);
        // For age 12, a single charge of 5000 passes and 5001 is refused. The refusals read code
        // 1003 with 0 for the child and code 1002 with 5000 for the pupil.
        assertTrue(LimitUtils.getInstance().allowToCharge(5000));
        assertFalse(LimitUtils.getInstance().allowToCharge(5001));
        tip().actionButton.performClick();
        assertEquals("[{\"code\":1003,\"canChargeMoney\":0}, {\"code\":1002,\"canChargeMoney\":5000}]", refusals.toString());

        login("adult", 20);
        assertTrue(LimitUtils.getInstance().allowToCharge(100000));
    }

    @Test
    public void purchasesAreStoredAndCountInThePeriodTotal() throws Exception {
        String pupil = login("pupil", 12);
        // Four payments of 5000 make 20000 for the period.
        for (int i = 0; i < 4; i++) pay(5000);
        // The stored limitbean rows for this openid must be the four payments, summing to 20000.
        Cursor rows = LitePal.findBySQL("select count(*), sum(money) from limitbean where openid = ?", pupil);
        rows.moveToFirst();
        assertEquals(4, rows.getInt(0));
        assertEquals(20000, rows.getInt(1));
        rows.close();
        // With 20000 already paid, even 100 is refused.
        assertFalse(LimitUtils.getInstance().allowToCharge(100));
        tip().actionButton.performClick();
        // The next login counts the stored rows instead of the session's total.
        LimitUtils.getInstance().checkIsVerify(pupil);
        idle();
        // Waits up to five seconds of real time until the first entry of LimitManager.dayIndexes
        // holds 20000, the total counted from stored rows after the re-login.
        for (int i = 0; i < 500 && !Integer.valueOf(20000).equals(LimitManager.dayIndexes.get(0)); i++) Thread.sleep(10);
        assertFalse(LimitUtils.getInstance().allowToCharge(100));
        tip().actionButton.performClick();
        // The next player counts only their own payments, not the pupil's server records.
        login("teen", 17);
        // The teen pays 10000+10000+10000+9000 = 39000, each allowed. The pupil's 20000 is not
        // counted, and 1001 more is refused while 1000 passes, so the teen's period cap is 40000.
        for (int fen : new int[]{10000, 10000, 10000, 9000}) {
            assertTrue(LimitUtils.getInstance().allowToCharge(fen));
            pay(fen);
        }
        assertFalse(LimitUtils.getInstance().allowToCharge(1001));
        tip().actionButton.performClick();
        assertTrue(LimitUtils.getInstance().allowToCharge(1000));
        // There are three refusals: the pupil after the session payments, the pupil after
        // re-login, and the teen with 1000 left.
        assertEquals("[{\"code\":1002,\"canChargeMoney\":0}, {\"code\":1002,\"canChargeMoney\":0}, {\"code\":1002,\"canChargeMoney\":1000}]", refusals.toString());
    }

    /** A paid order on the plug-in's server, then the game's report of the purchase. */
    private static void pay(int fen) throws Exception {
        // Each order gets a unique cp_order_id from nanoTime; real_currency_amount carries the
        // same fen amount.
        Initialization.launchPurchase("{\"iap_id\":\"gems\",\"cp_order_id\":\"" + System.nanoTime() + "\",\"real_currency_amount\":" + fen + "}");
        idle();
        // The order is marked paid on the server first, then the game reports the purchase to
        // LimitUtils.
        TrackSdk.markPaid(LoadClass.tomGetOrderId());
        LimitUtils.getInstance().updateMothTotalMoney(fen);
    }

    @Test
    public void pendingVerificationShowsTheCountdownPageWhichAsksAgainAtItsEnd() throws Exception {
        String player = login("player", 30);
        // Server state 1 marks this player's verification as pending.
        TrackSdk.setVerifyState(player, 1);
        LimitUtils.getInstance().checkIsVerify(player);
        idle();
        assertTrue(shown() instanceof CountdownPage);
        assertFalse(LimitUtils.getInstance().isShowIDCardView());
        // A payment while the check runs refreshes the stored state; it is let through.
        assertTrue(LimitUtils.getInstance().allowToCharge(600));
        idle();
        // The check ends; the page learns it only by asking again when its countdown ends.
        TrackSdk.setVerifyState(player, 0);
        // WAIT_SECONDS-2 seconds leaves the page up. Four more seconds pass its end, where it asks
        // again, reads state 0, closes, stores verifyState 0 and restarts counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CountdownPage.WAIT_SECONDS - 2));
        assertTrue(shown() instanceof CountdownPage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shown());
        assertEquals(0, LimitUtils.getInstance().getSP().getInt("verifyState", -1));
        assertTrue("counting again", ReflectionHelpers.<Boolean>getField(LimitUtils.getInstance(), "shouldCountTime"));
    }
}
