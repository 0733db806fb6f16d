package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.braletor.engine_common.listener.ICreateOrderListener;
import com.braletor.engine_common.listener.IIdCardVerificationResultListener;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.IObtainSignListener;
import com.braletor.engine_common.listener.IPayListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.utils.TrackSdkConfig;
import com.evlato.sdk.TrackSdk;
import com.quanorix.DexLoader;
import com.quanorix.Initialization;
import com.quanorix.LoadClass;
import com.quanorix.PluginLoader;
import com.quanorix.utils.PluginConfig;
import com.quanorix.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-center jobs through UserCenterImpl as JKSdkCallImpl calls it, with the plug-in
 * stand-in answering. Each test starts as a fresh process would and first does what
 * Application.onCreate does.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private UserCenterImpl userCenter;

    @Before
    public void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{PluginLoader.class, DexLoader.class, LoadClass.class, Initialization.class, TrackSdk.class}) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType() != Handler.class && f.getType() != java.time.Clock.class) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
                }
            }
        }
        heard.clear();
        SdkConfig.init(app);
        TrackSdkConfig.getInstance().init(app);
        userCenter = UserCenterImpl.getInstance();
    }

    /** Lets the loader thread and the main looper run until the plug-in has answered. */
    private void settle(int expected) throws InterruptedException {
        for (int i = 0; i < 500 && heard.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(heard.toString(), expected, heard.size());
    }

    private ILoaderLister loader(String name) {
        return new ILoaderLister() {
            public void onSuccess() { heard.add(name + " success"); }
            public void onFail() { heard.add(name + " fail"); }
        };
    }

    private String loginGuest() throws Exception {
        userCenter.init(app);
        userCenter.setLoaderListener(loader("loader"));
        userCenter.setLoginListener(new ILoginListener() {
            public void onLoginSuccess(String mode, String name, int type, String openId, String token, String userId) {
                heard.add(openId);
            }
            public void onLogoutSuccess() { heard.add("logout"); }
            public void onError(int code, String msg) { heard.add("error " + code); }
        });
        userCenter.showLogin(Robolectric.buildActivity(Activity.class).setup().get());
        settle(2);
        return heard.get(1);
    }

    @Test
    public void pluginLoadsAtStartReplacingAnOlderStoredFile() throws Exception {
        // As left by an earlier install: an older plug-in version on disk and named in the preferences.
        File dir = new File(app.getFilesDir(), PluginConfig.PLUGIN_DIR);
        File old = new File(dir, PluginConfig.VERSION_PREFIX + "2.3.9" + PluginConfig.VERSION_SUFFIX);
        dir.mkdirs();
        Files.write(old.toPath(), "old".getBytes());
        PrefsHelper.putString(app, PluginConfig.PLUGIN_FILE_KEY, old.getName());
        userCenter.init(app);
        userCenter.setLoaderListener(loader("early"));
        settle(1);
        userCenter.setLoaderListener(loader("late"));

        assertEquals("[early success, late success]", heard.toString());
        assertFalse(old.exists());
        assertEquals(PluginConfig.NEW_PLUGIN_FILE, PrefsHelper.getString(app, PluginConfig.PLUGIN_FILE_KEY));
        assertTrue(new String(Files.readAllBytes(new File(dir, PluginConfig.NEW_PLUGIN_FILE).toPath())).startsWith("Placeholder"));
    }

    @Test
    public void guestLoginKeepsItsOpenIdOnTheNextStartAndLogsOut() throws Exception {
        // showLogin comes before the load ends and is replayed after it.
        String openId = loginGuest();
        userCenter.logout();
        settle(3);
        assertEquals("logout", heard.get(2));

        newProcess();
        assertEquals(openId, loginGuest());
        assertEquals(24, openId.length());
    }

    @Test
    public void thirdLoginDerivesTheOpenIdFromTheChannelAccount() throws Exception {
        userCenter.init(app);
        userCenter.setLoaderListener(loader("loader"));
        userCenter.setThirdLoginListener(new IThirdLoginListener() {
            public void onSuccess(int code, String msg) { heard.add(msg); }
            public void onFail(int code, String msg) { heard.add("fail " + code); }
        });
        settle(1);
        String uc = "{\"extra_str\":\"{\\\"sid\\\":\\\"sid-1\\\"}\",\"account_type\":11}";
        userCenter.loginThirdAccount(uc);
        userCenter.loginThirdAccount(uc);
        userCenter.loginThirdAccount(uc.replace("sid-1", "sid-2"));
        userCenter.loginThirdAccount("{\"account_type\":11}");
        settle(5);

        JSONObject first = new JSONObject(heard.get(1));
        JSONObject again = new JSONObject(heard.get(2));
        assertEquals(first.getString("open_id"), again.getString("open_id"));
        assertTrue(first.getBoolean("is_first_login"));
        assertFalse(again.getBoolean("is_first_login"));
        assertFalse(first.getJSONObject("platform_info").getJSONObject("data").getString("accountId").isEmpty());
        assertNotEquals(first.getString("open_id"), new JSONObject(heard.get(3)).getString("open_id"));
        assertEquals("fail 1002", heard.get(4));
    }

    @Test
    public void orderIsCreatedSignedAndQueriedUnpaid() throws Exception {
        loginGuest();
        userCenter.setCreateOrderListener(new ICreateOrderListener() {
            public void onSuccess(int code, String msg) { heard.add(msg); }
            public void onFail(int code, String msg) { heard.add("fail " + code); }
        });
        userCenter.setObtainSignListener(new IObtainSignListener() {
            public void onSuccess(int code, String msg) { heard.add(msg); }
            public void onFail(int code, String msg) { heard.add("fail " + code); }
        });
        userCenter.setPayListener(new IPayListener() {
            public void onSuccess(int code, String msg) { heard.add("paid"); }
            public void onFail(int code, String msg) { heard.add("unpaid " + code + " " + msg); }
            public void onCancel(int code, String msg) { heard.add("cancel"); }
            public void onProcessing(int code, String msg) { heard.add("processing"); }
        });
        userCenter.launchPurchase("gem60", "cp-7", "{}", 600, "CNY", 1, "r1", "cpo", "Ann", 0, 3, 0, "", "60 gems");
        settle(3);
        JSONObject order = new JSONObject(heard.get(2));
        assertEquals("gem60", order.getString("iap_id"));
        assertEquals(600, order.getInt("realCurrencyAmount"));

        String signStr = "{\"amount\":\"6.0\",\"cpOrderId\":\"" + order.getString("order_id") + "\"}";
        userCenter.obtainSign(signStr, "md5");
        userCenter.queryOrder(order.getString("order_id"));
        settle(5);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signStr.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, new JSONObject(heard.get(3)).getString("sign"));
        assertTrue(heard.get(4), heard.get(4).startsWith("unpaid 2002 ") && heard.get(4).contains(order.getString("order_id")));
    }

    @Test
    public void idCardVerificationGivesTheAgeOrFails() throws Exception {
        loginGuest();
        userCenter.setIdCardVerificationResultLister(new IIdCardVerificationResultListener() {
            public void onSuccess(String result) { heard.add(result); }
            public void onFail(String msg, int code) { heard.add("fail " + code); }
        });
        userCenter.IdCardVerification("Wang Li", "11010519491231002X");
        userCenter.IdCardVerification("Wang Li", "110105194912310021");
        settle(4);

        JSONObject state = new JSONObject(heard.get(2));
        assertTrue(state.getBoolean("verified"));
        assertEquals(Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears(), state.getInt("age"));
        assertEquals("fail 3002", heard.get(3));
    }

    @Test
    public void sensorEventsReachTheirOwnCallbacks() throws Exception {
        SensorManager manager = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(manager).addSensor(accelerometer);
        shadowOf(manager).addSensor(gyroscope);
        userCenter.init(app);
        userCenter.setLoaderListener(loader("loader"));
        userCenter.setSensorListener(new ISensorListener() {
            public void onGravity(String json) { heard.add("gravity " + json); }
            public void onGyroscope(String json) { heard.add("gyroscope " + json); }
        });
        settle(1);
        userCenter.startGravitySensor();
        userCenter.startGyroscopeSensor();
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 9.75f, -1.25f}).build(), accelerometer);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{0.25f, 0f, 2f}).build(), gyroscope);
        settle(3);

        assertEquals("gravity {\"x\":0.5,\"y\":9.75,\"z\":-1.25}", heard.get(1));
        assertEquals("gyroscope {\"x\":0.25,\"y\":0,\"z\":2}", heard.get(2));
    }
}
