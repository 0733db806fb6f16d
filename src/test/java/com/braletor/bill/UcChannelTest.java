/*
 * Exercises the channel billing layer through BillStartUp calls and numbered EventBus events, with
 * no game activity involved. createApp initialises the tracking config and billing, keeps the last
 * payload of events 1100, 1101 and 1104 in heard, and records LoginListener callbacks in results.
 * Event 1011 starts the channel and showLogin logs in, so startAndLogin comes first wherever a
 * session is needed. A pay then needs 1105 with an account id, 1106 with the order and 1107 with
 * the signature, in that order; -10 is the back event that opens the exit dialog.
 */
package com.braletor.bill;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;


import com.braletor.engine_common.event.EventBus;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.lib_billing.common.LoginListener;
import com.braletor.utils.TrackSdkConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.uc.gamesdk.UCGameSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The UC channel driven as JKSdkCallImpl drives it: BillStartUp calls and EventBus ids.
 */
@RunWith(RobolectricTestRunner.class)
public class UcChannelTest {
    /**
     * Events fired here and the listeners added in createApp meet on this single instance.
     */
    private final EventBus bus = EventBus.getInstance();
    /** Last payload of each event JKSdkCallImpl listens to (1100 login, 1101 sign, 1104 query). */
    private final Map<Integer, Map<String, String>> heard = new HashMap<>();
    /**
     * LoginListener callbacks in order of arrival, as the callback name plus any message.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void createApp() {
        // Tracking config and billing application init come before the listeners and the activity;
        // initPurchase takes the activity, so the activity is built first.
        Application app = RuntimeEnvironment.getApplication();
        TrackSdkConfig.getInstance().init(app);
        BillStartUp.initApplication(app);
        for (int id : new int[]{1100, 1101, 1104}) {
            // Each payload is cast to a string map; a later event with the same id overwrites the
            // earlier one, so only the last is seen.
            bus.addListener(id, (eventId, data) -> heard.put(eventId, (Map<String, String>) data));
        }
        BillStartUp.setLoginListener(new LoginListener() {
            public void loginSuccess(String mode, String name, int type, String openId, String token, String ext) {
                results.add("loginSuccess");
            }

            public void loginFail(String msg, int code) {
                results.add("loginFail " + msg);
            }

            public void logoutSuccess() {
                results.add("logoutSuccess");
            }

            public void logoutFail(String msg, int code) {
                results.add("logoutFail " + msg);
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillStartUp.initPurchase(activity);
    }

    /**
     * Runs the tasks already posted to the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling between the start event and showLogin lets the channel start finish before the login
     * is asked for.
     */
    private void startAndLogin() {
        bus.fireEvent(1011);
        idle();
        BillStartUp.showLogin();
        idle();
    }

    @Test
    public void channelStartInitialisesUcReplaysAnEarlierLoginAndLetsBackOpenTheExit() throws Exception {
        // A new process: earlier tests in this JVM may have initialised the channel.
        Field inited = UcOnlinePurchaseManager.class.getDeclaredField("isInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
        // Also resets gameId on the shared UCGameSdk instance, so no value from an earlier start
        // is left.
        ReflectionHelpers.setField(UCGameSdk.defaultSdk(), "gameId", 0);
        assertFalse(BillStartUp.isBradedex);

        // The login asked for before 1011 raises no 1100 event; it is handed on only after the
        // channel starts, as the next two checks show.
        BillStartUp.showLogin();
        bus.fireEvent(-10); // back before the channel started: no exit dialog can open
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(heard.containsKey(1100));
        bus.fireEvent(1011);
        idle();
        assertTrue(heard.containsKey(1100));
        bus.fireEvent(-10);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void channelLoginHandsTheUcSessionToTheUserCenter() throws Exception {
        startAndLogin();
        // third_login_message is a JSON string inside the payload, and its extra_str is a further
        // JSON string that holds the session id.
        JSONObject message = new JSONObject(heard.get(1100).get("third_login_message"));
        assertEquals(11, message.getInt("account_type"));
        assertFalse(new JSONObject(message.getString("extra_str")).getString("sid").isEmpty());
    }

    @Test
    public void channelPayAsksForASignatureThenQueriesTheUnpaidOrder() throws Exception {
        startAndLogin();
        String order = "{\"orderId\":\"jk-1001\",\"realCurrencyAmount\":600}";
        bus.fireEvent(1106, order);
        assertFalse(heard.containsKey(1101)); // no UC account id yet: no signature, no pay

        // The account id is read from platform_info.data.accountId of this user-center answer;
        // without it the 1106 above produced no signature request.
        bus.fireEvent(1105, "{\"platform_info\":{\"data\":{\"accountId\":\"uc-acc-7\"}}}");
        bus.fireEvent(1106, order);
        assertEquals("md5", heard.get(1101).get("sign_type"));
        JSONObject signed = new JSONObject(heard.get(1101).get("sign_str"));
        assertEquals("uc-acc-7", signed.getString("accountId"));
        assertEquals("jk-1001", signed.getString("cpOrderId"));
        // The amount is derived from realCurrencyAmount: 600 becomes "6.0", that is, divided by
        // 100 and written as a decimal.
        assertEquals("6.0", signed.getString("amount"));
        assertTrue(signed.getString("notifyUrl").endsWith("/verifyOrder/101/11"));
        // Asking for a signature does not start the unpaid-order query.
        assertFalse(heard.containsKey(1104));

        // The pay that follows the signature runs through the looper, so the looper is idled
        // before the 1104 payload is read.
        bus.fireEvent(1107, "{\"sign\":\"5f0c\"}");
        idle();
        assertEquals("jk-1001", heard.get(1104).get("jk_order_id"));
    }

    @Test
    public void logoutReachesTheLoginListener() {
        startAndLogin();
        // Comparing the whole list shows that the channel login reported nothing to the
        // LoginListener and that only the logout did.
        BillStartUp.logout();
        idle();
        assertEquals(Arrays.asList("logoutSuccess"), results);
    }
}
