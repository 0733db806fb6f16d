/*
 * Enforces minor play-time and recharge limits through one shared instance. After init stores the
 * Activity and channel, checkIsVerify starts a login, and most successful verification replies are
 * passed into parseUsercenterJson. That method writes the switches, the age and a server-time
 * offset to the "limit" SharedPreferences and rebuilds the time and charge limit lists. Two
 * periodic jobs then enforce the limits: a Timer task adds pingInterval seconds of play to
 * appStartRemaingTime, and every 30 seconds a scheduled check asks isShowIDCardView whether a
 * block is due, and if so showIDCardView shows a tip and clears shouldCountTime. allowToCharge
 * gates each purchase against single and per-period caps in cents, and updateMothTotalMoney
 * records finished ones. Most checks read preferences through getSP, so init must run first, and
 * the periodic work idles while mOpenId is empty or shouldCountTime is false.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.quanorix.Initialization;
import com.quanorix.listener.IdCardVerificationResultListener;
import com.quanorix.listener.IsVerificationResultListener;
import com.quanorix.listener.PayRecordListener;
import com.quanorix.listener.ThirdVerificationResultListener;
import com.quanorix.listener.VerificationResultListener;
import com.ixtenix.talkingfriends.bradedex.listener.CanCahrgeMoneyCallback;
import com.ixtenix.talkingfriends.bradedex.listener.ChannnelVerificationCallBack;
import com.ixtenix.talkingfriends.bradedex.listener.IsVerificationCallBack;
import com.ixtenix.talkingfriends.bradedex.listener.LimitMoneyListener;
import com.ixtenix.talkingfriends.bradedex.listener.LoadRealMsgListener;
import com.ixtenix.talkingfriends.bradedex.listener.LoaderIsVerifyListener;
import com.ixtenix.talkingfriends.bradedex.listener.OnLimitBeforeLoginListener;
import com.ixtenix.talkingfriends.bradedex.listener.OnRealNameReplyListener;
import com.ixtenix.talkingfriends.bradedex.listener.OnRealNameResultListener;
import com.ixtenix.talkingfriends.bradedex.listener.RemainingTimeCallback;
import com.ixtenix.talkingfriends.bradedex.listener.VerificationResultCallBack;
import com.ixtenix.talkingfriends.bradedex.real.RealNameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance, reached through getInstance, holds the session state: the logged-in openId, the
 * server-time offset, the limit lists and the dialogs. The static holders LimitChecker and
 * LimitManager keep the charge totals and records that this class resets on login and refills from
 * replies.
 */
public class LimitUtils {
    /**
     * Single worker thread for scheduleTimeStart. Each call to scheduleTimeStart adds another
     * 30-second repeating check to it, and because the field is static it outlives any one
     * instance.
     */
    private static final ScheduledExecutorService excutor;
    /**
     * Created on the first getInstance call and never reset, so session state survives logout
     * except for what onLogout clears by hand.
     */
    private static LimitUtils instance;
    private final String TAG = "LIBADS_LimitUtils";
    private Activity mActivity;
    private SharedPreferences sp;
    /**
     * Wall-clock millis at the last onResume or onGameTimeEnd. It stays 0 until one of them runs,
     * and onGameTimeEnd detects that case.
     */
    private long startTime;
    /**
     * Set together with isAdults only through setData. When an allowance runs out,
     * isShowIDCardView uses the pair to decide whether the child flag or the visitor flag is
     * stored in preferences.
     */
    private boolean isVisotor;
    private boolean isAdults;
    private CountdownPage dialogAuthenty;
    private LimitTipDialog dialog;
    /**
     * Set by checkIsVerify and cleared by onLogout. While it is empty, the timer task, the
     * scheduled check and isShowIDCardView do nothing, and LimitManager totals are not loaded.
     */
    private String mOpenId;
    /**
     * Visitor trial length in minutes. visitorTimeEnd reports it as 60 * 60 = 3600 seconds of
     * session_duration.
     */
    private int visitorTime = 60;
    private int day = 15;
    /**
     * Default weekday allowance in minutes. It is used only when the server sends no
     * total_minute_limit_array and the user is under 18, giving 90 * 60 = 5400 seconds over
     * childDay days.
     */
    private int childTime = 90;
    private int childDay = 1;
    /**
     * Default holiday allowance in minutes. It is used when day_type is 2 and holiday_limit_minute
     * is not positive, giving 180 * 60 = 10800 seconds.
     */
    private int holidayTime = 180;
    /**
     * Charge amounts here are in cents, like maxSingleAmount: 5000 prints as 5000 / 100 = 50 in
     * the refusal message. The *_month values are the default totals over child_month days.
     */
    private int child8_16Money_single = 5000;
    private int child8_16Money_month = 20000;
    /**
     * Period length in days for the default charge limit item. It is used only when the server
     * sends no total_amount_limit_array.
     */
    private int child_month = 30;
    private int child16_18Money_single = 10000;
    private int child16_18Money_month = 40000;

    /**
     * Channels whose names make init store isChannelVerfy true, which routes unverified users to
     * channelVerifyInterface instead of RealNameActivity. Several other checks compare
     * mChannelName against the same two strings written out, so adding a name here does not change
     * those checks.
     */
    private List<String> channelList = Arrays.asList("huawei", "huaweisingle");
    private String mChannelName = "bradedex"; //渠道名称
    /**
     * Allowed play window for minors, as seconds since midnight: 72000 = 20 * 3600 is 20:00 and
     * 75600 is 21:00. parseUsercenterJson overwrites both only when the server gives a positive
     * start and a positive end. The HH:mm strings below are used only in message text.
     */
    private int underageStartTimeSec = 72000;   //从服务器获取
    private int underageEndTimeSec = 75600;
    private String mStartTimeSec = "20:00";
    private String mEndTimeSec = "21:00";
    /**
     * Single-charge cap in cents, where -1 means no cap is known. While it is -1, isAllowRecharge
     * skips LimitChecker.checkCharge and allows the charge. Only parseUsercenterJson sets it and
     * nothing resets it, so an age outside both default bands keeps the previous value.
     */
    private int maxSingleAmount = -1;

    /**
     * Master gate for time enforcement. It is set true on login, resume and each parsed reply, and
     * false on pause and whenever a block dialog is shown, so one block stops further ticks until
     * something sets it again.
     */
    private boolean shouldCountTime = false;
    private RemainingTimeCallback mRemainingTimeCallback;
    /**
     * Seconds of play counted this session. Each timer tick raises it by pingInterval and the
     * checks compare it with remainingTotal; parseUsercenterJson and onLogout reset it to 0.
     */
    private int appStartRemaingTime;
    /**
     * Makes loaderIsVerifyListener fire only for the first parsed reply after login; onLogout
     * clears it.
     */
    private boolean isFirstLoad = false;
    private WarmTipDialog dialogBanHao;
    /**
     * mCurrentTimeSecond is the server epoch seconds minus the device uptime seconds at the moment
     * of the reply. Adding the current uptime back gives server time that ignores later changes to
     * the device clock.
     */
    private Long mServiceTimeSecond;//时间戳（秒）
    private Long mLocationTimeSecond;
    private Long mCurrentTimeSecond;
    /**
     * Set from outside through accountType(). The values 2 and 4 switch the unverified recharge
     * refusal to the account wording; it is -1 until set.
     */
    private int accountType = -1;
    private int mAge = 0;
    /**
     * Time limits store seconds and charge limits store cents, and each LimitItem pairs a period
     * in days with a total. Both lists are rebuilt on every parseUsercenterJson and are null
     * before the first one; isAllowRecharge calls size() on the charge list, so it expects a
     * parsed reply first.
     */
    private List<LimitItem> gameTimeLimitList;
    private List<LimitItem> gameChargeLimitList;
    private ChannelVerifyInterface channelVerifyInterface;
    private LoaderIsVerifyListener loaderIsVerifyListener;
    private OnLimitBeforeLoginListener mOnLimitBeforeLoginListener;

    public LimitUtils() {
    }

    /**
     * Only affects which refusal text isAllowRecharge shows to unverified users.
     */
    public void accountType(int accountType) {
        Logger2.info("LIBADS_LimitUtils", "accountType: " + accountType);
        this.accountType = accountType;
    }

    public int getAccountType() {
        return accountType;
    }

    static {
        excutor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Lazily creates the one shared instance. The constructor sets nothing, so init must still run
     * with an Activity before getSP or any dialog method works.
     */
    public static LimitUtils getInstance() {
        if (instance == null) {
            instance = new LimitUtils();
        }
        return instance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Starts the periodic block check: 10 s after the call and then every 30 s, on the executor
     * thread, it asks isShowIDCardView and shows the block if one is due. The task returns early
     * while mOpenId is empty or counting is off, so it can be started before login. Calling this
     * twice schedules two independent tasks.
     */
    public void scheduleTimeStart() {
        excutor.scheduleAtFixedRate(() -> {
            if (TextUtils.isEmpty(mOpenId) || !shouldCountTime) {
                return;
            } else {
                Logger2.info("LIBADS_LimitUtils", "scheduleTimeStart");
                if (getInstance().isShowIDCardView())
                    getInstance().showIDCardView();
            }
        }, 10, 30, TimeUnit.SECONDS);
    }

    /**
     * Blocks play outside the allowed time for the current day type and returns whether it did. It
     * returns false without checks when counting is off. On a non-holiday it always blocks; on a
     * holiday it blocks only outside the underage window by server time. It reads the sp field
     * directly, so getSP must have run first.
     */
    public boolean setHuaweiDuration(int nowDuration) {
        if (!shouldCountTime)
            return false;
        Logger2.info("LIBADS_LimitUtils", "华为时长：" + nowDuration + "---未成年总时长:" + (LimitChecker.isHoliday ? holidayTime * 60 : childTime * 60));
        if (!LimitChecker.isHoliday) {//工作日
            Logger2.info("LIBADS_LimitUtils", "非节假日");
            startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("age", "17");
                // session_duration comes from the limitPeriodTime preference, and is -1 when that
                // key is absent.
                jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                jsonObject.putOpt("reason", 0);
                sendEventId(188, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Counting stops after the block, so the timer and scheduled checks stay idle until
            // onResume or a new reply turns counting on again.
            setShouldCountTime(false);
            return true;
        }
        //节假日
        String nowDeviceSec = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINESE).format(new Date());
        String[] parts = nowDeviceSec.split("-");
        Integer.parseInt(parts[3]);
        Integer.parseInt(parts[4]);
        int mstartDefault = underageStartTimeSec;
        int mEndtDefault = underageEndTimeSec;
        Logger2.info("LIBADS_LimitUtils", "nowDeviceSec:" + nowDeviceSec + " mstartDefault:" + mstartDefault + "  mEndtDefault:" + mEndtDefault);
        // Compared with server time, not the device time formatted above, so changing the phone
        // clock does not move the window. Both ends are inclusive: at 21:00 the value 75600 still
        // passes, and at 21:01 it is 75660 and blocks.
        int nowServiceCurrent = getNowServiceCurrent();
        if (nowServiceCurrent < mstartDefault || nowServiceCurrent > mEndtDefault) {
            Logger2.info("LIBADS_LimitUtils", "未成年人" + mEndtDefault / 3600 + "点-" + mstartDefault / 3600 + "点不能游戏");
            startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("age", "17");
                jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                jsonObject.putOpt("reason", 0);
                sendEventId(188, jsonObject.toString());
                TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setShouldCountTime(false);
            return true;
        }
        return false;
    }

    //服务器当前时间在当天中的秒数
    private int getNowServiceCurrent() {
        // Requires mCurrentTimeSecond from a parsed reply; before any reply, unboxing the null
        // Long throws. Example: a reply at uptime 500 s with server time 1,000,000 gives an offset
        // of 999,500, and 600 s later uptime 1100 gives 1,000,600.
        long newServiceSec = SystemClock.elapsedRealtime() / 1000 + mCurrentTimeSecond;
        // Formatting uses the device's default time zone, and only the hours and minutes are kept,
        // so 20:59:59 counts as 75540 seconds.
        String newServiceTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINESE).format(new Date(newServiceSec * 1000));
        String[] newSec = newServiceTime.split("-");
        Integer newHour = Integer.parseInt(newSec[3]);
        Integer newMinute = Integer.parseInt(newSec[4]);
        int nowServiceCurrent = newHour * 3600 + newMinute * 60;
        Logger2.info("LIBADS_LimitUtils", "newServiceTime:" + newServiceTime + " nowServiceCurrent: " + nowServiceCurrent);
        return nowServiceCurrent;
    }

    /**
     * Pushes the remaining allowance to mRemainingTimeCallback, for minors only. Age comes from
     * preferences with default 0, so an unknown age counts as a minor. cancelType 1, which onPause
     * passes, suppresses the callback. Example: remainingTotal 3600 and appStartRemaingTime 600
     * report 3000.
     */
    private void updateTodayGameTime(int nowSec, int cancelType) {
        if (TextUtils.isEmpty(mOpenId) || gameTimeLimitList == null)
            return;
        int age = getSP().getInt("age", 0);
        if (age >= 18) {
            Logger2.info("LIBADS_LimitUtils", "isShowIDCardView:age >=18 ");//无限额
            return;
        }
        if (mRemainingTimeCallback != null && cancelType != 1) {
            if (appStartRemaingTime < remainingTotal) {
                int remainingTime = remainingTotal - appStartRemaingTime;
                mRemainingTimeCallback.remainingTime(remainingTime);
            }
        }
    }

    /**
     * Closes one play interval and starts the next. The elapsed seconds since startTime are passed
     * on only when they are above 2.
     */
    public void onGameTimeEnd(int cancelType) {
        long endTime = System.currentTimeMillis();
        int nowSec = (int) ((endTime - startTime) / 1000);
        // If startTime is still 0, the elapsed value equals the epoch seconds of endTime, and this
        // test skips that interval.
        if (nowSec > 2 && nowSec != endTime / 1000) {
            updateTodayGameTime(nowSec, cancelType);
        }
        // Restarted whether or not the interval was used, so a short interval is dropped, not
        // carried over.
        startTime = System.currentTimeMillis();
    }


    //平台反馈结果
    private VerificationResultListener verificationResultListener = new VerificationResultListener() {
        // Registered by init for real-name results. On failure the user becomes a visitor, and the
        // static LimitTipDialog.tipType picks the follow-up: the time tip is shown again, or a
        // recharge tip becomes code 1003 with zero allowed for limitMoneyListener.
        @Override
        public void onFail(String error, int code) {
            Logger2.info("LIBADS_LimitUtils", "验证失败:  " + error + "  " + code);
            setData(true, false);
            if (LimitTipDialog.tipType.equals("防沉迷提示")) {
                startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", "体验时间结束，请前往实名认证。", true, "前往实名");
            } else if (LimitTipDialog.tipType.equals("无法充值")) {
                setLimitMoney(1003, 0);//没有实名，不让充值
            }
            if (mVerificationResultCallBack != null)
                mVerificationResultCallBack.onFail(error, code);
        }

        // Success goes through setRealMsgUpdate, which refreshes the remaining seconds and then
        // parses the whole reply.
        @Override
        public void onSuccess(String result) {
            setRealMsgUpdate(result);
        }
    };

    /**
     * Rebuilds LimitManager.limitRecords from the reply's data array of pay_time and
     * real_currency_amount. The list is cleared first, so if parsing fails partway, only the
     * records read before the failing entry remain.
     */
    private PayRecordListener payRecordListener = new PayRecordListener() {
        @Override
        public void get(String result) {
            try {
                Logger2.debug("LIBADS_LimitUtils", "get pay re:" + result);
                LimitManager.limitRecords.clear();
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    long payTime = temp.getLong("pay_time");
                    int realCurrencyAmount = temp.getInt("real_currency_amount");
                    LimitManager.limitRecords.add(new LimitRecord(payTime, realCurrencyAmount));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("LIBADS_LimitUtils", "parse json error:" + e);
            }
        }
    };

    /**
     * Registered by checkIsVerify for the login status reply; a failure is only logged.
     */
    private IsVerificationResultListener isVerificationResultListener = new IsVerificationResultListener() {
        @Override
        public void onFail(String error, int code) {
            Logger2.info("LIBADS_LimitUtils", "onFail: " + error + " " + code);
        }

        @Override
        public void onSuccess(String jsonStr) {
            try {
                JSONObject jsonObjectTemp = new JSONObject(jsonStr);
                // Server values, with defaults when absent: a tick every 60 s, action_report 2,
                // and 3600 s for both allowances.
                pingInterval = jsonObjectTemp.optInt("ping_interval", 60);
                actionReport = jsonObjectTemp.optInt("action_report", 2);
                remainingTotalPing = jsonObjectTemp.optInt("remaining_second_1", 3600);
                remainingTotal = jsonObjectTemp.optInt("remaining_second_2", 3600);
                boolean limitBeforeLogin = jsonObjectTemp.optBoolean("limit_before_login", false);
                boolean verificationOpen = jsonObjectTemp.optBoolean("verification_open", false);
                boolean limitOpen = jsonObjectTemp.optBoolean("limit_open", false);
                boolean verified = jsonObjectTemp.optBoolean("verified", false);
                // The behaviour timer starts only in action-report mode 2 or with
                // limit_before_login. A repeat reply tries to schedule the same task again, and
                // scheduleBehaviourTime catches the refusal.
                if (actionReport == 2 || limitBeforeLogin) {
                    scheduleBehaviourTime();
                    Initialization.getBehaviourJump();
                }
                // Past pay records are requested when verification, limits and verified are all
                // true, or when the open_bradedex_limits_money config is "1"; payRecordListener
                // stores them.
                if ((verificationOpen && limitOpen && verified) || "1".equals(RemoteConfig.getInstance().getValue("open_bradedex_limits_money"))) {
                    Initialization.getPayRecord();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set before parsing, while the other reply paths clear it, so only this login reply
            // lets parseUsercenterJson show the plate-version notice. It runs even after a JSON
            // error above, because the catch only prints.
            mShowBanHao = true;
            parseUsercenterJson(jsonStr);
        }
    };

    /**
     * Login entry point. It stores the openId, turns counting on, zeroes the charge total and
     * records left from any previous account, requests the status, and registers the status and
     * pay-record listeners. It must follow init, because the CountdownPage needs mActivity.
     */
    public void checkIsVerify(String openId) {

        this.mOpenId = openId;
        setShouldCountTime(true);
        LimitChecker.chargedTotal = 0;
        LimitManager.limitRecords.clear();
        Initialization.isRealNameVerification();
        Initialization.setIsVerificationResultListener(isVerificationResultListener);
        Initialization.setPayRecordListener(payRecordListener);
        dialogAuthenty = new CountdownPage(mActivity, 0);
        // The countdown page's reply hook requests the status again; the answer is handled by the
        // status listener registered above, which parses everything again.
        dialogAuthenty.replyListener = new OnRealNameReplyListener() {
            @Override
            public void onCallBack() {
                Logger2.info("LIBADS_LimitUtils", "real name reply... ");
                Initialization.isRealNameVerification();
            }
        };


    }


    //保存实名结果，和实名年龄
    private ChannnelVerificationCallBack mChannnelVerificationCallBack;
    /**
     * Lets parseUsercenterJson show the plate-version notice for verified minors. It is true only
     * after the login status reply and false after any real-name or third-party reply.
     */
    private boolean mShowBanHao = false;

    /**
     * Reports an age verified by the channel to the server. On success it sends event 190 with an
     * approximate birthday and stores the guardian flags, then either opens the guardian page or
     * parses the reply like any other status reply.
     */
    public void saveVeriftStateAndAge(int age) {
        Logger2.info("LIBADS_LimitUtils", "saveVeriftStateAndAge: " + age);
        Initialization.thirdVerificationInfo(age);
        Initialization.setThirdVerificationResultListener(new ThirdVerificationResultListener() {
            @Override
            public void onFail(String error, int code) {
                Logger2.info("LIBADS_LimitUtils", "setThirdVerificationResultListener--onFail: " + error + "--code:" + code);
                if (mChannnelVerificationCallBack != null)
                    mChannnelVerificationCallBack.onFail(error, code);
            }

            @Override
            public void onSuccess(String result) {
                Logger2.info("LIBADS_LimitUtils", "setThirdVerificationResultListener: ");
                try {
                    {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.putOpt("age", age);
                        Calendar calendar = Calendar.getInstance();
                        // The birthday is January 1 of the current year minus age, so age 15 gives
                        // January 1 fifteen years back. Age 0 or less falls back to the epoch
                        // instant, formatted in local time.
                        if (age > 0) {
                            calendar.set((calendar.get(Calendar.YEAR) - age), Calendar.JANUARY, 1);
                        } else {
                            calendar.setTimeInMillis(0);
                        }
                        jsonObject.putOpt("birthday", new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));
                        sendEventId(190, jsonObject.toString());
                    }
                    // Cleared before parsing, so this path never shows the plate notice.
                    mShowBanHao = false;
                    JSONObject jsonObject = new JSONObject(result);
                    boolean guardianVerificationOpen = jsonObject.optBoolean("guardian_verification_open", false);
                    int guardianVerifyState = jsonObject.optInt("guardian_verify_state", -1);
                    SharedPreferences.Editor editor = getSP().edit();
                    editor.putBoolean("guardianVerificationOpen", guardianVerificationOpen);
                    editor.putInt("guardianVerifyState", guardianVerifyState);
                    editor.apply();
                    // With third_guardian_realname "1", children under 14 whose guardian check is
                    // open with state -1 or 2 go straight to RealNameActivity mode 2, and the
                    // reply is not parsed. parseUsercenterJson holds the matching case for when
                    // that config is not "1".
                    if (age < 14 && guardianVerificationOpen && (guardianVerifyState == -1 || guardianVerifyState == 2) && "1".equals(RemoteConfig.getInstance().getValue("third_guardian_realname"))) {
                        RealNameActivity.start(mActivity, 2);
                    } else {
                        parseUsercenterJson(result);

                    }
                    // The channel callback fires after either branch; it is skipped only when
                    // something above throws.
                    if (mChannnelVerificationCallBack != null)
                        mChannnelVerificationCallBack.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives recharge refusals from setLimitMoney as JSON with code and canChargeMoney.
     */
    private LimitMoneyListener limitMoneyListener;

    public void setLimitMoneyListener(LimitMoneyListener listener) {
        this.limitMoneyListener = listener;
    }

    /**
     * 当使用渠道实名或者后台实名方案的是，设置回调信息
     */
    public void setVerificationResultCallBack(VerificationResultCallBack callBack) {
        mVerificationResultCallBack = callBack;
    }

    public void setChannnelVerificationCallBack(ChannnelVerificationCallBack callBack) {
        mChannnelVerificationCallBack = callBack;
    }

    private VerificationResultCallBack mVerificationResultCallBack;

    /**
     * Passes a code and an allowed amount to limitMoneyListener, always with -1 as the first
     * argument; nothing happens when no listener is set. verificationResultListener and
     * showAgainTipsActivity use code 1003 with 0 for an unverified user.
     */
    public void setLimitMoney(int code, int canChargeMoney) {
        Logger2.info("LIBADS_LimitUtils", "setLimitMoney");
        if (limitMoneyListener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("code", code);
                jsonObject.putOpt("canChargeMoney", canChargeMoney);
                limitMoneyListener.limitMoney(-1, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //已实名，进行是否游戏的判断
    public void showIDCardView() {
        // Shows the block dialog when the stored state says play must stop, and stops counting.
        // Two branches are tried in order: limit-before-login, or verification open on a channel
        // outside channelList. In both, a verified minor is blocked if the child allowance is used
        // up, or else if server time is outside the underage window; event 188 carries
        // limitPeriodDay or 0 as the reason.
        if (isLimitBeforeLoginOpen() && shouldCountTime) {
            SharedPreferences sp = getSP();
            String nowDeviceSec = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINESE).format(new Date());
            String[] parts = nowDeviceSec.split("-");
            Integer.parseInt(parts[3]);
            Integer.parseInt(parts[4]);
            int age = sp.getInt("age", 0);
            boolean verify = sp.getBoolean("verify", false);
            boolean visitorHasGameTime = sp.getBoolean("visitorHasGameTime", false);
            boolean childHasGameTime = sp.getBoolean("childHasGameTime", false);
            Logger2.info("LIBADS_LimitUtils", "showIDCardView 1: " + verify + " " + age + " " + visitorHasGameTime + " " + childHasGameTime);
            // Unverified users and adults get nothing in this branch; only the else-if branch
            // below can open the verify view.
            if (verify && age < 18) {
                if (childHasGameTime) {
                    startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.putOpt("age", age);
                        jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                        jsonObject.putOpt("reason", sp.getInt("limitPeriodDay", 1));
                        sendEventId(188, jsonObject.toString());
                        TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setShouldCountTime(false);
                } else {
                    // Server time, not the formatted device time above, decides. Play is allowed
                    // from underageStartTimeSec to underageEndTimeSec, both ends included.
                    int nowServiceCurrent = getNowServiceCurrent();
                    int mstartDefault = underageStartTimeSec;
                    if (nowServiceCurrent < mstartDefault || nowServiceCurrent > underageEndTimeSec) {
                        int mEndtDefault = underageEndTimeSec;
                        Logger2.info("LIBADS_LimitUtils", "未成年人" + mstartDefault / 3600 + "点:" + (mstartDefault % 3600) / 60 + "分---" +
                                mEndtDefault / 3600 + "点:" + (mEndtDefault % 3600) / 60 + "分不能游戏");

                        startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.putOpt("age", age);
                            jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                            jsonObject.putOpt("reason", 0);
                            sendEventId(188, jsonObject.toString());
                            TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setShouldCountTime(false);
                    }

                }
            }
        } else if (isVerificationOpen() && shouldCountTime && !mChannelName.equals("huawei") && !mChannelName.equals("huaweisingle")) {
            SharedPreferences sp = getSP();
            String nowDeviceSec = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINESE).format(new Date());
            String[] parts = nowDeviceSec.split("-");
            Integer.parseInt(parts[3]);
            Integer.parseInt(parts[4]);
            int age = sp.getInt("age", 0);
            boolean verify = sp.getBoolean("verify", false);
            boolean visitorHasGameTime = sp.getBoolean("visitorHasGameTime", false);
            boolean childHasGameTime = sp.getBoolean("childHasGameTime", false);
            Logger2.info("LIBADS_LimitUtils", "showIDCardView: " + verify + " " + age + " " + visitorHasGameTime + " " + childHasGameTime);

            // Since verification is open here, the guard and the tests inside reduce to two cases.
            // With limits off and the user unverified, verification opens; with limits on and a
            // verified minor, the same checks as above apply. A verified user with limits off is
            // left alone.
            if (!isVerificationOpen() || isLimitOpen() || !verify) {
                if (isVerificationOpen() && !isLimitOpen() && !verify) {//开启实名，关闭防沉迷，未实名
                    showVerifyView();
                } else if (isVerificationOpen() && isLimitOpen() && verify && age < 18) {
                    if (childHasGameTime) {
                        startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.putOpt("age", age);
                            jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                            jsonObject.putOpt("reason", sp.getInt("limitPeriodDay", 1));
                            sendEventId(188, jsonObject.toString());
                            TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setShouldCountTime(false);
                    } else {
                        int nowServiceCurrent = getNowServiceCurrent();
                        int mstartDefault = underageStartTimeSec;
                        if (nowServiceCurrent < mstartDefault || nowServiceCurrent > underageEndTimeSec) {
                            int mEndtDefault = underageEndTimeSec;
                            Logger2.info("LIBADS_LimitUtils", "未成年人" + mstartDefault / 3600 + "点:" + (mstartDefault % 3600) / 60 + "分---" +
                                    mEndtDefault / 3600 + "点:" + (mEndtDefault % 3600) / 60 + "分不能游戏");
                            startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.putOpt("age", age);
                                jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                                jsonObject.putOpt("reason", 0);
                                sendEventId(188, jsonObject.toString());
                                TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            setShouldCountTime(false);
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs the task 2 s from now and then every pingInterval seconds. Timer rejects a task that is
     * already scheduled with IllegalStateException, so a repeat call is only logged and the first
     * schedule keeps running with its original interval.
     */
    private void scheduleBehaviourTime() {
        try {
            timer.schedule(task, 2000, (long) (pingInterval * 1000));
        } catch (Exception e) {
            Logger2.info(TAG, "scheduleBehaviourTime :" + e.getMessage());
        }
    }

    /**
     * Event ids are passed on unchanged. The overload with params sends a JSON string that the
     * caller builds.
     */
    private void sendEventId(int eventId) {
        Logger2.error("LIBADS_LimitUtils", "sendEventId:" + eventId);
        Initialization.customizeEvent(eventId);
    }

    public void sendEventId(int eventId, String params) {
        Logger2.error("LIBADS_LimitUtils", "sendEventId:" + eventId);
        Initialization.customizeEvent(eventId, params);
    }

    /**
     * Reports event 189 with reason 0, then routes by isChannelVerfy. It calls the channel
     * callback if one is set, only logs an error if none is set, and otherwise opens the built-in
     * real-name page.
     */
    private void showVerifyView() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("reason", 0);
            sendEventId(189, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isGotoChannelVerify()) {
            ChannelVerifyInterface channelVerifyInterface = LimitUtils.getInstance().getChannelVerifyInterface();
            if (channelVerifyInterface != null) {
                channelVerifyInterface.channelVerify();
                return;
            } else {
                Logger2.error("LIBADS_LimitUtils", "请设置回调 showVerifyView setChannelVerifyInterface");
                return;
            }
        }
        LimitUtils.getInstance().showBradedexIDCardView();
    }

    private boolean isVerify() {
        return getSP().getBoolean("verify", false);
    }

    private boolean isLimitOpen() {
        return getSP().getBoolean("limitOpen", false);
    }

    /**
     * Opens RealNameActivity in mode 1 only when the stored verify flag is false; a verified user
     * sees nothing.
     */
    public void showBradedexIDCardView() {
        boolean verify = getSP().getBoolean("verify", false);
        Logger2.info("LIBADS_LimitUtils", "showBradedexIDCardView:  " + verify);
        if (!verify) {
            RealNameActivity.start(mActivity, 1);//跳转到实名页面
        }
    }

    /**
     * Does nothing for channelList channels, so those channels need channelVerifyInterface
     * instead.
     */
    public void startVerifyIDCardView() {
        if (!isGotoChannelVerify()) {
            LimitUtils.getInstance().showBradedexIDCardView();
        }
    }

    /**
     * 定时上报行为计时
     */
    private int pingInterval = 60;
    private int remainingTotalPing = 3600;
    /**
     * Allowance in seconds from remaining_second_2, or 3600 when a reply leaves it out. The
     * counters compare appStartRemaingTime against it, and it is 0 until a reply that carries it
     * is read.
     */
    private int remainingTotal = 0;
    /**
     * Daemon Timer, so it does not keep the process alive. It runs the behaviour task on its own
     * thread, separate from the scheduled executor.
     */
    private Timer timer = new Timer(true);
    /**
     * Mode 2 enables the behaviour task; any other value leaves it idle unless limit_before_login
     * is stored as true.
     */
    private int actionReport = 2;

    /**
     * The switches read here come from preferences written by parseUsercenterJson,
     * againLoadRealMsg or these setters, so they persist across launches until the next reply.
     */
    public boolean isLimitBeforeLoginOpen() {
        return getSP().getBoolean("limit_before_login", false);
    }

    public void setIsLimitLoginOpen(boolean isLimit) {
        getSP().edit().putBoolean("limit_before_login", isLimit).apply();
    }

    public boolean isVerificationOpen() {
        return getSP().getBoolean("verificationOpen", false);
    }

    /**
     * Writes both switches in one apply.
     */
    public void setIsVerificationOpen(boolean isOpen, boolean limitOpen) {
        getSP().edit().putBoolean("verificationOpen", isOpen).putBoolean("limitOpen", limitOpen).apply();
    }

    /**
     * Each tick adds pingInterval seconds to appStartRemaingTime and reports behaviour. With the
     * defaults, 60 ticks of 60 s reach the 3600 s allowance.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Ticks are skipped, not counted, while logged out, paused or blocked, and outside
            // action-report mode 2 unless limit-before-login is stored on.
            if (TextUtils.isEmpty(mOpenId) || !shouldCountTime || (actionReport != 2 && !isLimitBeforeLoginOpen()))
                return;
            appStartRemaingTime += pingInterval;
            Logger2.info("LIBADS_LimitUtils", "isLimitBeforeLoginOpen():" + isLimitBeforeLoginOpen() + " appStartRemaingTime :" + appStartRemaingTime + " remainingTotal: " + remainingTotal);
            Initialization.getBehaviourJump();
        }
    };

    /**
     * Must run before anything that touches preferences or dialogs. It stores the Activity and
     * channel, records whether the channel verifies by itself, loads the asset properties into
     * RemoteConfig once per process, and registers the real-name result listener.
     */
    public void init(Activity mActivity, String channelName) {
        mAge = 0;
        this.mActivity = mActivity;
        this.mChannelName = channelName;
        // Stored in preferences for isGotoChannelVerify to read; a later init with another channel
        // overwrites it.
        if (channelList.contains(channelName)) {
            getSP().edit().putBoolean("isChannelVerfy", true).apply();
            Logger2.info("LIBADS_LimitUtils", "---进行渠道实名");
        } else {
            getSP().edit().putBoolean("isChannelVerfy", false).apply();
        }
        // Loaded only while configMap is null. The map is created before the file is read, so a
        // missing or unreadable file leaves it empty and later calls do not try again.
        if (RemoteConfig.configMap == null) {
            RemoteConfig.configMap = new HashMap<>();
            InputStream is = null;
            try {
                is = mActivity.getAssets().open("TrackSdkConfig.properties");
                Properties p = new Properties();
                p.load(new InputStreamReader(is, "UTF-8"));
                for (Map.Entry<Object, Object> entry : p.entrySet()) {
                    RemoteConfig.configMap.put(entry.getKey(), entry.getValue());
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Initialization.setVerificationResultListener(verificationResultListener);
    }


    /**
     * Submits a name and ID number. On success the caller is told first, and then the reply is
     * parsed as a verification result; the callback must not be null.
     */
    public void setRealNameMsg(String realName, String idcardNo, int hasWeChatSign, OnRealNameResultListener callback) {
        Initialization.IdCardVerification(realName, idcardNo, hasWeChatSign);
        Initialization.setIdCardVerificationResultListener(new IdCardVerificationResultListener() {
            @Override
            public void onFail(String error, int code) {
                callback.onFail(error, code);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
                setRealMsgUpdate(result);
            }
        });
    }

    /**
     * Refreshes the allowances and shows a centred toast only when verify_state is not 1 and
     * not_user_center is true. It then parses the reply fully and hands the re-serialized JSON to
     * mVerificationResultCallBack. Any parse error skips the callback.
     */
    public void setRealMsgUpdate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            remainingTotalPing = jsonObject.optInt("remaining_second_1", 3600);
            remainingTotal = jsonObject.optInt("remaining_second_2", 3600);
            int verifyState = jsonObject.optInt("verify_state", -1);
            if (verifyState != 1) {
                boolean notUserCenter = jsonObject.optBoolean("not_user_center", false);
                if (notUserCenter) {
                    Toast toast = Toast.makeText(mActivity, "实名认证成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            // Cleared so the parse below does not show the plate notice.
            mShowBanHao = false;
            parseUsercenterJson(result);
            if (mVerificationResultCallBack != null)
                mVerificationResultCallBack.onSuccess(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the five-minute notice appear at most once per instance; nothing resets it.
     */
    private boolean mRemaingShow = false;

    /**
     * Central handler for status replies. It resets the session counters and flags, closes the tip
     * dialog and the real-name page, copies the reply's switches and age into preferences, and
     * records the server-time offset. It then rebuilds both limit lists, loads stored daily
     * totals, and routes the user to the verify page, the countdown page, the guardian page or the
     * minor time check.
     */
    private void parseUsercenterJson(String result) {
        Logger2.info("LIBADS_LimitUtils", "实名验证成功:  " + result);
        // Counting resumes with a fresh session counter on each reply, so a user blocked earlier
        // is judged again from scratch below.
        setShouldCountTime(true);
        appStartRemaingTime = 0;
        // Both exhausted-allowance flags are cleared here, and isShowIDCardView sets them again
        // when time runs out.
        getSP().edit().putBoolean("visitorHasGameTime", false).putBoolean("childHasGameTime", false).apply();
        setDimiss();
        // RealNameActivity.activity is a static reference, so an open real-name page is closed as
        // soon as a reply is handled.
        if (RealNameActivity.activity != null) RealNameActivity.activity.finish();
        int guardianVerifyState = -1;
        int verifyState = -1;
        boolean guardianVerificationOpen = false;
        boolean limitOpen = false;
        boolean verificationOpen = false;
        boolean verify = false;
        try {
            SharedPreferences.Editor editor = getSP().edit();
            JSONObject jsonObject = new JSONObject(result);
            // Fields are read only when the reply has code. Without it, everything below still
            // runs with all switches false and mAge kept from before.
            if (jsonObject.has("code")) {
                jsonObject.getInt("code");
                verify = jsonObject.optBoolean("verified", false);
                editor.putBoolean("verify", verify);
                verificationOpen = jsonObject.optBoolean("verification_open", false);
                editor.putBoolean("verificationOpen", verificationOpen);

                editor.putBoolean("limit_before_login", jsonObject.optBoolean("limit_before_login", false));
                limitOpen = jsonObject.optBoolean("limit_open", false);
                editor.putBoolean("limitOpen", limitOpen);
                guardianVerificationOpen = jsonObject.optBoolean("guardian_verification_open", false);
                editor.putBoolean("guardianVerificationOpen", guardianVerificationOpen);
                verifyState = jsonObject.optInt("verify_state", -1);
                editor.putInt("verifyState", verifyState);
                guardianVerifyState = jsonObject.optInt("guardian_verify_state", -1);
                editor.putInt("guardianVerifyState", guardianVerifyState);
                mAge = jsonObject.optInt("age", 0);
                editor.putInt("age", mAge);
                // Falls back to device clock seconds when the reply has no current_time_second;
                // the window checks then follow the device clock.
                mServiceTimeSecond = jsonObject.optLong("current_time_second", System.currentTimeMillis() / 1000);
                mLocationTimeSecond = SystemClock.elapsedRealtime() / 1000;
                mCurrentTimeSecond = mServiceTimeSecond - mLocationTimeSecond;//服务器时间与开机时长的差值
                boolean updateChildPrivacy = jsonObject.optBoolean("sp_update_child_privacy", false);
                if (updateChildPrivacy) {
                    editor.putBoolean("childAgreenPrivacy", false);
                }
            }
            // Verified users are split by age into adult or minor through setData; unverified
            // users become visitors.
            if (verify) {
                if (mAge >= 18) {
                    setData(false, true);
                } else if (mAge < 18) {
                    setData(false, false);
                }
                editor.putBoolean("visitorHasGameTime", false);
                String hideLogo = RemoteConfig.getInstance().getValue("hide_logo");
                // startTimes defaults to 1, so the already-verified toast shows once and 999 stops
                // it. When verificationOpen is false, hide_logo is "1" or verify_state is 1,
                // neither happens, and the toast may appear on a later reply.
                if (getSP().getInt("startTimes", 1) == 1) {
                    if (verificationOpen && !"1".equals(hideLogo) && verifyState != 1) {
                        Toast.makeText(mActivity, "您的设备或账号已实名。", Toast.LENGTH_LONG).show();
                        editor.putInt("startTimes", 999);
                    }
                }
                // Event 190 reports the age and the server's birthday string only when
                // verification and limits are both on.
                if (verificationOpen && limitOpen) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.putOpt("age", mAge);
                    jsonObject1.putOpt("birthday", jsonObject.optString("birthday", ""));
                    sendEventId(190, jsonObject1.toString());
                }
            } else {
                setData(true, false);
            }
            // Preferences are saved here. If a later part of the JSON fails, these values stay,
            // but the window and lists may keep older content or be left partly built.
            editor.apply();
            Logger2.info("LIBADS_LimitUtils", "后台是否实名 " + verify);
            Logger2.info("LIBADS_LimitUtils", "后台返回时间 " + remainingTotal);

            // The window strings default to 20:00 and 21:00 for messages. The numeric window
            // changes only if both parsed seconds are positive, so a value that parses to 0 keeps
            // the previous window.
            JSONObject userCenter = jsonObject.optJSONObject("underage_service_time");
            if (userCenter != null) {
                mStartTimeSec = TimeUtils2.toHourMinute(userCenter.optString("start_time", "20:00:00"));
                mEndTimeSec = TimeUtils2.toHourMinute(userCenter.optString("end_time", "21:00:00"));
                int startTimesecond = TimeUtils2.parseDurationSeconds(userCenter.optString("start_time", ""));
                int endTimesecond = TimeUtils2.parseDurationSeconds(userCenter.optString("end_time", ""));
                if (startTimesecond > 0 && endTimesecond > 0) {
                    underageStartTimeSec = startTimesecond;
                    underageEndTimeSec = endTimesecond;
                }
            }

            // Example: max_amount_single 50 gives 5000 cents. When it is absent the age-band
            // defaults apply: 5000 for ages 8 to 15 and 10000 for 16 and 17.
            int singleChargeMax = jsonObject.optInt("max_amount_single", -1);
            if (singleChargeMax != -1) {
                //服务端以元为单位，这里换算成分
                maxSingleAmount = singleChargeMax * 100;
            } else {
                if (mAge >= 8 && mAge < 16) {
                    maxSingleAmount = child8_16Money_single;
                } else if (mAge >= 16 && mAge < 18) {
                    maxSingleAmount = child16_18Money_single;
                }

            }
            //day_type 2代表节假日
            boolean isHoliday = jsonObject.optInt("day_type", 1) == 2;
            int holiday_limit_minute = jsonObject.optInt("holiday_limit_minute", -1);
            // Holiday replies replace the list with one item of childDay days, using
            // holiday_limit_minute or else holidayTime. This is the only place that sets
            // LimitChecker.isHoliday true, which lets the time checks skip the weekday block.
            if (isHoliday) {
                gameTimeLimitList = new ArrayList<>();
                if (holiday_limit_minute > 0) {
                    LimitChecker.isHoliday = true;
                    LimitItem limitItem = new LimitItem();
                    limitItem.days = childDay;
                    limitItem.limit = holiday_limit_minute * 60;
                    gameTimeLimitList.add(limitItem);
                } else {
                    LimitChecker.isHoliday = true;
                    LimitItem limitItem = new LimitItem();
                    limitItem.days = childDay;
                    limitItem.limit = holidayTime * 60;
                    gameTimeLimitList.add(limitItem);
                }
            } else {
                LimitChecker.isHoliday = false;
                // Workdays take the server's period array and keep only items whose day count and
                // minutes are not negative. With no array, adults get an empty list and minors get
                // one item of 90 minutes over one day.
                JSONArray totalArr = jsonObject.optJSONArray("total_minute_limit_array");
                gameTimeLimitList = new ArrayList<>();
                if (totalArr != null && totalArr.length() > 0) {
                    for (int i = 0; i < totalArr.length(); i++) {
                        JSONObject jobj = totalArr.getJSONObject(i);
                        int stat_period_day = jobj.optInt("stat_period_day", -1);
                        int total_minute_limit = jobj.optInt("total_minute_limit", -1);
                        if (stat_period_day >= 0 && total_minute_limit >= 0) {
                            LimitItem limitItem = new LimitItem();
                            limitItem.days = stat_period_day;
                            limitItem.limit = total_minute_limit * 60;
                            gameTimeLimitList.add(limitItem);
                        }
                    }
                } else {
                    //必须是未成年人才添加
                    if (mAge < 18) {
                        LimitItem limitItem = new LimitItem();
                        limitItem.days = childDay;
                        limitItem.limit = childTime * 60;
                        gameTimeLimitList.add(limitItem);
                    }

                }
            }
            // Charge limits convert yuan to cents, so total_amount_limit 200 gives 20000. Without
            // the array, only ages 8 to 17 get a 30-day default item; under 8, the empty list
            // makes isAllowRecharge refuse every charge.
            JSONArray totalArr = jsonObject.optJSONArray("total_amount_limit_array");
            gameChargeLimitList = new ArrayList<>();
            if (totalArr != null && totalArr.length() > 0) {
                for (int i = 0; i < totalArr.length(); i++) {
                    JSONObject jobj = totalArr.getJSONObject(i);
                    int stat_period_day = jobj.optInt("stat_period_day", -1);
                    int total_amount_limit = jobj.optInt("total_amount_limit", -1);
                    if (stat_period_day >= 0 && total_amount_limit >= 0) {
                        LimitItem limitItem = new LimitItem();
                        limitItem.days = stat_period_day;
                        limitItem.limit = total_amount_limit * 100;
                        gameChargeLimitList.add(limitItem);
                    }
                }
            } else {
                if (mAge >= 8 && mAge < 16) {
                    LimitItem limitItem = new LimitItem();
                    limitItem.days = child_month;
                    limitItem.limit = child8_16Money_month;
                    gameChargeLimitList.add(limitItem);
                } else if (mAge >= 16 && mAge < 18) {
                    LimitItem limitItem = new LimitItem();
                    limitItem.days = child_month;
                    limitItem.limit = child16_18Money_month;
                    gameChargeLimitList.add(limitItem);
                }
            }
            // Reports verificationOpen and verify once per login; later replies in the same
            // session do not call it again.
            if (loaderIsVerifyListener != null && !isFirstLoad) {
                isFirstLoad = true;
                loaderIsVerifyListener.onLoaderSuccess(verificationOpen, verify);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON error: the charge total restarts, and mLoadSuccess lets
        // isShowIDCardView decide from now on.
        LimitChecker.chargedTotal = 0;
        mLoadSuccess = true;
        // Stored daily totals are loaded for both lists only when both switches are on and an
        // openId is set. They go into LimitManager.dayValues for time and LimitManager.dayIndexes
        // for money.
        if (verificationOpen && limitOpen) {
            List<LimitItem> timeList = gameTimeLimitList;
            String openid = mOpenId;
            if (timeList != null && !TextUtils.isEmpty(openid))
                LimitManager.loadDailyTotals(timeList, openid, "gametime", LimitManager.dayValues);

            List<LimitItem> chargeList = gameChargeLimitList;
            String openid1 = mOpenId;
            if (chargeList != null && !TextUtils.isEmpty(openid1))
                LimitManager.loadDailyTotals(chargeList, openid1, "money", LimitManager.dayIndexes);
        }
        // Only the first matching case runs. Unverified users go to verification, and verify_state
        // 1 pauses counting behind the countdown page. Without the third_guardian_realname config,
        // an open guardian check under 14 opens the guardian page, guardian state 1 pauses behind
        // the countdown page, and other verified minors get the play-window check.
        if (verificationOpen && !verify) {
            startVerifyIDCardView();
            if (dialogAuthenty != null) dialogAuthenty.dismiss();
        } else if (verificationOpen && limitOpen && verifyState == 1) {
            setShouldCountTime(false);
            if (dialogAuthenty != null) {
                if (!dialogAuthenty.isShowing()) {
                    dialogAuthenty.show();
                }
            }
        } else if ((mAge < 14) && guardianVerificationOpen && (guardianVerifyState == -1 || guardianVerifyState == 2)
                && !"1".equals(RemoteConfig.getInstance().getValue("third_guardian_realname"))) {
            // Counting stops while the guardian page is open, so no time accrues until a later
            // reply turns it back on.
            setShouldCountTime(false);
            RealNameActivity.start(mActivity, 2);
            if (dialogAuthenty != null) dialogAuthenty.dismiss();
        } else if ((mAge < 14) && guardianVerificationOpen && guardianVerifyState == 1
                && !"1".equals(RemoteConfig.getInstance().getValue("third_guardian_realname"))) {
            setShouldCountTime(false);
            if (dialogAuthenty != null) {
                if (!dialogAuthenty.isShowing()) {
                    dialogAuthenty.show();
                }
            }
        } else if (verify && mAge < 18 && !"1".equals(RemoteConfig.getInstance().getValue("third_guardian_realname"))) {
            // The result decides whether the plate notice may still appear. It shows only when the
            // config enables it, the user was not just blocked, and this reply came from the login
            // status path.
            boolean blocked = setHuaweiDurationConfig(100);
            if ("1".equals(RemoteConfig.getInstance().getValue("is_open_plate_version")) && !blocked && mShowBanHao) {
                startActivity();
            }
            if (dialogAuthenty != null) {
                dialogAuthenty.dismiss();
            }
        }
    }

    /**
     * Restarts the play interval and counting; onPause closes them.
     */
    public void onResume() {
        startTime = System.currentTimeMillis();
        setShouldCountTime(true);
    }


    /**
     * Stops counting, then ends the interval with cancelType 1, so no remaining-time callback
     * fires. The interval is ended under limit-before-login, or with verification open unless
     * limits are off and the user is verified.
     */
    public void onPause() {
        Logger2.info("LIBADS_LimitUtils", "onPause");
        setShouldCountTime(false);
        if (isLimitBeforeLoginOpen()) {
            onGameTimeEnd(1);
        } else if (isVerificationOpen()) {
            boolean verify = getSP().getBoolean("verify", false);
            if (!isVerificationOpen() || isLimitOpen() || !verify)
                onGameTimeEnd(1);
        }
    }

    /**
     * Lazily opens the private "limit" preferences from mActivity, so init must have run. The
     * cached object is reused for the life of the instance.
     */
    public SharedPreferences getSP() {
        if (sp == null) {
            sp = mActivity.getSharedPreferences("limit", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public void setShouldCountTime(boolean shouldCountTime) {
        this.shouldCountTime = shouldCountTime;
    }

    public void setRemainingTimeCallback(RemainingTimeCallback mRemainingTimeCallback) {
        this.mRemainingTimeCallback = mRemainingTimeCallback;
    }

    // 防沉迷更新充值额
    public void updateMothTotalMoney(int realCurrencyAmount) {
        // Records a finished charge for minors. Without limit-before-login or the money config, it
        // records only when verification and limits are both on, the channel is outside
        // channelList and age is under 18, and in plate-version mode it also posts a pay record.
        // Otherwise any stored age under 18 records the charge.
        if (!isLimitBeforeLoginOpen() && !"1".equals(RemoteConfig.getInstance().getValue("open_bradedex_limits_money"))) {
            if (isVerificationOpen() && !mChannelName.equals("huawei") && !mChannelName.equals("huaweisingle")
                    && (!isVerificationOpen() || isLimitOpen())) {
                int mage = getSP().getInt("age", 0);
                if (isVerificationOpen() && isLimitOpen() && mage < 18) {
                    LimitChecker.addCharge(realCurrencyAmount, mOpenId);
                    if ("1".equals(RemoteConfig.getInstance().getValue("is_open_plate_version"))) {
                        // The order id is the current millis followed by a random number from 0 to
                        // 9999998; the other arguments are fixed values.
                        Initialization.addPayRecord(String.valueOf(System.currentTimeMillis()) + String.valueOf((int) (Math.random() * 9999999)), realCurrencyAmount, "CNY", "123", "we_chat_h5_pay", "goodname", "id", "name");
                    }
                }
            }
        } else if (getSP().getInt("age", 0) < 18) {
            LimitChecker.addCharge(realCurrencyAmount, mOpenId);
        }
    }

    /**
     * Set at the end of every parseUsercenterJson and never cleared, not even by onLogout. Until
     * it is set, isShowIDCardView always answers false.
     */
    private boolean mLoadSuccess = false;

    /**
     * When the stored verify_state is 1, the state is refreshed in the background and this call
     * returns true without checking limits; the refreshed flags apply to the next call.
     */
    public boolean allowToCharge(int money) {
        boolean isAllow = true;
        int verifyState = getSP().getInt("verifyState", -1);
        if (verifyState == 1) {
            againLoadRealMsg(new LoadRealMsgListener() {
                @Override
                public void onLoadSuccess() {
                    Logger2.info("LIBADS_LimitUtils", "---onLoadSuccess-- ");
                }
            });
        } else {
            Logger2.info("LIBADS_LimitUtils", "---isAllowRecharge-- ");
            isAllow = isAllowRecharge(money);
        }
        return isAllow;
    }

    /**
     * Returns false and shows a refusal when a charge of money cents must be stopped. The first
     * branch applies only with verification and limits on and a channel outside channelList; the
     * else branch applies the same checks directly. The order is unverified users, then verified
     * under-8s without charge limits, then minors through LimitChecker.checkCharge; adults and the
     * switch-off cases get true.
     */
    private boolean isAllowRecharge(int money) {
        boolean isAllow = true;
        if (!isLimitBeforeLoginOpen() && !"1".equals(RemoteConfig.getInstance().getValue("open_bradedex_limits_money"))) {
            // Verification off means the charge is allowed without checks, whatever the channel.
            if (!isVerificationOpen()) {
                Logger2.info("LIBADS_LimitUtils", "---后台已关闭实名-- ");
            } else if (!mChannelName.equals("huawei") && !mChannelName.equals("huaweisingle")) {
                if (isVerificationOpen() && !isLimitOpen()) {
                    Logger2.info("LIBADS_LimitUtils", "---后台开启实名，关闭防沉迷--- ");
                } else if (isVerificationOpen() && isLimitOpen()) {
                    Logger2.info("LIBADS_LimitUtils", "---后台开启实名，开启防沉迷--- ");
                    SharedPreferences sp = getSP();
                    int mage = sp.getInt("age", 0);
                    boolean isVerify = sp.getBoolean("verify", false);
                    // Unverified users are refused with code 1003, event 189 with reason 1 and
                    // event 187 with zeros; accountType 2 or 4 picks the account wording.
                    if (!isVerify) {
                        startActivity(1003, 0, "取消", "前往实名", "无法充值", accountType == 2 || accountType == 4 ?
                                "该账号还未实名认证，无法充值，请前往实名认证。" :
                                "未实名模式下无法充值，请前往实名认证", false, "前往实名");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.putOpt("reason", 1);
                            sendEventId(189, jsonObject.toString());
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.putOpt("age", 0);
                            jsonObject2.putOpt("real_currency_amount", 0);
                            jsonObject2.putOpt("history_recharge", 0);
                            jsonObject2.putOpt("reason", 0);
                            sendEventId(187, jsonObject2.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isAllow = false;
                    } else if (mage < 8 && gameChargeLimitList.size() == 0) {
                        startActivity(1003, 0, "取消", "前往实名", "无法充值", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：不向未满8周岁的用户提供游戏付费服务。", true, "确认");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.putOpt("age", mage);
                            jsonObject.putOpt("real_currency_amount", money);
                            jsonObject.putOpt("history_recharge", 0);
                            jsonObject.putOpt("reason", 0);
                            sendEventId(187, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isAllow = false;
                    } else if (mage >= 0 && mage < 18) {
                        //判断充值限额
                        if (maxSingleAmount != -1 && LimitChecker.checkCharge(maxSingleAmount, money, gameChargeLimitList, new CanCahrgeMoneyCallback() {
                            // The callback only shows dialogs and reports. The return value of
                            // checkCharge alone decides refusal, and any non-negative result
                            // blocks the charge.
                            @Override
                            public void canCahrgeMoney(int code, int maxSingleAmountTemp, int days, int singleMonthMax, int hasChargeAmount) {
                                Logger2.info("LIBADS_LimitUtils", "---code: " + code + " --允许充值额：" + maxSingleAmountTemp + " --周期天： " + days + " --周期允许总额： " + singleMonthMax + " --历史已充值额: " + hasChargeAmount);
                                if (code == 0) {
                                    // A single limit item of 0 days and 0 cents acts as a total
                                    // ban, shown with the under-8 wording and history 0.
                                    if (gameChargeLimitList.size() == 1 && days == 0 && singleMonthMax == 0) {
                                        int days1 = gameChargeLimitList.get(0).days;
                                        int limit = gameChargeLimitList.get(0).limit;
                                        if (days1 == 0 && limit == 0) {
                                            startActivity(1003, 0, "取消", "前往实名", "无法充值", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：不向未满8周岁的用户提供游戏付费服务。", true, "确认");
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.putOpt("age", mage);
                                                jsonObject.putOpt("real_currency_amount", money);
                                                jsonObject.putOpt("history_recharge", 0);
                                                jsonObject.putOpt("reason", 0);
                                                sendEventId(187, jsonObject.toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            return;
                                        }
                                    }
                                    Logger2.info("LIBADS_LimitUtils", "---canChargeMoney--- ");
                                    //未返回周期信息时取限额列表中的配置
                                    if (gameChargeLimitList.size() > 0 && days == 0 && singleMonthMax == 0) {
                                        Iterator<LimitItem> iterator = gameChargeLimitList.iterator();
                                        while (iterator.hasNext()) {
                                            LimitItem next = iterator.next();
                                            days = next.days;
                                            singleMonthMax = next.limit;
                                        }
                                    }
                                    // Amounts are printed in whole yuan by integer division:
                                    // maxSingleAmount 5000 shows 50, and a period total of 20050
                                    // would show 200.
                                    if (mage >= 8 && mage < 16) {
                                        startActivity(1002, maxSingleAmountTemp, "取消", "前往实名", "无法充值", String.format("超过限额！根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：8周岁以上未满16周岁的用户，单次充值金额不得超过 %s 元人民币，%s 天充值金额累计不得超过 %s 元人民币。", maxSingleAmount / 100, days, singleMonthMax / 100), true, "确认");
                                    } else if (mage >= 16 && mage < 18) {
                                        startActivity(1002, maxSingleAmountTemp, "取消", "前往实名", "无法充值", String.format("超过限额！根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：16周岁以上未满18周岁的用户，单次充值金额不得超过 %s 元人民币，%s 天充值金额累计不得超过 %s 元人民币。", maxSingleAmount / 100, days, singleMonthMax / 100), true, "确认");
                                    } else {
                                        startActivity(1002, maxSingleAmountTemp, "取消", "前往实名", "无法充值", String.format("超过限额！根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：%s 周岁的用户，单次充值金额不得超过 %s 元人民币，%s 天充值金额累计不得超过 %s 元人民币。", mage, maxSingleAmount / 100, days, singleMonthMax / 100), true, "确认");
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.putOpt("age", mage);
                                        jsonObject.putOpt("real_currency_amount", money);
                                        jsonObject.putOpt("history_recharge", hasChargeAmount);
                                        // Event 187 uses the period length in days as its reason.
                                        jsonObject.putOpt("reason", days);
                                        sendEventId(187, jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }) >= 0) {
                            // The refusal stands even when the callback showed no dialog because
                            // its code was not 0.
                            isAllow = false;
                        }
                    }
                }
            }
        } else {
            // This path applies the limits directly, either because limit-before-login is on or
            // because open_bradedex_limits_money is "1", without checking the channel or the server
            // switches.
            Logger2.info("LIBADS_LimitUtils", "---后台开启实名，开启防沉迷--- ");
            SharedPreferences sp = getSP();
            int mage = sp.getInt("age", 0);
            boolean isVerify = sp.getBoolean("verify", false);
            if (!isVerify) {
                startActivity(1003, 0, "取消", "前往实名", "无法充值", accountType == 2 || accountType == 4 ?
                        "该账号还未实名认证，无法充值，请前往实名认证。" :
                        "未实名模式下无法充值，请前往实名认证", false, "前往实名");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("reason", 1);
                    sendEventId(189, jsonObject.toString());
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.putOpt("age", 0);
                    jsonObject2.putOpt("real_currency_amount", 0);
                    jsonObject2.putOpt("history_recharge", 0);
                    jsonObject2.putOpt("reason", 0);
                    sendEventId(187, jsonObject2.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isAllow = false;
            } else if (mage < 8 && gameChargeLimitList.size() == 0) {
                startActivity(1003, 0, "取消", "前往实名", "无法充值", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：不向未满8周岁的用户提供游戏付费服务。", true, "确认");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("age", mage);
                    jsonObject.putOpt("real_currency_amount", money);
                    jsonObject.putOpt("history_recharge", 0);
                    jsonObject.putOpt("reason", 0);
                    sendEventId(187, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isAllow = false;
            } else if (mage >= 0 && mage < 18) {
                //判断充值限额
                if (maxSingleAmount != -1 && LimitChecker.checkCharge(maxSingleAmount, money, gameChargeLimitList, new CanCahrgeMoneyCallback() {
                    @Override
                    public void canCahrgeMoney(int code, int maxSingleAmountTemp, int days, int singleMonthMax, int hasChargeAmount) {
                        Logger2.info("LIBADS_LimitUtils", "---code: " + code + " --允许充值额：" + maxSingleAmountTemp + " --周期天： " + days + " --周期允许总额： " + singleMonthMax + " --历史已充值额: " + hasChargeAmount);
                        // Handles the callback the same way as the first branch: a total ban for a
                        // single zero item, and otherwise an age-worded limit message with event
                        // 187.
                        if (code == 0) {
                            if (gameChargeLimitList.size() == 1 && days == 0 && singleMonthMax == 0) {
                                int days1 = gameChargeLimitList.get(0).days;
                                int limit = gameChargeLimitList.get(0).limit;
                                if (days1 == 0 && limit == 0) {
                                    startActivity(1003, 0, "取消", "前往实名", "无法充值", "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：不向未满8周岁的用户提供游戏付费服务。", true, "确认");
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.putOpt("age", mage);
                                        jsonObject.putOpt("real_currency_amount", money);
                                        jsonObject.putOpt("history_recharge", 0);
                                        jsonObject.putOpt("reason", 0);
                                        sendEventId(187, jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            Logger2.info("LIBADS_LimitUtils", "---canChargeMoney--- ");
                            //未返回周期信息时取限额列表中的配置
                            if (gameChargeLimitList.size() > 0 && days == 0 && singleMonthMax == 0) {
                                Iterator<LimitItem> iterator = gameChargeLimitList.iterator();
                                while (iterator.hasNext()) {
                                    LimitItem next = iterator.next();
                                    days = next.days;
                                    singleMonthMax = next.limit;
                                }
                            }
                            if (mage >= 8 && mage < 16) {
                                startActivity(1002, maxSingleAmountTemp, "取消", "前往实名", "无法充值", String.format("超过限额！根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：8周岁以上未满16周岁的用户，单次充值金额不得超过 %s 元人民币，%s 天充值金额累计不得超过 %s 元人民币。", maxSingleAmount / 100, days, singleMonthMax / 100), true, "确认");
                            } else if (mage >= 16 && mage < 18) {
                                startActivity(1002, maxSingleAmountTemp, "取消", "前往实名", "无法充值", String.format("超过限额！根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：16周岁以上未满18周岁的用户，单次充值金额不得超过 %s 元人民币，%s 天充值金额累计不得超过 %s 元人民币。", maxSingleAmount / 100, days, singleMonthMax / 100), true, "确认");
                            } else {
                                startActivity(1002, maxSingleAmountTemp, "取消", "前往实名", "无法充值", String.format("超过限额！根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：%s 周岁的用户，单次充值金额不得超过 %s 元人民币，%s 天充值金额累计不得超过 %s 元人民币。", mage, maxSingleAmount / 100, days, singleMonthMax / 100), true, "确认");
                            }
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.putOpt("age", mage);
                                jsonObject.putOpt("real_currency_amount", money);
                                jsonObject.putOpt("history_recharge", hasChargeAmount);
                                jsonObject.putOpt("reason", days);
                                sendEventId(187, jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }) >= 0) {
                    // The same non-negative rule blocks the charge here.
                    isAllow = false;
                }
            }
        }
        return isAllow;
    }

    /**
     * Window check run after parsing. When either switch is stored on and counting is active, a
     * weekday always blocks and a holiday blocks outside the underage window by server time. It
     * returns true when it blocked, and false when counting was off, the time was allowed or both
     * switches are off.
     */
    public boolean setHuaweiDurationConfig(int huaweiTime) {
        boolean blocked = true;
        if (isVerificationOpen() || isLimitOpen()) {
            // Counting off means the user is already blocked or paused, so no new dialog is shown
            // and false is returned.
            if (!shouldCountTime)
                return false;
            if (!LimitChecker.isHoliday) {//工作日
                Logger2.info("LIBADS_LimitUtils", "非节假日");
                startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("age", "17");
                    // The sp field must already be filled by getSP, which parseUsercenterJson
                    // ensures before it calls this.
                    jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                    jsonObject.putOpt("reason", 0);
                    sendEventId(188, jsonObject.toString());
                    TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setShouldCountTime(false);
                return blocked;
            }
            //节假日
            String nowDeviceSec = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINESE).format(new Date());
            String[] parts = nowDeviceSec.split("-");
            Integer hour = Integer.parseInt(parts[3]);
            Integer minute = Integer.parseInt(parts[4]);
            // Device-clock seconds are only logged; the decision uses server time.
            int nowSec = hour * 3600 + minute * 60;
            int mstartDefault = underageStartTimeSec;
            int mEndtDefault = underageEndTimeSec;
            Logger2.info("LIBADS_LimitUtils", "locationTIme:" + nowSec + "  " + mstartDefault + "  " + mEndtDefault);
            int nowServiceCurrent = getNowServiceCurrent();
            // The same inclusive window as elsewhere: both the start and end seconds are allowed.
            if (nowServiceCurrent < mstartDefault || nowServiceCurrent > mEndtDefault) {

                Logger2.info("LIBADS_LimitUtils", "未成年人" + mEndtDefault / 3600 + "点-" + mstartDefault / 3600 + "点不能游戏");
                startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", String.format("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》的要求：未成年用户仅可在周五、周六、周日和法定节假日每日 %s 时至 %s 时进入游戏。", mStartTimeSec, mEndTimeSec), true, "知道了");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("age", "17");
                    jsonObject.putOpt("session_duration", sp.getInt("limitPeriodTime", -1));
                    jsonObject.putOpt("reason", 0);
                    sendEventId(188, jsonObject.toString());
                    TimeUtils2.reportOperation(TimeUtils2.StatEvent.CHILD_TIME_LIMIT_SHOW);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setShouldCountTime(false);
            } else {
                // Inside the window on a holiday the user may play, so the caller may still show
                // its notice.
                blocked = false;
            }
        } else {
            // With both switches off, no time restriction applies here.
            blocked = false;
        }
        return blocked;
    }


    /**
     * Closes only the LimitTipDialog; the countdown and plate dialogs are handled separately.
     */
    private void setDimiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Clearing the openId makes the timer task and the scheduled check return early, and the
     * counter and isFirstLoad reset so the next login starts fresh. Preferences such as age and
     * verify are kept.
     */
    public void onLogout() {
        mOpenId = null;
        isFirstLoad = false;
        appStartRemaingTime = 0;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (dialogAuthenty != null && dialogAuthenty.isShowing())
            dialogAuthenty.dismiss();
        // childAgreenPrivacy goes back to false, as parseUsercenterJson does when the server sets
        // sp_update_child_privacy.
        getSP().edit().putBoolean("childAgreenPrivacy", false).apply();
        if (RealNameActivity.activity != null) RealNameActivity.activity.finish();
    }

    /**
     * Sets the visitor and adult state together; this class never sets both to true.
     */
    public void setData(boolean visitor, boolean adults) {
        this.isVisotor = visitor;
        this.isAdults = adults;
    }

    public void setDebug(boolean debug) {
        Logger2.isDebug = debug;
    }

    public void setLimitBeforLoginListener(OnLimitBeforeLoginListener listener) {
        this.mOnLimitBeforeLoginListener = listener;
    }

    public OnLimitBeforeLoginListener getLimitTimeListener() {
        return mOnLimitBeforeLoginListener;
    }

    public void setLoaderListener(LoaderIsVerifyListener listener) {
        this.loaderIsVerifyListener = listener;
    }

    public ChannelVerifyInterface getChannelVerifyInterface() {
        return channelVerifyInterface;
    }

    public void setChannelVerifyInterface(ChannelVerifyInterface channelVerifyInterface) {
        this.channelVerifyInterface = channelVerifyInterface;
    }


    /**
     * Implemented by the host for channelList channels; showVerifyView calls it instead of opening
     * RealNameActivity.
     */
    public interface ChannelVerifyInterface {
        void channelVerify();
    }

    public void startUserCenter() {
        Logger2.info("LIBADS_LimitUtils", "LimitUtils--startUserCenter-");
        Initialization.startUserCenter();
    }

    /**
     * Unconditional visitor time-up. It shows the exit tip, reports event 189 and event 188 with
     * the visitor length, and stops counting.
     */
    public void visitorTimeEnd() {
        startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", "体验时间结束，退出游戏或重新登录并实名认证。", true, "知道了");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("reason", 0);
            sendEventId(189, jsonObject.toString());
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.putOpt("age", 0);
            jsonObject2.putOpt("session_duration", visitorTime * 60);
            jsonObject2.putOpt("reason", 15);
            sendEventId(188, jsonObject2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setShouldCountTime(false);
    }

    /**
     * Same as visitorTimeEnd, but only when verification or limits are stored on.
     */
    public void visitorTimeEndConfig() {
        if (isVerificationOpen() || isLimitOpen()) {
            startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", "体验时间结束，退出游戏或重新登录并实名认证。", true, "知道了");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("reason", 0);
                sendEventId(189, jsonObject.toString());
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.putOpt("age", 0);
                jsonObject2.putOpt("session_duration", visitorTime * 60);
                jsonObject2.putOpt("reason", 15);
                sendEventId(188, jsonObject2.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setShouldCountTime(false);
        }
    }

    /**
     * Refreshes the stored flags and age without the rest of parseUsercenterJson. This replaces
     * the listener set in checkIsVerify for this one reply, then puts it back. The callback fires
     * on both failure and success.
     */
    private void againLoadRealMsg(LoadRealMsgListener callback) {
        Initialization.isRealNameVerification();
        Initialization.setIsVerificationResultListener(new IsVerificationResultListener() {
            @Override
            public void onFail(String error, int code) {
                Logger2.error("LIBADS_LimitUtils", "againLoadRealMsg--onFail:" + code + "//" + error);
                // Restored first, so the next status reply goes back to the normal parser even
                // though this one failed.
                Initialization.setIsVerificationResultListener(isVerificationResultListener);
                if (callback != null)
                    callback.onLoadSuccess();
            }

            @Override
            public void onSuccess(String result) {
                Logger2.info("LIBADS_LimitUtils", "againLoadRealMsg--onSuccess");
                Initialization.setIsVerificationResultListener(isVerificationResultListener);
                try {
                    SharedPreferences.Editor editor = getSP().edit();
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the switches, age and verify_state are refreshed; the lists, window and
                    // time offset keep their values.
                    if (jsonObject.has("code")) {
                        jsonObject.getInt("code");
                        boolean verified = jsonObject.optBoolean("verified", false);
                        editor.putBoolean("verify", verified);
                        boolean verificationOpen = jsonObject.optBoolean("verification_open", false);
                        editor.putBoolean("verificationOpen", verificationOpen);
                        boolean limitOpen = jsonObject.optBoolean("limit_open", false);
                        editor.putBoolean("limitOpen", limitOpen);
                        mAge = jsonObject.optInt("age", 0);
                        editor.putInt("age", mAge);
                        int verifyState = jsonObject.optInt("verify_state", -1);
                        editor.putInt("verifyState", verifyState);
                        editor.apply();
                    }
                } catch (Exception e) {
                    Logger2.error("LIBADS_LimitUtils", "againLoadRealMsg--exception:" + e.getMessage());
                }
                if (callback != null)
                    callback.onLoadSuccess();
            }
        });
    }


    /**
     * Pass-through: the reply goes to the caller without touching stored state, and the callback
     * must not be null.
     */
    public void getVerificationInfo(IsVerificationCallBack callback) {
        Initialization.getVerificationInfo(new IsVerificationResultListener() {
            @Override
            public void onFail(String error, int code) {
                Logger2.info("LIBADS_LimitUtils", "LimitUtils--getVerificationInfo--onFail:" + error + "--code:" + code);
                callback.onFail(error, code);
            }

            @Override
            public void onSuccess(String result) {
                Logger2.info("LIBADS_LimitUtils", "LimitUtils--getVerificationInfo:");
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Sends pi to the server and is skipped for the two channelList names. Unlike the age variant,
     * it stores the reply's verified flag and uses the reply's own age for the guardian decision.
     */
    public void saveVeriftStateAndPi(String pi) {
        if (!mChannelName.equals("huawei") && !mChannelName.equals("huaweisingle")) {
            Initialization.thirdVerificationPi(pi);
            Initialization.setThirdVerificationResultListener(new ThirdVerificationResultListener() {
                @Override
                public void onFail(String error, int code) {
                    Logger2.info("LIBADS_LimitUtils", "setThirdVerificationResultListener--onFail: " + error + "--code:" + code);
                    if (mChannnelVerificationCallBack != null)
                        mChannnelVerificationCallBack.onFail(error, code);
                }

                @Override
                public void onSuccess(String result) {
                    Logger2.info("LIBADS_LimitUtils", "setThirdVerificationResultListener: ");
                    try {
                        mShowBanHao = false;
                        JSONObject jsonObject = new JSONObject(result);
                        boolean guardianVerificationOpen = jsonObject.optBoolean("guardian_verification_open", false);
                        int guardianVerifyState = jsonObject.optInt("guardian_verify_state", -1);
                        // The default of 19 counts a reply without an age as an adult here, while
                        // parseUsercenterJson defaults age to 0.
                        int age = jsonObject.optInt("age", 19);
                        boolean verified = jsonObject.optBoolean("verified", false);
                        SharedPreferences.Editor editor = getSP().edit();
                        editor.putBoolean("guardianVerificationOpen", guardianVerificationOpen);
                        editor.putInt("guardianVerifyState", guardianVerifyState);
                        editor.putBoolean("verify", verified);
                        editor.apply();
                        if (age < 14 && guardianVerificationOpen && (guardianVerifyState == -1 || guardianVerifyState == 2)
                                && "1".equals(RemoteConfig.getInstance().getValue("third_guardian_realname"))) {
                            RealNameActivity.start(mActivity, 2);
                        } else {
                            parseUsercenterJson(result);
                            // With third_guardian_realname "1", parseUsercenterJson skips its own
                            // minor window check, so the check runs here for verified minors.
                            if (verified && age < 18
                                    && "1".equals(RemoteConfig.getInstance().getValue("third_guardian_realname"))) {
                                setHuaweiDurationConfig(100);
                            }
                        }
                        if (mChannnelVerificationCallBack != null)
                            mChannnelVerificationCallBack.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Marks the notice as shown so the five-minute checks do not repeat it; the message text is
     * fixed.
     */
    public void showRemainTimeView(int minutes) {
        mRemaingShow = true;
        startActivity(-1, -1, "稍后操作", "前往实名", "账号提示", "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，仅每周五、周六、周日和法定节假日每日20时至21时提供1小时网络游戏服务。您今日游戏剩余时间5分钟。", true, "确认");
    }

    /**
     * Drops the stored verification: visitor state, age 0 and verify false. The switches and lists
     * stay as they were.
     */
    public void cleanVeriftStateAndAge() {
        Logger2.info("LIBADS_LimitUtils", "cleanVeriftStateAndAge: ");
        setData(true, false);
        SharedPreferences.Editor editor = getSP().edit();
        editor.putInt("age", 0);
        editor.putBoolean("verify", false);
        editor.apply();
    }

    /**
     * Runs the same check-then-show pair as the scheduled task, for callers that want it on
     * demand.
     */
    public void showTipView() {
        if (isShowIDCardView())
            showIDCardView();
    }

    /**
     * Shows the last tip kind again, using the static LimitTipDialog.tipType as the verification
     * failure listener does.
     */
    public void showAgainTipsActivity() {
        if (LimitTipDialog.tipType.equals("防沉迷提示")) {
            startActivity(-1, -1, "取消", "前往实名", "防沉迷提示", "体验时间结束，请前往实名认证。", true, "前往实名");
        } else if (LimitTipDialog.tipType.equals("无法充值")) {
            setLimitMoney(1003, 0);
        }
    }

    /**
     * A null or empty message falls back to the built-in exit text.
     */
    public void showVisitorView(String message) {
        startActivity(-1, -1, "取消", "前往实名", "防沉迷提示",
                TextUtils.isEmpty(message) ? "根据国家法律法规，您的账号未实名，请退出游戏重新登录账号进行实名。" : message,
                true, "退出游戏");
    }

    //是否进行渠道实名认证--------------------------
    private boolean isGotoChannelVerify() {
        // Value written by init from channelList; false if init never stored it.
        boolean channelVerify = getInstance().getSP().getBoolean("isChannelVerfy", false);
        Logger2.error("LIBADS_LimitUtils", "是否走渠道实名 " + channelVerify);
        return channelVerify;
    }

    //判断当前是否需要弹出防沉迷提示
    public boolean isShowIDCardView() {
        // Decides, without showing anything, whether play should stop now. It also pushes the
        // remaining seconds to mRemainingTimeCallback and records used-up allowances in
        // preferences. Nothing is decided until a reply has been parsed.
        boolean isShow = false;
        if (!mLoadSuccess)
            return isShow;
        if (isLimitBeforeLoginOpen()) {
            if (!TextUtils.isEmpty(mOpenId) && shouldCountTime) {
                SharedPreferences sp = getSP();
                int age = sp.getInt("age", 0);
                if (mRemainingTimeCallback != null) {
                    // Example: remainingTotal 3600 and appStartRemaingTime 1200 report 2400
                    // seconds left.
                    if (appStartRemaingTime < remainingTotal) {
                        int remainingTime = remainingTotal - appStartRemaingTime;
                        mRemainingTimeCallback.remainingTime(remainingTime);
                    }
                }
                Logger2.info("LIBADS_LimitUtils", "isShowIDCardView--remainingTime: " + remainingTotal + "  " + appStartRemaingTime);
                // Allowance used up: minors, by the age in preferences with 0 when unknown, are
                // blocked. The flag matching the setData state is stored, so later checks block
                // without counting again.
                if (appStartRemaingTime >= remainingTotal && age < 18) {
                    if (!isAdults && !isVisotor) {
                        getSP().edit().putBoolean("childHasGameTime", true).apply();
                    }
                    if (isVisotor && !isAdults)
                        getSP().edit().putBoolean("visitorHasGameTime", true).apply();
                    isShow = true;
                } else {
                    String nowDeviceSec = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINESE).format(new Date());
                    String[] parts = nowDeviceSec.split("-");
                    Integer hour = Integer.parseInt(parts[3]);
                    Integer minute = Integer.parseInt(parts[4]);
                    boolean verify = sp.getBoolean("verify", false);
                    boolean visitorHasGameTime = sp.getBoolean("visitorHasGameTime", false);
                    boolean childHasGameTime = sp.getBoolean("childHasGameTime", false);
                    // Time left: a verified minor is blocked if the stored child flag is set or
                    // server time is outside the window, and an unverified user only if the
                    // visitor flag is set.
                    if (verify) {
                        if (age < 18) {
                            if (childHasGameTime) {
                                isShow = true;
                            } else {
                                Logger2.info("LIBADS_LimitUtils", "nowSec1:" + (hour * 3600 + minute * 60) + "  " + underageEndTimeSec + "  " + underageStartTimeSec);
                                int nowServiceCurrent = getNowServiceCurrent();
                                if (nowServiceCurrent < underageStartTimeSec || nowServiceCurrent > underageEndTimeSec) {
                                    Logger2.info("LIBADS_LimitUtils", "未成年人" + underageEndTimeSec / 3600 + "点-" + underageStartTimeSec / 3600 + "点不能游戏");
                                    isShow = true;
                                }
                            }
                        }
                    } else if (visitorHasGameTime) {
                        isShow = true;
                    }
                }
            }
        } else if (isVerificationOpen() && !mChannelName.equals("huawei") && !mChannelName.equals("huaweisingle")
                && !TextUtils.isEmpty(mOpenId) && shouldCountTime) {
            SharedPreferences sp = getSP();
            int age = sp.getInt("age", 0);
            if (mRemainingTimeCallback != null) {
                if (appStartRemaingTime < remainingTotal) {
                    int remainingTime = remainingTotal - appStartRemaingTime;
                    mRemainingTimeCallback.remainingTime(remainingTime);
                }
            }
            if (appStartRemaingTime < remainingTotal) {
                // Example: 3600 - 3300 = 300 s gives 5 minutes, which shows the notice once when
                // plate version is on.
                int remainingMinutes = (remainingTotal - appStartRemaingTime) / 60;
                Logger2.info("LIBADS_LimitUtils", "remainingTime1-timeing: " + remainingMinutes);
                if ("1".equals(RemoteConfig.getInstance().getValue("is_open_plate_version")) && remainingMinutes == 5 && !mRemaingShow) {
                    showRemainTimeView(remainingMinutes);
                }
            }
            Logger2.info("LIBADS_LimitUtils", "isShowIDCardView--remainingTime: " + remainingTotal + "  " + appStartRemaingTime);
            if (appStartRemaingTime >= remainingTotal && age < 18) {
                if (!isAdults && !isVisotor) {
                    getSP().edit().putBoolean("childHasGameTime", true).apply();
                }
                if (isVisotor && !isAdults)
                    getSP().edit().putBoolean("visitorHasGameTime", true).apply();
                isShow = true;
            } else {
                String nowDeviceSec = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINESE).format(new Date());
                String[] parts = nowDeviceSec.split("-");
                Integer hour = Integer.parseInt(parts[3]);
                Integer minute = Integer.parseInt(parts[4]);
                boolean verify = sp.getBoolean("verify", false);
                boolean visitorHasGameTime = sp.getBoolean("visitorHasGameTime", false);
                boolean childHasGameTime = sp.getBoolean("childHasGameTime", false);
                // With verification open, this test passes unless limits are off and the user is
                // verified. An unverified visitor with no time left, or a verified minor under
                // limits, can then be blocked.
                if (!isVerificationOpen() || isLimitOpen() || !verify) {
                    if (isVerificationOpen() && !isLimitOpen() && !verify && visitorHasGameTime) {
                        isShow = true;
                    } else if (isVerificationOpen() && isLimitOpen()) {//防沉迷开启
                        if (verify) {
                            if (age < 18) {
                                if (childHasGameTime) {
                                    isShow = true;
                                } else {
                                    Logger2.info("LIBADS_LimitUtils", "nowSec:" + (hour * 3600 + minute * 60) + "  " + underageEndTimeSec + "  " + underageStartTimeSec);
                                    int nowServiceCurrent = getNowServiceCurrent();
                                    // Minutes until the window ends: 75600 - 75300 gives 5 at
                                    // 20:55, the second trigger for the same once-only notice.
                                    // Outside the window the value can be negative or large.
                                    int remainingMinutes = (underageEndTimeSec - nowServiceCurrent) / 60;
                                    Logger2.info("LIBADS_LimitUtils", "remainingTime2-timeing:" + remainingMinutes);
                                    if ("1".equals(RemoteConfig.getInstance().getValue("is_open_plate_version")) && remainingMinutes == 5 && !mRemaingShow) {
                                        showRemainTimeView(remainingMinutes);
                                    }
                                    if (nowServiceCurrent < underageStartTimeSec || nowServiceCurrent > underageEndTimeSec) {
                                        Logger2.info("LIBADS_LimitUtils", "未成年人" + underageEndTimeSec / 3600 + "点-" + underageStartTimeSec / 3600 + "点不能游戏");
                                        isShow = true;
                                    }
                                }
                            }
                        } else if (visitorHasGameTime) {
                            isShow = true;
                        }
                    }
                }
            }
        }

        return isShow;
    }

    //展示未成年人登录及充值限制说明
    public void startActivity() {
        // Shows the fixed minor-restrictions notice in the separate WarmTipDialog on the UI
        // thread, closing any LimitTipDialog first. It is skipped when both switches are off or no
        // Activity is set.
        if (isVerificationOpen() || isLimitOpen()) {
            Activity activity = this.mActivity;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("LIBADS_LimitUtils", "startActivity--dialogBanHao: " + dialogBanHao);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (dialogBanHao == null) {
                            dialogBanHao = new WarmTipDialog(mActivity, 0);
                        }
                        // Dismissing and then showing again displays the reused dialog with fresh
                        // text.
                        if (dialogBanHao.isShowing()) {
                            dialogBanHao.dismiss();
                        }
                        if (!dialogBanHao.isShowing()) {
                            WarmTipDialog tipDialog = dialogBanHao;
                            tipDialog.titleView.setText("温馨提示");
                            tipDialog.messageView.setText("由于您是未成年用户，根据国家新闻出版署发布的《关于未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》,对您有以下限制:\n游戏登录限制\n1、未成年人用户仅可在周五、周六、周日和法定节假日每日20时至21时进入游戏。\n游戏充值限制\n1、不向未满8周岁的用户提供游戏付费服务。\n2、8周岁以上未满16周岁的用户,单次充值金额不得超过50元人民币,每月充值金额累计不得超过200元人民币。\n3、16周岁以上未满18周岁的用户,单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。");
                            tipDialog.confirmButton.setText("确认");
                            tipDialog.confirmButton.setVisibility(View.VISIBLE);
                            tipDialog.cancelButton.setVisibility(View.GONE);
                            tipDialog.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * All tip overloads share one LimitTipDialog, created lazily on the UI thread, and each call
     * replaces whatever tip is showing.
     */
    public void startActivity(String title, String message, boolean singleButton, String action) {
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.info("LIBADS_LimitUtils", "startActivity: " + dialog);
                    // Created once with mActivity and then reused; a later init with another
                    // Activity does not replace it.
                    if (dialog == null) {
                        dialog = new LimitTipDialog(mActivity, 0);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!dialog.isShowing()) {
                        LimitTipDialog tipDialog = dialog.withTitle(title);
                        tipDialog.contentView.setText(message);
                        tipDialog.withAction(action, singleButton).show();
                    }
                }
            });
        }
    }

    /**
     * Also sets code and chargeMoney on the dialog; the refusal calls use them to pass 1002 or
     * 1003 with the allowed amount.
     */
    public void startActivity(int code, int money, String title, String message, boolean singleButton, String action) {
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.info("LIBADS_LimitUtils", "startActivity: " + dialog);
                    if (dialog == null) {
                        dialog = new LimitTipDialog(mActivity, 0);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!dialog.isShowing()) {
                        LimitTipDialog tipDialog = dialog;
                        tipDialog.code = code;
                        tipDialog.chargeMoney = money;
                        LimitTipDialog titled = tipDialog.withTitle(title);
                        titled.contentView.setText(message);
                        titled.withAction(action, singleButton).show();
                    }
                }
            });
        }
    }

    /**
     * Full variant used by most callers. It sets both button labels before the title, text and
     * action.
     */
    public void startActivity(int code, int money, String cancel, String confirm, String title, CharSequence message, boolean singleButton, String action) {
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.info("LIBADS_LimitUtils", "startActivity: " + dialog);
                    // Only this variant closes the plate notice, so its block dialog is not left
                    // behind that notice.
                    if (dialogBanHao != null && dialogBanHao.isShowing()) {
                        dialogBanHao.dismiss();
                    }
                    if (dialog == null) {
                        dialog = new LimitTipDialog(mActivity, 0);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!dialog.isShowing()) {
                        LimitTipDialog tipDialog = dialog;
                        tipDialog.code = code;
                        tipDialog.chargeMoney = money;
                        tipDialog.cancelText = cancel;
                        tipDialog.cancelButton.setText(cancel);
                        tipDialog.confirmText = confirm;
                        tipDialog.confirmButton.setText(confirm);
                        LimitTipDialog titled = tipDialog.withTitle(title);
                        titled.contentView.setText(message);
                        titled.withAction(action, singleButton).show();
                    }
                }
            });
        }
    }

}
