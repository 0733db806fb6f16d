// Stand-in for the evlato user-center plug-in SDK: the main class of the plug-in file
// (PluginConfig.TRACK_CLASS) that LoadClass reaches by reflection, and the core that
// com.evlato.sdk.Initialization links directly. Accounts, orders and real-name state are kept in
// the app's preferences; answers go to the Handler given to init, in the protocol
// com.quanorix.Initialization defines.
package com.evlato.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.evlato.sdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class TrackSdk {
    // Answer codes, the numbers of com.quanorix.Initialization's protocol.
    static final int LOGIN_SUCCESS = 1, LOGOUT_SUCCESS = 2, LOGIN_ERROR = 3;
    static final int PAY_SUCCESS = 4, PAY_FAIL = 5;
    static final int SENSOR_GRAVITY = 8, SENSOR_GYROSCOPE = 9;
    static final int THIRD_LOGIN_SUCCESS = 10, THIRD_LOGIN_FAIL = 11;
    static final int CREATE_ORDER_SUCCESS = 12, CREATE_ORDER_FAIL = 13;
    static final int SIGN_SUCCESS = 14, SIGN_FAIL = 15;
    static final int PHOTO_ALBUM_SUCCESS = 16, PHOTO_ALBUM_FAIL = 17;
    static final int FIRST_RUN = 18, FIRST_LOGIN = 19, HOT_UPDATE = 20, AB_TEST = 21;
    static final int REAL_NAME_SUCCESS = 22, REAL_NAME_FAIL = 23;
    static final int VERIFICATION_INFO_SUCCESS = 24, VERIFICATION_INFO_FAIL = 25;
    static final int VERIFY_SUCCESS = 26, VERIFY_FAIL = 27;
    static final int THIRD_VERIFICATION_SUCCESS = 28, THIRD_VERIFICATION_FAIL = 29;
    static final int ID_CARD_SUCCESS = 30, ID_CARD_FAIL = 31, PAY_RECORD = 32;

    // Error codes of the answers.
    static final int ERR_NOT_LOGGED_IN = 1001, ERR_NO_ACCOUNT = 1002;
    static final int ERR_BAD_ORDER = 2001, ERR_UNPAID = 2002, ERR_NO_ORDER = 2003, ERR_SIGN = 2004;
    static final int ERR_NAME = 3001, ERR_ID_NUMBER = 3002, ERR_NOT_VERIFIED = 3003, ERR_THIRD_VERIFY = 3004;
    static final int ERR_PHOTO = 4001;

    /** Seconds of play a getBehaviourJump ping stands for, and the daily allowance it counts against. */
    static final int PING_INTERVAL = 60;
    static final int DAILY_SECONDS = 3600;
    /** The server's clock: the day played, current_time_second and day_type follow it. */
    static Clock clock = Clock.systemDefaultZone();
    private static final int REQUEST_PHOTO_ALBUM = 0x7e01;
    private static final int REQUEST_PERMISSIONS = 0x7e02;
    private static final int GUEST = 1;

    static TrackSdk sInstance;
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final Context context;
    private final Handler handler;
    private final SharedPreferences prefs;
    private final List<Integer> sensorTypes = new ArrayList<>();
    private String openId;
    private Activity activity;
    private String lastOrderId = "";

    private TrackSdk(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        prefs = context.getSharedPreferences("evlato_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Starts the SDK; tells the handler whether this is the app's first run.
     */
    public static void init(Context context, Handler handler) {
        sInstance = new TrackSdk(context.getApplicationContext(), handler);
        boolean firstRun = !sInstance.prefs.getBoolean("has_run", false);
        sInstance.prefs.edit().putBoolean("has_run", true).apply();
        sInstance.send(FIRST_RUN, firstRun ? 1 : 0, null);
    }

    /** The calls kept for inspection: events, lifecycle and settings that have no answer. */
    public static List<String> calls() {
        return new ArrayList<>(calls);
    }

    static void record(String call) {
        LogUtils.log("call " + call);
        calls.add(call);
    }

    /** Marks an order paid; only a test's own call does this. */
    public static void markPaid(String orderId) throws JSONException {
        JSONObject order = sInstance.order(orderId);
        order.put("paid", true);
        sInstance.prefs.edit().putString("order_" + orderId, order.toString()).apply();
        sInstance.addRecord(order.getString("open_id"), order.getInt("realCurrencyAmount"));
    }

    /**
     * Sets the state the authority reports for the account's check (1: still in progress, 0:
     * done). Its delay cannot be computed here, so only a test's own call does this.
     */
    public static void setVerifyState(String openId, int state) throws JSONException {
        JSONObject stored = new JSONObject(sInstance.prefs.getString("realname_" + openId, "{}"));
        sInstance.prefs.edit().putString("realname_" + openId, stored.put("verify_state", state).toString()).apply();
    }

    private void send(int what, int arg1, String text) {
        handler.obtainMessage(what, arg1, 0, text).sendToTarget();
    }

    private void fail(int what, int code, String message) {
        send(what, code, error(code, message));
    }

    static String error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            return message;
        }
    }

    static String hash(String text, int hexChars) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, hexChars);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- account ----

    /** Logs in the device's guest account, created on the first login and kept in preferences. */
    public static void showLogin(Activity activity) {
        sInstance.loginGuest();
    }

    private void loginGuest() {
        String seed = prefs.getString("guest_seed", null);
        boolean created = seed == null;
        if (created) {
            seed = UUID.randomUUID().toString();
            prefs.edit().putString("guest_seed", seed).apply();
        }
        openId = hash("guest|" + seed, 24);
        Bundle data = new Bundle();
        data.putString("mode", "guest");
        data.putString("account_name", "guest_" + openId.substring(0, 6));
        data.putInt("account_type", GUEST);
        data.putString("open_id", openId);
        data.putString("access_token", hash(openId + "|" + System.currentTimeMillis(), 32));
        Message msg = handler.obtainMessage(LOGIN_SUCCESS);
        msg.setData(data);
        msg.sendToTarget();
        send(FIRST_LOGIN, created ? 1 : 0, null);
    }

    public void logout() {
        openId = null;
        send(LOGOUT_SUCCESS, 0, null);
    }

    /**
     * Logs in the channel account in the JSON ({"extra_str": account, "account_type": n}); the
     * open_id and the channel's account id are derived from it.
     */
    public void loginThirdAccount(String json) {
        try {
            JSONObject info = new JSONObject(json);
            String account = info.optString("extra_str");
            if (account.isEmpty()) {
                fail(THIRD_LOGIN_FAIL, ERR_NO_ACCOUNT, "no channel account in " + json);
                return;
            }
            int type = info.optInt("account_type");
            openId = hash("third|" + type + "|" + account, 24);
            boolean first = !prefs.getBoolean("login_" + openId, false);
            prefs.edit().putBoolean("login_" + openId, true).apply();
            JSONObject result = new JSONObject()
                    .put("code", 0)
                    .put("open_id", openId)
                    .put("access_token", hash(openId + "|" + System.currentTimeMillis(), 32))
                    .put("account_type", type)
                    .put("is_first_login", first)
                    .put("platform_info", new JSONObject().put("data",
                            new JSONObject().put("accountId", String.valueOf(Long.parseLong(hash(account, 12), 16)))));
            send(THIRD_LOGIN_SUCCESS, 0, result.toString());
        } catch (JSONException e) {
            fail(THIRD_LOGIN_FAIL, ERR_NO_ACCOUNT, "bad login JSON: " + e.getMessage());
        }
    }

    // ---- orders ----

    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int amount, String currency, int serverId,
                               String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        createOrder(iapId, cpOrderId, amount, currency, serverId, roleId, goodsName, null);
    }

    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int amount, String currency, int serverId,
                               String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        createOrder(iapId, cpOrderId, amount, currency, serverId, roleId, goodsName, null);
    }

    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int amount, String currency, int serverId,
                               String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel,
                               String paymentType, String goodsName) {
        createOrder(iapId, cpOrderId, amount, currency, serverId, roleId, goodsName, null);
    }

    /** The order as JSON with iap_id, cp_order_id, real_currency_amount, currency, goods_name. */
    public void launchPurchase(String orderJson) {
        try {
            JSONObject o = new JSONObject(orderJson);
            createOrder(o.optString("iap_id"), o.optString("cp_order_id"), o.optInt("real_currency_amount"),
                    o.optString("currency", "CNY"), o.optInt("server_id"), o.optString("role_id"), o.optString("goods_name"), null);
        } catch (JSONException e) {
            fail(CREATE_ORDER_FAIL, ERR_BAD_ORDER, "bad order JSON: " + e.getMessage());
        }
    }

    public void toPay(String iapId, String cpOrderId, String extraParams, int amount, String currency, int serverId,
                      String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        createOrder(iapId, cpOrderId, amount, currency, serverId, roleId, goodsName, null);
    }

    public void launchPurchaseWithNotifyUrl(String iapId, String cpOrderId, String extraParams, int amount, String currency, int serverId,
                                            String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel,
                                            String goodsName, String notifyUrl) {
        createOrder(iapId, cpOrderId, amount, currency, serverId, roleId, goodsName, notifyUrl);
    }

    /**
     * Creates an unpaid order of the logged-in account; its id is derived from the account and
     * the request.
     */
    private void createOrder(String iapId, String cpOrderId, int amount, String currency, int serverId, String roleId,
                             String goodsName, String notifyUrl) {
        if (openId == null) {
            fail(CREATE_ORDER_FAIL, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (amount <= 0 || iapId == null || iapId.isEmpty()) {
            fail(CREATE_ORDER_FAIL, ERR_BAD_ORDER, "bad order: iap_id " + iapId + ", amount " + amount);
            return;
        }
        try {
            String orderId = String.valueOf(Long.parseLong(hash(openId + "|" + cpOrderId + "|" + iapId + "|" + amount, 13), 16));
            JSONObject order = new JSONObject()
                    .put("order_id", orderId).put("orderId", orderId)
                    .put("iap_id", iapId).put("cp_order_id", cpOrderId)
                    .put("realCurrencyAmount", amount).put("realAmount", amount)
                    .put("currency", currency).put("goods_name", goodsName)
                    .put("server_id", serverId).put("role_id", roleId)
                    .put("notify_url", notifyUrl).put("open_id", openId).put("paid", false);
            prefs.edit().putString("order_" + orderId, order.toString()).apply();
            lastOrderId = orderId;
            send(CREATE_ORDER_SUCCESS, 0, order.toString());
        } catch (JSONException e) {
            fail(CREATE_ORDER_FAIL, ERR_BAD_ORDER, e.getMessage());
        }
    }

    private JSONObject order(String orderId) throws JSONException {
        String stored = prefs.getString("order_" + orderId, null);
        return stored == null ? null : new JSONObject(stored);
    }

    /** Answers the order's state on the pay listener: success when paid, else a failure. */
    public void queryOrder(String orderId) {
        try {
            JSONObject order = order(orderId);
            if (order == null) {
                fail(PAY_FAIL, ERR_NO_ORDER, "no order " + orderId);
            } else if (order.getBoolean("paid")) {
                send(PAY_SUCCESS, 0, order.toString());
            } else {
                send(PAY_FAIL, ERR_UNPAID, order.put("code", ERR_UNPAID).put("message", "unpaid").toString());
            }
        } catch (JSONException e) {
            fail(PAY_FAIL, ERR_NO_ORDER, e.getMessage());
        }
    }

    public String queryRawOrder(String orderId) {
        return prefs.getString("order_" + orderId, "");
    }

    public String tomGetOrderId() {
        return lastOrderId;
    }

    /** Signs str with the digest named by type (md5, sha-1, sha-256, ...), as lower-case hex. */
    public void obtainSign(String str, String type) {
        try {
            byte[] digest = MessageDigest.getInstance(type).digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            send(SIGN_SUCCESS, 0, new JSONObject().put("sign", hex.toString()).put("sign_type", type).toString());
        } catch (Exception e) {
            fail(SIGN_FAIL, ERR_SIGN, "cannot sign with " + type + ": " + e);
        }
    }

    public void addPayRecord(String orderId, int type, String payoff, String freeName, String areaId, String areaName,
                             String roleId, String roleName) {
        record("addPayRecord " + orderId + " " + type + " " + payoff);
        if (openId != null) {
            // The int argument is kept as the amount: it is the one the callers fill with it.
            addRecord(openId, type);
        }
    }

    private void addRecord(String account, int amount) {
        try {
            JSONArray records = new JSONArray(prefs.getString("pay_" + account, "[]"));
            records.put(new JSONObject().put("pay_time", System.currentTimeMillis() / 1000).put("real_currency_amount", amount));
            prefs.edit().putString("pay_" + account, records.toString()).apply();
        } catch (JSONException e) {
            LogUtils.log("addRecord: " + e);
        }
    }

    public void getPayRecord() {
        try {
            JSONArray records = new JSONArray(openId == null ? "[]" : prefs.getString("pay_" + openId, "[]"));
            send(PAY_RECORD, 0, new JSONObject().put("data", records).toString());
        } catch (JSONException e) {
            LogUtils.log("getPayRecord: " + e);
        }
    }

    // ---- real name ----

    /** Counts one ping of play time for the account today. */
    public void getBehaviourJump() {
        if (openId != null) {
            String key = playedKey();
            prefs.edit().putInt(key, prefs.getInt(key, 0) + PING_INTERVAL).apply();
        }
    }

    private String playedKey() {
        return "played_" + openId + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(clock.millis()));
    }

    /** The account's real-name state as LimitUtils reads it. */
    JSONObject realNameState() throws JSONException {
        JSONObject stored = new JSONObject(prefs.getString("realname_" + openId, "{}"));
        boolean verified = stored.optBoolean("verified");
        String birthday = stored.optString("birthday");
        int age = birthday.isEmpty() ? stored.optInt("age") : ageOf(birthday);
        int remaining = Math.max(0, DAILY_SECONDS - prefs.getInt(playedKey(), 0));
        // Minors may play on Fridays, Saturdays and Sundays: day_type 2, a workday 1.
        boolean weekend = LocalDate.now(clock).getDayOfWeek().compareTo(DayOfWeek.FRIDAY) >= 0;
        return new JSONObject()
                .put("code", 0).put("open_id", openId)
                .put("verified", verified).put("verify_state", stored.optInt("verify_state", verified ? 0 : -1))
                .put("age", age).put("birthday", birthday)
                .put("verification_open", true).put("limit_open", true).put("limit_before_login", false)
                .put("guardian_verification_open", false).put("guardian_verify_state", -1)
                .put("ping_interval", PING_INTERVAL).put("action_report", 2)
                .put("remaining_second_1", remaining).put("remaining_second_2", remaining)
                .put("day_type", weekend ? 2 : 1).put("current_time_second", clock.millis() / 1000);
    }

    private void answerState(int success, int failure) {
        if (openId == null) {
            send(failure, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        try {
            send(success, 0, realNameState().toString());
        } catch (JSONException e) {
            send(failure, ERR_NOT_LOGGED_IN, e.getMessage());
        }
    }

    public void isRealNameVerification() {
        answerState(REAL_NAME_SUCCESS, REAL_NAME_FAIL);
    }

    public void getVerificationInfo() {
        answerState(VERIFICATION_INFO_SUCCESS, VERIFICATION_INFO_FAIL);
    }

    /** There is no form here: a verified account succeeds, any other fails. */
    public void startVerifyActivity() {
        try {
            JSONObject state = openId == null ? null : realNameState();
            if (state != null && state.getBoolean("verified")) {
                send(VERIFY_SUCCESS, 0, state.toString());
                return;
            }
        } catch (JSONException e) {
            LogUtils.log("startVerifyActivity: " + e);
        }
        send(VERIFY_FAIL, ERR_NOT_VERIFIED, "not verified");
    }

    public void IdCardVerification(String name, String idNo) {
        IdCardVerification(name, idNo, 0);
    }

    /** Checks the ID number; a valid one verifies the account with the birth date it holds. */
    public void IdCardVerification(String name, String idNo, int sign) {
        if (openId == null) {
            send(ID_CARD_FAIL, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (name == null || name.trim().isEmpty()) {
            send(ID_CARD_FAIL, ERR_NAME, "name missing");
        } else {
            String birthday = birthdayOf(idNo);
            if (birthday == null) {
                send(ID_CARD_FAIL, ERR_ID_NUMBER, "invalid ID number");
            } else {
                saveRealName("{\"verified\":true,\"birthday\":\"" + birthday + "\"}");
                answerState(ID_CARD_SUCCESS, ID_CARD_FAIL);
            }
        }
    }

    /** A channel's verified age. */
    public void thirdVerificationInfo(int age) {
        if (openId == null || age <= 0) {
            send(THIRD_VERIFICATION_FAIL, openId == null ? ERR_NOT_LOGGED_IN : ERR_THIRD_VERIFY, "no verified age");
            return;
        }
        saveRealName("{\"verified\":true,\"age\":" + age + "}");
        answerState(THIRD_VERIFICATION_SUCCESS, THIRD_VERIFICATION_FAIL);
    }

    /** A channel's verified identity (pi); the age stays as known. */
    public void thirdVerificationPi(String pi) {
        if (openId == null || pi == null || pi.isEmpty()) {
            send(THIRD_VERIFICATION_FAIL, openId == null ? ERR_NOT_LOGGED_IN : ERR_THIRD_VERIFY, "no pi");
            return;
        }
        try {
            JSONObject stored = new JSONObject(prefs.getString("realname_" + openId, "{}"));
            saveRealName(stored.put("verified", true).put("pi", hash(pi, 16)).toString());
        } catch (JSONException e) {
            LogUtils.log("thirdVerificationPi: " + e);
        }
        answerState(THIRD_VERIFICATION_SUCCESS, THIRD_VERIFICATION_FAIL);
    }

    private void saveRealName(String json) {
        prefs.edit().putString("realname_" + openId, json).apply();
    }

    /**
     * The birth date (yyyyMMdd) of an 18-character resident ID number whose check character and
     * date are valid, else null.
     */
    static String birthdayOf(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idNo.charAt(17))) {
            return null;
        }
        String birthday = idNo.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            return date.after(new Date()) || birthday.compareTo("1900") < 0 ? null : birthday;
        } catch (ParseException e) {
            return null;
        }
    }

    static int ageOf(String birthday) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return monthDay < Integer.parseInt(birthday.substring(4)) ? age - 1 : age;
    }

    public void getThirdVerifyAge(String roleId) {
        record("getThirdVerifyAge " + roleId);
    }

    // ---- device ----

    public static void startGravitySensor() {
        sInstance.startSensor(Sensor.TYPE_ACCELEROMETER, SENSOR_GRAVITY);
    }

    public static void startGyroscopeSensor() {
        sInstance.startSensor(Sensor.TYPE_GYROSCOPE, SENSOR_GYROSCOPE);
    }

    /** Sends each reading of the sensor as {"x","y","z"}; a second start of a type is ignored. */
    private void startSensor(int type, final int what) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager.getDefaultSensor(type);
        if (sensor == null || sensorTypes.contains(type)) {
            LogUtils.log("sensor " + type + (sensor == null ? " missing" : " already started"));
            return;
        }
        sensorTypes.add(type);
        manager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    send(what, 0, new JSONObject().put("x", (double) event.values[0])
                            .put("y", (double) event.values[1]).put("z", (double) event.values[2]).toString());
                } catch (JSONException e) {
                    LogUtils.log("sensor: " + e);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public static void startLocation() {
        record("startLocation");
    }

    public void startVibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    public static String getPhoneMessages() {
        DisplayMetrics metrics = sInstance.context.getResources().getDisplayMetrics();
        try {
            return new JSONObject().put("brand", Build.BRAND).put("model", Build.MODEL)
                    .put("manufacturer", Build.MANUFACTURER).put("os_version", Build.VERSION.RELEASE)
                    .put("sdk_int", Build.VERSION.SDK_INT).put("screen_width", metrics.widthPixels)
                    .put("screen_height", metrics.heightPixels).put("density", (double) metrics.density).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** {"has_notch", "notch_height"} from the default display's cutout. */
    public static String getPhoneNotchInfo() {
        int height = 0;
        boolean notch = false;
        if (Build.VERSION.SDK_INT >= 29) {
            Display display = ((WindowManager) sInstance.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayCutout cutout = display.getCutout();
            notch = cutout != null && !cutout.getBoundingRects().isEmpty();
            height = cutout == null ? 0 : cutout.getSafeInsetTop();
        }
        try {
            return new JSONObject().put("has_notch", notch).put("notch_height", height).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static void gotoMarket() {
        sInstance.view(Uri.parse("market://details?id=" + sInstance.context.getPackageName()));
    }

    public void goToWeb(String url, int isLandScape) {
        view(Uri.parse(url));
    }

    public void goToWebDialog(String url, int isLandScape) {
        view(Uri.parse(url));
    }

    private void view(Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtils.log("nothing opens " + uri);
        }
    }

    /** Asks for the permissions the app declares and does not hold yet. */
    public static void requestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> missing = new ArrayList<>();
            for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("requestPermissions: " + e);
        }
    }

    /** Opens the image picker; the chosen image's uri comes back through onActivityResult. */
    public void jumpPhotoAlbum() {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PHOTO_ALBUM);
        } catch (RuntimeException e) {
            send(PHOTO_ALBUM_FAIL, ERR_PHOTO, error(ERR_PHOTO, "no picker: " + e));
        }
    }

    public void restartApp() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    // ---- configuration ----

    public void getABTestVersion() {
        String account = openId != null ? openId : prefs.getString("guest_seed", "");
        try {
            String version = Integer.parseInt(hash(account, 2), 16) % 2 == 0 ? "A" : "B";
            send(AB_TEST, 0, new JSONObject().put("open_id", account).put("version", version).toString());
        } catch (JSONException e) {
            LogUtils.log("getABTestVersion: " + e);
        }
    }

    /** No update is published for any version here. */
    public void getHotUpdateConfig(int gameVersionCode) {
        try {
            send(HOT_UPDATE, 0, new JSONObject().put("game_version_code", gameVersionCode).put("need_update", false).toString());
        } catch (JSONException e) {
            LogUtils.log("getHotUpdateConfig: " + e);
        }
    }

    public String getConfigUrl(int type) {
        return "https://api.sdk.example/v2/config/" + type;
    }

    // ---- lifecycle ----

    public void onActivityCreate(Activity activity) {
        this.activity = activity;
        record("onActivityCreate " + activity.getLocalClassName());
    }

    public void onActivityResume() {
        record("onActivityResume");
    }

    public void onActivityRestart() {
        record("onActivityRestart");
    }

    public void onActivityPause() {
        record("onActivityPause");
    }

    public void onActivityStop() {
        record("onActivityStop");
    }

    public void onActivityDestroy() {
        record("onActivityDestroy");
        activity = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        record("onConfigurationChanged " + newConfig.orientation);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PHOTO_ALBUM) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            send(PHOTO_ALBUM_SUCCESS, 0, data.getData().toString());
        } else {
            send(PHOTO_ALBUM_FAIL, ERR_PHOTO, error(ERR_PHOTO, "no image chosen"));
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult " + requestCode + " " + permissions.length);
    }

    // ---- events and settings (recorded) ----

    public void onEvent(int eventId, LinkedList args) {
        record("onEvent " + eventId + " " + args);
    }

    public void customizeEvent(LinkedList args) {
        record("customizeEvent " + args);
    }

    public void customizeEventToALiYun(LinkedList args) {
        record("customizeEventToALiYun " + args);
    }

    public void addThirdUser(int type, String userId, String nick, String userIcon, String nickName, String userUrl, String avatarUrl, String name) {
        record("addThirdUser " + type + " " + userId);
    }

    public void initAliyunParameter(String type, String accessKeyId, String accessKeySecret) {
        record("initAliyunParameter " + type);
    }

    public void sendAliyun(String pw, String param1, String param2, String param3, String param4) {
        record("sendAliyun " + pw + " " + param1 + " " + param2 + " " + param3 + " " + param4);
    }

    public void accountAuthEnd() {
        record("accountAuthEnd");
    }

    public void setFloatViewLocation(int isHidden) {
        record("setFloatViewLocation " + isHidden);
    }

    public void setFloatViewLocation(int isHidden, int leftPadding, int topPadding) {
        record("setFloatViewLocation " + isHidden + " " + leftPadding + " " + topPadding);
    }

    public void showFloatView() {
        record("showFloatView");
    }

    public void hiddenFloatView() {
        record("hiddenFloatView");
    }

    public void startUserCenter() {
        record("startUserCenter");
    }

    public void commonPayVerify(String orderInfo) {
        record("commonPayVerify " + orderInfo);
    }

    public void renewPostCommonPayVerify(String extraStr) {
        record("renewPostCommonPayVerify " + extraStr);
    }

    public void tomSelectPay(String params) {
        record("tomSelectPay " + params);
    }

    public void isSingleGame(boolean single) {
        record("isSingleGame " + single);
    }

    public void setLogFileEnable(boolean enable, int localServerLog) {
        record("setLogFileEnable " + enable + " " + localServerLog);
    }

    public void bindO7UID(String uid) {
        record("bindO7UID " + uid);
    }

    public void setOAID(String oaid) {
        record("setOAID " + oaid);
    }

    public void setO7Uid(String uid) {
        record("setO7Uid " + uid);
    }

    /**
     * Forgets the player's account: the device's guest account and what is stored under the
     * logged-in open_id. The next login makes a new guest account.
     */
    public void cancelAccountData() {
        record("cancelAccountData " + openId);
        SharedPreferences.Editor editor = prefs.edit().remove("guest_seed");
        for (String key : prefs.getAll().keySet()) {
            if (openId != null && key.contains(openId)) {
                editor.remove(key);
            }
        }
        editor.apply();
        openId = null;
    }

    public void getGameMandatoryUpdateConfig() {
        record("getGameMandatoryUpdateConfig");
    }
}
