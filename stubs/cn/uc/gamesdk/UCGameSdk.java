// Stand-in for the UC (9game) game SDK: init, login, logout, exit dialog and pay of the UC channel. Results go, posted
// on the main thread, to the registered receivers' @Subscribe(event = N) methods. Pay never takes money: the pay
// window closes unpaid (events 7 and 8).
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    private static final int INIT_SUCCEEDED = 1, INIT_FAILED = 2, LOGIN_SUCCEEDED = 4, LOGIN_FAILED = 5,
            ORDER_CREATED = 7, PAY_EXITED = 8, LOGOUT_SUCCEEDED = 13, LOGOUT_FAILED = 14, EXIT_CONFIRMED = 15,
            EXIT_CANCELED = 16;
    private static final String[] PAY_KEYS = {"callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId",
            "signType", "sign"};
    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    /** 0 until initSdk got a game id. */
    private int gameId;
    private String account;
    private String loginRefusal;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /** Event 1, or 2 when "gameParams" holds no game id. */
    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        Object info = params == null ? null : params.get("gameParams");
        if (!(info instanceof ParamInfo) || ((ParamInfo) info).getGameId() <= 0) {
            deliver(INIT_FAILED, "gameParams has no game id");
            return;
        }
        gameId = ((ParamInfo) info).getGameId();
        deliver(INIT_SUCCEEDED, null);
    }

    /** Test's call: the next login is refused with this reason (event 5). */
    public void refuseNextLogin(String reason) {
        loginRefusal = reason;
    }

    /** Signs the device's UC account in: event 4 with its session id in this game, or 5 when refused. */
    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        String refusal = loginRefusal;
        loginRefusal = null;
        if (refusal != null) {
            deliver(LOGIN_FAILED, refusal);
            return;
        }
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        account = "uc_" + (androidId != null ? androidId : activity.getPackageName());
        String seed = gameId + "/" + account;
        deliver(LOGIN_SUCCEEDED, UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
    }

    /** Event 13, or 14 when no account is signed in. */
    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        if (account == null) {
            deliver(LOGOUT_FAILED, "no account is signed in");
            return;
        }
        account = null;
        deliver(LOGOUT_SUCCEEDED, "signed out");
    }

    /** Shows the exit dialog: Exit answers 15, Cancel or back answers 16. */
    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(EXIT_CONFIRMED, "exit");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(EXIT_CANCELED, "cancel");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        deliver(EXIT_CANCELED, "cancel");
                    }
                })
                .show();
    }

    /**
     * Opens the pay window for a signed order. Nothing is charged: the window closes unpaid, answering 7 (order
     * created) and 8 (window closed) with the UC order made from the game's order.
     */
    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        for (String key : PAY_KEYS) {
            if (params == null || params.get(key) == null || String.valueOf(params.get(key)).isEmpty()) {
                throw new IllegalArgumentException("pay: missing " + key);
            }
        }
        String cpOrderId = String.valueOf(params.get("cpOrderId"));
        String amount = String.valueOf(params.get("amount"));
        if (!(Double.parseDouble(amount) > 0)) {
            throw new IllegalArgumentException("pay: amount " + amount);
        }
        String seed = gameId + "/" + params.get("accountId") + "/" + cpOrderId;
        OrderInfo order = new OrderInfo("uc" + Integer.toHexString(seed.hashCode()), cpOrderId, amount);
        deliver(ORDER_CREATED, order);
        deliver(PAY_EXITED, order);
    }

    private static void requireActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
    }

    private void requireReady(Activity activity) throws AliLackActivityException, AliNotInitException {
        requireActivity(activity);
        if (gameId == 0) {
            throw new AliNotInitException("the SDK is not initialised");
        }
    }

    /** Calls each receiver's methods subscribed to event, with data if they take an argument. */
    private void deliver(final int event, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    for (Class<?> c = receiver.getClass(); c != SDKEventReceiver.class; c = c.getSuperclass()) {
                        for (Method method : c.getDeclaredMethods()) {
                            Subscribe subscribe = method.getAnnotation(Subscribe.class);
                            if (subscribe != null && subscribes(subscribe.event(), event)) {
                                invoke(receiver, method, data);
                            }
                        }
                    }
                }
            }
        });
    }

    private static boolean subscribes(int[] events, int event) {
        for (int e : events) {
            if (e == event) {
                return true;
            }
        }
        return false;
    }

    private static void invoke(SDKEventReceiver receiver, Method method, Object data) {
        try {
            method.setAccessible(true);
            method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0] : new Object[]{data});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("UC event to " + method, e);
        }
    }
}
