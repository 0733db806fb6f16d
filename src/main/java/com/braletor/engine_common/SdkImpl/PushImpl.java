/*
 * Wraps XinGePushManager in a lazily created singleton, switched on when the "push_xinge" config
 * key equals "0", and exposes registration, incoming message events, local notifications, token
 * lookup and account binding. initPush must run first because it creates the manager. Until then,
 * every other method returns early, or getToken returns an empty string. The caller's
 * IPushListener is stored in one field that the event handler and the registration callbacks both
 * read when their callbacks fire. Incoming events are reduced to a single message string, and for
 * some event ids that string is taken from the "content" field of a JSON payload.
 */
package com.braletor.engine_common.SdkImpl;

import android.content.Context;

import com.bradedex.pushlib.base.BasePushManager;
import com.bradedex.pushlib.eventbus.EventListener;
import com.bradedex.pushlib.xinge.XinGePushManager;
import com.braletor.engine_common.listener.IPushListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

import org.json.JSONObject;

/**
 * 信鸽推送
 */
public class PushImpl {
    private static final String OPEN_XIN_GE_SDK = "0";

    private boolean isOpenXinGe = false;
    private XinGePushManager xg;
    private static PushImpl sPushImpl;
    /**
     * Null until the first setPushListener call, so any event or registration result that arrives
     * before then is not forwarded.
     */
    private IPushListener mIPushListener;

    private PushImpl() {
        isOpenXinGe = OPEN_XIN_GE_SDK.equals(SdkConfig.getInstance().getKey("push_xinge"));
        LogUtils.d("PushImpl--openXinGe : " + isOpenXinGe);

    }

    public static PushImpl getInstance() {

        if (sPushImpl == null) {
            synchronized (PushImpl.class) {
                if (sPushImpl == null) {
                    sPushImpl = new PushImpl();
                }
            }
        }

        return sPushImpl;
    }


    /**
     * A second call replaces xg with whatever getInstance(context) returns. With the flag off, xg
     * stays null, so every later method here returns early.
     */
    public void initPush(Context context){
        LogUtils.d("PushImpl--init");
        if(isOpenXinGe){
            xg = XinGePushManager.getInstance(context);

        }
    }

    public void setPushListener(final IPushListener iPushListener){
        LogUtils.d("PushImpl--setPushListener");
        // Push off, or initPush not run yet: nothing to attach to.
        if (!isOpenXinGe || xg == null) {
            return;
        }

        // Kept so that registerPush callbacks and the event listener reach the newest listener.
        boolean attached = mIPushListener != null;
        mIPushListener = iPushListener;
        if (attached) {
            return;
        }

        // Only the first call adds the event listener to xg.
        xg.addEventListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object eventData) {
                try {
                    String msg = "";
                    switch (eventId) {
                        case 2:
                            LogUtils.d("ON_NOTIFACTION_CLICKED");
                            break;
                        case 1:
                            LogUtils.d("ON_PUSH_MESSAGE");
                            // A payload that is not a String throws ClassCastException, and the
                            // catch below handles it.
                            msg = (String) eventData;
                            break;
                        case 3:
                            LogUtils.d("HUAWEI_PUSH_MESSAGE");
                            msg = (String) eventData;
                            // For example, {"content":"hi"} yields "hi". A payload without that
                            // key yields "" from optString, while text that is not JSON throws.
                            JSONObject jsonObject = new JSONObject(msg);
                            msg = jsonObject.optString("content");
                            break;
                        case 5:
                            LogUtils.d("MEIZU_PUSH_MESSAGE");
                            msg = (String) eventData;
                            // Only text containing "}" is parsed. Plain "hello" is passed through
                            // as it is, while {"content":"x"} becomes "x".
                            if (msg.contains("}")){
                                JSONObject json = new JSONObject(msg);
                                msg = json.optString("content");
                            }
                            break;
                        case 4:
                            LogUtils.d("XIAOMI_PUSH_MESSAGE");
                            msg = (String) eventData;
                            break;
                        default:
                            break;
                    }
                    if (mIPushListener != null) {
                        mIPushListener.onMessage(msg);
                    }

                } catch (Exception e) {
                    // A cast or JSON failure skips the onMessage call, so the listener gets
                    // nothing for that event.
                    LogUtils.d("PushImpl--setPushListener error : "+ e.getCause());
                    e.printStackTrace();
                }
            }
        });

    }

    public void registerPush(){
        LogUtils.d("PushImpl--registerPush");
        if(!isOpenXinGe || xg == null){
            return;
        }
        // Each call registers a fresh callback with xg, and the callback looks up the current
        // listener only when a result arrives.
        xg.register(new BasePushManager.OnRegisterPushListener() {
            @Override
            public void onRegisterSuccess(Object token) {
                LogUtils.d("PushImpl--onRegisterSuccess");
                if(mIPushListener != null){
                    // The token object is passed on as its toString() form.
                    mIPushListener.onRegisterSuccess(token.toString());
                }
            }

            @Override
            public void onRegisterFail(int errCode, String msg) {
                LogUtils.d("PushImpl--onRegisterFail : "+ msg);
                if(mIPushListener != null){
                    mIPushListener.onRegisterFail(msg);
                }
            }
        });
    }

    public void addLocalNotification(Context context, String builder){
        LogUtils.d("PushImpl--addLocalNotification");
        if(!isOpenXinGe || xg == null){
            return;
        }
        xg.addLocalNotification(context,builder);
    }

    public void clearLocalNotifications(Context context){
        LogUtils.d("PushImpl--clearLocalNotifications");
        if(isOpenXinGe && xg != null){
            xg.clearLocalNotifications(context);
        }
    }

    public void cancelAllNotifaction(Context context) {
        LogUtils.d("PushImpl--cancelAllNotifaction");
        if(isOpenXinGe && xg != null){
            xg.clearLocalNotifications(context);
        }
    }

    public String getToken(){
        LogUtils.d("PushImpl--getToken");
        if(!isOpenXinGe || xg == null){
            // Unlike the O7 wrapper, which returns null, this method returns an empty string when
            // push is unavailable.
            return "";
        }
        return xg.getToken();
    }

    /**
     * The account type and token are passed to xg as given, with no checks here.
     */
    public void bindAccount(int type,String token){
        LogUtils.d("PushImpl--bindAccount");
        if(isOpenXinGe && xg != null){
            xg.bindAccount(type,token);
        }
    }
}
