/*
 * Decides at startup whether to show a privacy agreement screen, then shows it and reacts to the
 * user's choice. The constructor reads saved refusal data and queues one background task. That
 * task posts a signed request for the online agreement config, stores the returned version,
 * content and policy URLs, and computes showPrivacyAgreement from the agreed and refused records
 * in the "PrivacyAgreement" preferences. show and onResume block until that task's executor has
 * terminated. show then either starts the agreement activity with a listener that records
 * acceptance or refusal, or notifies the registered application listeners and closes at once. The
 * static mActivity must be set before an instance is built.
 */
package com.bradedex.demand.agreement;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.bradedex.demand.agreement.util.TimeUtils;
import com.bradedex.demand.agreement.view.PrivacyAgreementViewV2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that implements show, onResume and setReplayInit, and exposes protected state plus
 * helpers such as storageStatus, storageAgreeVersions and privacyAgreementView to subclasses.
 */
abstract class PrivacyAgreementImp implements JkPrivacyAgreement {

    /**
     * Replaced by a fresh single-thread pool in getHttpAgreementSwitch, which is shut down right
     * after its one task is queued, so awaitTermination in show and onResume returns once the
     * fetch has finished.
     */
    private ExecutorService lock = Executors.newFixedThreadPool(1);

    /**
     * Starts true, and the fetch sets it true again before deciding, so a new user, whom
     * whetherShowAgreement leaves untouched, ends up seeing the agreement.
     */
    protected boolean showPrivacyAgreement = true;//是否需要展示免责声明

    /**
     * Overwritten by "agreement_version" from the response, which also falls back to 1; it is
     * compared with the saved agreed and refused versions.
     */
    protected int privacyAgreementVersions = 1;//最新免责版本标识
    /**
     * Filled from the response, or -1 when the key is missing; it stays 0 if the fetch fails
     * before parsing.
     */
    protected int mAppId;//游戏appID
    protected int mPlatformId;//游戏平台ID

    protected static final String TAG = "LogUtils_" + PrivacyAgreementImp.class.getName();

    /**
     * Static and read by the constructor and every preference helper, so it must be assigned
     * before an instance is created.
     */
    protected static Activity mActivity;//游戏上下文

    /**
     * Each listener gets agreementAccept once, and then the list is set to null, so later
     * notifications do nothing.
     */
    protected static List<JkPrivacyAgreement.ApplicationListener> mApplicationListener;//游戏中Application实例列表

    /**
     * Volatile because it is read and cleared from listener callbacks and onResume; each path that
     * finishes the activity also sets this to null.
     */
    protected volatile PrivacyAgreementActivity mPrivacyAgreementActivity; //免责协议Activity
    protected PrivacyAgreementViewV2 mPrivacyAgreementView;
    private SharedPreferences mPreferences;
    /**
     * Stays empty unless a successful response carries "agreement_content".
     */
    protected String mPrivacyAgreementContent = "";
    /**
     * Loaded once in the constructor; 0 means no refusal has been recorded, and the value is in
     * milliseconds, as written by setUnAgreeProtocolTimestamp.
     */
    protected long mUnAgreeProtocolTimestamp = 0;//不同意协议的时间戳
    protected long mUnAgreeProtocolVersions = 0;//不同意协议的版本


    /**
     * Order matters. mActivity must be set before construction, because every preference helper
     * reads from it. The saved refusal fields are read before the background fetch is queued,
     * because the fetch's whetherShowAgreement depends on them.
     */
    protected PrivacyAgreementImp(){
        // Built here, before the fetch is queued, because HandleProtocol on the worker thread
        // writes the title and content into this view.
        mPrivacyAgreementView = PrivacyAgreementViewV2.init(mActivity);
        mUnAgreeProtocolTimestamp = getUnAgreeProtocolTimestamp();
        mUnAgreeProtocolVersions = readUnAgreeProtocolVersions();
        getHttpAgreementSwitch();
    }



    /**
     * The window is 2*24*60*60 = 172800. The result is true only if the refused version equals the
     * current online version and TimeUtils reports the timestamp inside the window. For example,
     * refused version 3 with online version 4 gives false whatever the time, so a newer version is
     * shown again.
     */
    private boolean checkTimeIn48HourAfterUnAgree(){
        boolean isTimeIn48Hour = TimeUtils.isTimeIn48Hour(mUnAgreeProtocolTimestamp, 2 * 24 * 60 * 60);
        Log.e(TAG, "isTimeIn48Hour==" + isTimeIn48Hour);
        if (mUnAgreeProtocolVersions == privacyAgreementVersions && isTimeIn48Hour){
            Log.e(TAG, "在48小时内");
            return true;
        }else {
            Log.e(TAG, "超过48小时");
            return false;
        }
    }

    /**
     * True whenever any refused version is stored; only old users get one stored, and accepting
     * removes it.
     */
    private boolean checkClickUnAgree(){
        Log.e(TAG, "unAgreeProtocolVersions==" + mUnAgreeProtocolVersions);
        if (mUnAgreeProtocolVersions > 0){//记录不同意的版本大于0
            Log.e(TAG, "上一次点击不同意");
            return true;
        }else {
            return false;
        }
    }

    /**
     * 是否展示隐私政策判断
     * @param isShow
     * @param onlineVersions
     */
    private void whetherShowAgreement(boolean isShow, int onlineVersions) {

        // isShow false hides the agreement for everyone. Otherwise only old users are
        // re-evaluated, and for a new user the flag keeps the value the caller set, which is true.
        if (!isShow) {
            showPrivacyAgreement = false;
        } else {

            Log.e(TAG, "is old user:" + whetherOldUser());
            Log.e(TAG, "checkProtocolUpdate==" + checkProtocolUpdate());
            Log.e(TAG, "checkGlobalConfig==" + checkUseGlobalConfig());
            Log.e(TAG, "unAgreeProtocolTimestamp==" + mUnAgreeProtocolTimestamp);

            if (whetherOldUser()) {//存在老用户
                Log.e(TAG, "已同意过协议");

                boolean showAgreement = true;

                // An old user with no network is not shown the agreement.
                if(!Constant.isNetworkConnected(mActivity)){
                    showAgreement = false;
                }

                // A platform config value of "1" for this key also hides the agreement from old
                // users.
                if("1".equals(PlatformConfig.getInstance().get("not_network_agreen_privacy"))){
                    showAgreement = false;
                }


                if (showAgreement) {

                    // Shows when the online version differs from the agreed one, or when both
                    // stored ids differ from the online ones. For example, with agreed version 2,
                    // app 10 and platform 5, and the same values online, both checks are false and
                    // the agreement is hidden. With online version 3 it is shown, unless version 3
                    // was refused recently.
                    if (checkProtocolUpdate() || checkUseGlobalConfig()) {//检查协议版本更新和本地配置与全局配置
                        if (checkProtocolUpdate()) {
                            Log.e(TAG, "协议版本更新");
                        }

                        // This branch only picks a log message and does not change the result.
                        if (checkUseGlobalConfig() && !checkUseGameChannelConfig()) {
                            Log.e(TAG, "使用全局配置");
                        } else {
                            Log.e(TAG, "使用单游戏渠道配置");
                        }

                        showPrivacyAgreement = true;

                        //判断是否48小时内
                        if (checkClickUnAgree() && checkTimeIn48HourAfterUnAgree()) {
                            // Suppressed while the user's recent refusal concerns this same online
                            // version.
                            showPrivacyAgreement = false;
                        } else {
                            showPrivacyAgreement = true;
                        }

                    } else
                        showPrivacyAgreement = false;
                } else
                    showPrivacyAgreement = false;
            }
        }
    }



    /**
     * 保存不同意免责协议点击时间戳
     */
    private void setUnAgreeProtocolTimestamp(long timestamp){
        // The preferences are opened lazily from mActivity; every helper repeats this guard, so
        // any of them can be the first call.
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        // The timestamp is kept across launches and read back in the constructor; the refusal
        // window check relies on it.
        editor.putLong("oldUserUnAgreeNewProtocolTimestamp", timestamp);
        editor.apply();

    }

    /**
     * 同意协议后，删除记录的不同意协议版本
     */
    private void removeUnAgreeProtocolVersions(){
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        // Clearing this makes checkClickUnAgree false, so the refusal window no longer applies.
        editor.remove("un_agreeProtocolVersion");
        editor.apply();
    }

    /**
     * 获取不同意协议点击时间戳
     * @return
     */
    private long getUnAgreeProtocolTimestamp(){
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        // 0 is returned when no refusal was ever recorded.
        return  mPreferences.getLong("oldUserUnAgreeNewProtocolTimestamp", 0);
    }

    /**
     * 判断是否存在老用户
     * @return
     */
    private boolean whetherOldUser() {//是否为老用户
        // An old user is one with a stored agreed version above 0, which only storageAgreeVersions
        // writes.
        Log.e(TAG, "local version:" + readAgreeProtocolVersions());
        //此处读取的是本地同意的协议版本信息，若本地同意协议的版本大于0，也就是说存在已经同意的协议版本，则是老用户
        return readAgreeProtocolVersions() > 0;
    }

    /**
     * 读取是否应该展示隐私政策
     * @param onlineVersions
     */
    private void readStatus(int onlineVersions) {
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        // The key is the version number as text, for example "3". An absent key yields true, and
        // storageStatus writes false for it.
        showPrivacyAgreement = mPreferences.getBoolean(String.valueOf(onlineVersions), true);
    }

    /**
     * 保存该协议版本不再展示的状态
     */
    protected void storageStatus(int onlineVersions) {

        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        // The flag is stored per version, so a later version number has no entry and reads as true
        // again in readStatus.
        editor.putBoolean(String.valueOf(onlineVersions), false);
        editor.apply();

        // Also clears the in-memory flag, so show and onResume skip the agreement for the rest of
        // this run.
        showPrivacyAgreement = false;

    }

    /**
     * 读取当前协议成功版本
     * @return
     */
    private int readAgreeProtocolVersions() {
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        // 0 means never agreed; whetherOldUser and checkProtocolUpdate both compare against this.
        return mPreferences.getInt("agreeProtocolVersion", 0);

    }

    /**
     * 读取当前协议失败版本
     * @return
     */
    private int readUnAgreeProtocolVersions() {
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        // 0 means no refusal; the constructor caches this into mUnAgreeProtocolVersions.
        return mPreferences.getInt("un_agreeProtocolVersion", 0);

    }

    /**
     * 读取当前协议 AppId
     * @return
     */
    private int readAgreeProtocolAppId(){
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        // -1 when nothing is stored, the same fallback mAppId gets when the response lacks
        // "app_id".
        return mPreferences.getInt("agreeProtocolAppId", -1);
    }

    /**
     * 读取当前协议 平台ID
     * @return
     */
    private int readAgreeProtocolPlatformId(){
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        // -1 when nothing is stored, matching the fallback for mPlatformId.
        return mPreferences.getInt("agreeProtocolPlatformId", -1);
    }

    /**
     * 保存同意免责协议成功版本
     */
    protected void storageAgreeVersions(int onlineVersions, int appId, int platformId) {
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        // Version, app id and platform id go into one apply, so checkProtocolUpdate and
        // checkUseGlobalConfig later compare values saved together.
        editor.putInt("agreeProtocolVersion", onlineVersions);
        editor.putInt("agreeProtocolAppId", appId);
        editor.putInt("agreeProtocolPlatformId", platformId);
        editor.apply();
    }

    /**
     * 保存不同意免责协议失败版本
     */
    private void storageUnAgreeVersions(int onlineVersions) {
        if (mPreferences == null) {
            mPreferences = mActivity.getSharedPreferences("PrivacyAgreement", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        // Only called for old users who refuse; checkClickUnAgree and the refusal window check
        // read this key.
        editor.putInt("un_agreeProtocolVersion", onlineVersions);
        editor.apply();
    }

    /**
     * 获取用户免责协议在线配置
     */
    private void getHttpAgreementSwitch(){


        Logger.e("LogUtils", "getHttpAgreementSwitch" );

        // Replaces the pool created by the field initializer; this new pool is the one shut down
        // and awaited.
        lock = Executors.newFixedThreadPool(1);

        // The Thread is only used as a Runnable; the executor calls its run on the pool's own
        // worker thread.
        Thread mCheckTh = new Thread(new Runnable() {

            @Override
            public void run() {
                String responseJson ;

                try {

                    String appid = PrivacyAgreementToolSupport.init(mActivity).getAppid();
                    String platformId = PrivacyAgreementToolSupport.init(mActivity).getPlatformId();

                    String agreementSwitchUrl="https://api.agreement-config.example/v2/commonServer/app-config/get-agreement-config/";
                    StringBuffer agreementSwitchStringBuffer = new StringBuffer(agreementSwitchUrl);
                    // The request URL is the base path followed by appid, "/" and platformId.
                    agreementSwitchStringBuffer.append(appid).append("/");
                    agreementSwitchStringBuffer.append(platformId);


                    String appKey= PrivacyAgreementToolSupport.init(mActivity).getAppKey();
                    // This is in seconds since the epoch, sent as event_time_client and used in
                    // the signed string.
                    long eventTimeClient = System.currentTimeMillis()/1000;

                    // The string to sign is appid followed by the seconds value; for example,
                    // appid "12" at second 345 gives "12345", which is signed with the app key.
                    String signValue = appid+String.valueOf(eventTimeClient);
                    //HMAC-sha1 签名
                    String signature = PrivacyAgreementToolSupport.init(mActivity).hmacSHA1(appKey,signValue).trim();

                    // If building the JSON fails, the body stays empty and the request is still
                    // sent.
                    String params = "";
                    try {
                        JSONObject paramsJson=new JSONObject() ;
                        paramsJson.putOpt("app_id", appid);
                        paramsJson.putOpt("event_time_client", eventTimeClient);
                        paramsJson.putOpt("signature", signature);

                        params = paramsJson.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // doPost returns null only when an exception occurred. An error response body
                    // is still returned and parsed here, and if it is not JSON, the catch below
                    // handles it.
                    responseJson = doPost(agreementSwitchStringBuffer.toString(), HttpMethod.POST,params);
                    if(responseJson!=null){

                        JSONObject jsonObject = new JSONObject(responseJson);

                        // A code of 0 means success; a missing "code" throws and also ends up in
                        // the catch.
                        if (jsonObject.getInt("code") == 0) {
                            Logger.i(TAG, "getResponse success:" + responseJson);

                            // Set before HandleProtocol, so a new user ends up shown the agreement
                            // whenever is_show is 1.
                            showPrivacyAgreement = true;

                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            // Stored in shared statics: is_show defaults to 1, so the agreement is
                            // shown, and is_show_close defaults to 0, so refusal can exit the app.
                            Constant.AGREEMENT_IS_SHOW = dataObject.optInt("is_show",1);
                            Constant.AGREEMENT_IS_CLOSE = dataObject.optInt("is_show_close",0);

                            privacyAgreementVersions = dataObject.optInt("agreement_version",1);
                            mPrivacyAgreementContent = dataObject.optString("agreement_content");
                            mAppId = dataObject.optInt("app_id",-1);
                            mPlatformId = dataObject.optInt("platform_id", -1);
                            Constant.PRIVACY_VERSION = privacyAgreementVersions;

                            // The fallback covers both a missing key and an empty value.
                            String url = dataObject.optString("agreement_url","http://cdn.agreement.example/");
                            if(TextUtils.isEmpty(url)){
                                url = "http://cdn.agreement.example/";
                            }

                            Constant.URL_AGREEMENT = url;

                            // Each URL missing from the response is stored as an empty string.
                            SharedPreferencesUtils.putSpString(mActivity, "eula_url", dataObject.optString("eula_url"));
                            SharedPreferencesUtils.putSpString(mActivity, "privacy_url", dataObject.optString("privacy_url"));
                            SharedPreferencesUtils.putSpString(mActivity, "children_privacy_url", dataObject.optString("children_privacy_url"));
                            SharedPreferencesUtils.putSpString(mActivity, "third_information_sharing_url", dataObject.optString("third_information_sharing_url"));
                            SharedPreferencesUtils.putSpString(mActivity, "app_collected_information_url", dataObject.optString("app_collected_information_url"));

                            HandleProtocol();
                        } else {
                            // On a non-zero code, the decision uses whatever version is already
                            // held, 1 unless it was set earlier, with isShow forced true.
                            Log.e(TAG, "getResponse fail：" + responseJson);
                            showPrivacyAgreement = true;
                            whetherShowAgreement(true, privacyAgreementVersions);
                        }
                    }else {
                        Log.e(TAG, "getResponse fail：" + responseJson);
                        showPrivacyAgreement = true;
                        whetherShowAgreement(true, privacyAgreementVersions);
                    }

                } catch (Exception e) {
                    // Any exception from the network, signing or JSON parsing takes the same
                    // fallback as a failed response.
                    Log.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
                    e.printStackTrace();
                    showPrivacyAgreement = true;
                    whetherShowAgreement(true, privacyAgreementVersions);
                }

                // Reached after every branch, including the catch, so it stays false only if run
                // ends with a throwable that is not an Exception.
                isLoadSuccess = true;
            }
        }, "许可协议开关");

        // shutdown still lets the queued task run but accepts nothing more, which is what allows
        // awaitTermination to return true.
        lock.execute(mCheckTh);
        lock.shutdown();
    }

    /**
     * Old users get a change-notice title, and new users get an empty title. The content is set
     * before the show decision is made.
     */
    private void HandleProtocol(){

        String hTitle = "";
        if (whetherOldUser()) {
            hTitle = "隐私政策变更通知";
        }

        setProtocolView(hTitle, mPrivacyAgreementContent);

        whetherShowAgreement(Constant.AGREEMENT_IS_SHOW == 1, privacyAgreementVersions);

    }

    /**
     * 检测老用户更新协议版本
     * @return
     */
    private boolean checkProtocolUpdate() {
        // A first-time user, with local version 0, always counts as an update whenever the online
        // version is not 0.
        Log.i(TAG, "online versions：" + privacyAgreementVersions);
        int localVersions = readAgreeProtocolVersions();
        Log.i(TAG, "local versions：" + localVersions);
        return privacyAgreementVersions != localVersions;
    }

    /**
     * 检测使用全局离线配置
     * @return
     */
    private boolean checkUseGlobalConfig() {
        // True only when both ids differ. With stored 10/5 and online 10/6 the result is false,
        // because the app id still matches.
        int agreeAppId = readAgreeProtocolAppId();
        int agreePlatformId = readAgreeProtocolPlatformId();
        Log.i(TAG, "online appId：" + mAppId);
        Log.i(TAG, "local appId："+ agreeAppId);
        Log.i(TAG, "online platformId："+ mPlatformId);
        Log.i(TAG, "local platformId："+ agreePlatformId);

        return agreeAppId != mAppId && agreePlatformId != mPlatformId;
    }

    /**
     * 检测使用当前游戏渠道配置
     * @return
     */
    private boolean checkUseGameChannelConfig() {
        // Compares the online ids with the ids from PlatformConfig; the result only picks a log
        // message in whetherShowAgreement.
        return mAppId == PlatformConfig.getInstance().getAppId() && mPlatformId == PlatformConfig.getInstance().getPlatformId();
    }

    /**
     * 设置协议内容
     * @param title
     * @param content
     */
    private void setProtocolView(String title, String content) {
        // Skips the update when the view could not be created.
        if (null != mPrivacyAgreementView) {
            mPrivacyAgreementView.setProtocolContentView(title, content);
        }
    }

    private enum HttpMethod {
		GET, POST
	}

	/**
	 * Returns the body of a 200 response or of the error stream, with each line ending in '\n', or
	 * null if any exception occurs.
	 */
	private String doPost(String sUrl, HttpMethod method, String params) {

        String result = null;
        HttpURLConnection httpConn = null;

        try {

            URL url = new URL(sUrl);

            httpConn = (HttpURLConnection) url.openConnection();
            // Limits the connect phase and each read, so show waits for a slow server no longer
            // than that.
            int TimeOutLimit = 2500;//ms
            httpConn.setConnectTimeout(TimeOutLimit);
            httpConn.setReadTimeout(TimeOutLimit);

            // GET only sets headers and sends no body; getHttpAgreementSwitch always passes POST.
            if (method == HttpMethod.GET) {
				httpConn.setRequestMethod("GET");
                //设置请求属性  
                httpConn.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8"); // 内容类型  
                httpConn.setRequestProperty("Accept-Charset", "utf-8");  // 字符集 

			} else if (method == HttpMethod.POST) {
				httpConn.setRequestMethod("POST");
                //设置请求属性  
                httpConn.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8"); // 内容类型  
                httpConn.setRequestProperty("Accept-Charset", "utf-8");  // 字符集
                // The length is counted in UTF-8 bytes, not characters, so a character such as "é"
                // counts as 2.
                httpConn.setRequestProperty("Content-Length", String.valueOf(params.getBytes("utf-8").length)); // 内容长度  
                httpConn.setDoOutput(true);  
                
                OutputStream dos = httpConn.getOutputStream(); // 获得写出流对象  
                
                dos.write(params.getBytes("utf-8")); // 将请求体写入流  
                dos.flush();  
                dos.close();  
			}
            
            // getResponseCode sends the request and waits for the status line, within the timeouts
            // set above.
            int code = httpConn.getResponseCode();
            Logger.e(TAG, "" + code);

            // Only 200 reads the normal stream; any other status, including other 2xx codes, reads
            // the error stream.
            if (code == 200) {
            	
            	InputStream inStr = httpConn.getInputStream();

                BufferedReader urlReader = new BufferedReader(new InputStreamReader(inStr, "utf-8"));
                String line;
                StringBuilder total = new StringBuilder();

                while ((line = urlReader.readLine()) != null) {
                    total.append(line).append('\n');
                }

                urlReader.close();
                result = total.toString();

            }else{
            	
            	InputStream inStrErr = httpConn.getErrorStream();
            	
            	BufferedReader errorReader = new BufferedReader(new InputStreamReader(inStrErr, "utf-8"));
            	String line;
            	StringBuilder total = new StringBuilder();

            	while ((line = errorReader.readLine()) != null) {
            		total.append(line).append('\n');
            	}

                errorReader.close();
            	result = total.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpConn != null) {
                // Disconnects in every case, including after an exception.
                httpConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Written by the worker thread at the end of the fetch and read in show after waiting for the
     * executor.
     */
    private boolean isLoadSuccess = false;

    @Override
    public void show(final JkPrivacyAgreementListener mListener) {

        try {
            if(lock!=null){
                // Blocks the calling thread, usually the UI thread, until the background fetch
                // finishes, which doPost's connect and read timeouts bound.
                while (!lock.awaitTermination(1, TimeUnit.SECONDS)){
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "isLoadSuccess：" + isLoadSuccess);

        // If the fetch finished, the decision is made at once. Otherwise the same decision is
        // retried after a delay below.
        if(isLoadSuccess) {

             if (showPrivacyAgreement) {//展示免责声明Activity
                // The listener is registered on the view before the activity starts, so clicks in
                // that activity reach these callbacks.
                mPrivacyAgreementView.userAcceptClick(new PrivacyAgreementViewV2.Listener() {

                    @Override
                    public void accept() {
                        if (mPrivacyAgreementActivity != null) {
                            mPrivacyAgreementActivity.finish();
                            mPrivacyAgreementActivity = null;
                        }

                        // Saving the version and ids makes this user an old user, and from then on
                        // whetherShowAgreement compares against these values.
                        storageAgreeVersions(privacyAgreementVersions, mAppId, mPlatformId);//记录当前用户同意协议的版本与游戏信息

                        // Application listeners run before the refusal record is removed and
                        // before the caller is told to close.
                        traverseApplicationListener();

                        removeUnAgreeProtocolVersions();//同意协议后，移除不同意的协议版本

                        mListener.close();

                    }

                    @Override
                    public void refusedTo() {

                        // Exits only when closing is not allowed (is_show_close is not 1) and the
                        // user has never agreed. For example, a first launch with is_show_close 0
                        // ends the process after 500 ms.
                        if (Constant.AGREEMENT_IS_CLOSE != 1 && !whetherOldUser()) {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // The host activity is finished first, then the agreement
                                    // activity, then the process is ended.
                                    mActivity.finish();
                                    if (mPrivacyAgreementActivity != null) {
                                        mPrivacyAgreementActivity.finish();
                                        mPrivacyAgreementActivity = null;
                                    }

                                    System.exit(0);
                                    android.os.Process.killProcess(android.os.Process.myPid());

                                }
                            }, 500);
                        }else{
                            // Refusal is allowed here: the game continues as if accepted, but no
                            // agreed version is saved.
                            if (mPrivacyAgreementActivity != null) {
                                mPrivacyAgreementActivity.finish();
                                mPrivacyAgreementActivity = null;
                            }

                            traverseApplicationListener();

                            mListener.close();

                            if(whetherOldUser()){
                                // Only old users get a refused version, so a new user who closes
                                // the agreement is asked again on the next launch.
                                storageUnAgreeVersions(privacyAgreementVersions);//记录当前用户不同意协议的版本
                            }

                            // Stored in milliseconds; the constructor reads it on the next launch
                            // for the refusal window check.
                            setUnAgreeProtocolTimestamp(System.currentTimeMillis());//记录点击不同意的时间戳


                        }
                    }
                });

                 Intent mIntent = new Intent();
                 // Started by class name within the host package, after the listener above is in
                 // place.
                 mIntent.setClassName(mActivity.getPackageName(),"com.bradedex.demand.agreement.PrivacyAgreementActivity");
                 mActivity.startActivity(mIntent);

            }else {
                // No agreement needed: listeners are notified and the caller is closed right away.
                traverseApplicationListener();
                mListener.close();
                Logger.e(TAG, "不需要展示用户许可协议");
            }

        }else{
            // The Handler is bound to the calling thread's looper. After 3000 ms the same decision
            // is made as above, using whatever flag values are present then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (showPrivacyAgreement) {//展示免责声明Activity
                        mPrivacyAgreementView.userAcceptClick(new PrivacyAgreementViewV2.Listener() {

                            @Override
                            public void accept() {
                                if (mPrivacyAgreementActivity != null) {
                                    mPrivacyAgreementActivity.finish();
                                    mPrivacyAgreementActivity = null;
                                }

                                if (null != mActivity) {
                                    // Only this delayed path also records a plain agreed flag in
                                    // the shared preferences helper.
                                    SharedPreferencesUtils.putSpBoolean(mActivity,"agree_privacy_agreement",true);
                                }

                                storageAgreeVersions(privacyAgreementVersions, mAppId, mPlatformId);//记录当前用户同意协议的版本与游戏信息

                                traverseApplicationListener();

                                removeUnAgreeProtocolVersions();//同意协议后，移除不同意的协议版本

                                mListener.close();

                            }

                            @Override
                            public void refusedTo() {

                                // Same exit rule as the immediate path: close not allowed and no
                                // agreed version means the process ends after 500 ms.
                                if (Constant.AGREEMENT_IS_CLOSE != 1 && !whetherOldUser()) {

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            mActivity.finish();
                                            if (mPrivacyAgreementActivity != null) {
                                                mPrivacyAgreementActivity.finish();
                                                mPrivacyAgreementActivity = null;
                                            }

                                            System.exit(0);
                                            android.os.Process.killProcess(android.os.Process.myPid());

                                        }
                                    }, 500);
                                }else{
                                    if (mPrivacyAgreementActivity != null) {
                                        mPrivacyAgreementActivity.finish();
                                        mPrivacyAgreementActivity = null;
                                    }

                                    // Same as the immediate path: the game continues without
                                    // saving an agreed version.
                                    traverseApplicationListener();

                                    mListener.close();

                                    if(whetherOldUser()){
                                        // As above, only old users get a refused version recorded.
                                        storageUnAgreeVersions(privacyAgreementVersions);//记录当前用户不同意协议的版本
                                    }

                                    setUnAgreeProtocolTimestamp(System.currentTimeMillis());//记录点击不同意的时间戳


                                }
                            }
                        });

                        Intent mIntent = new Intent();
                        mIntent.setClassName(mActivity.getPackageName(),"com.bradedex.demand.agreement.PrivacyAgreementActivity");
                        // Same launch as the immediate path, done after this delayed decision.
                        mActivity.startActivity(mIntent);
                    }else {
                        traverseApplicationListener();
                        // As in the immediate path, listeners run and the caller closes when no
                        // agreement is needed.
                        mListener.close();
                        Logger.e(TAG, "不需要展示用户许可协议");
                    }

                }
            }, 3000);

        }
    }

    @Override
    public void onResume() {

        try {

            if(lock!=null){
                // Waits for the fetch like show does, so showPrivacyAgreement is final before it
                // is read.
                while (!lock.awaitTermination(1, TimeUnit.SECONDS)){

                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(showPrivacyAgreement){

            Intent mIntent = new Intent(mActivity, PrivacyAgreementActivity.class);

            // resolveActivity returns null if the agreement activity is not declared, and then
            // nothing is relaunched.
            ComponentName cmpName = mIntent.resolveActivity(mActivity.getPackageManager());

            boolean bRet = false;

            if(cmpName != null){

                // Only acts while an agreement activity is registered and not yet finished through
                // the callbacks.
                if(mPrivacyAgreementActivity != null){

                    ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);

                    // Looks at the top activity of the most recent running task.
                    ComponentName currentActivityName = am
                            .getRunningTasks(1).get(0).topActivity;

                    Logger.e(TAG, "Activity存在栈中顶是 " + currentActivityName);

                    // With the law webview on top, nothing is started, so the agreement is not
                    // pushed over it.
                    if("com.bradedex.demand.TheLawWebview".equals(currentActivityName.getClassName())){
                        Logger.e(TAG, "Activity存在栈中顶是TheLawWebview");
                    }else {

                        // The agreement is brought back only when FirstActivity is on top.
                        if("com.bradedex.demand.FirstActivity".equals(currentActivityName.getClassName())){
                            Logger.e(TAG, "Activity存在栈中顶是FirstActivity");
                            Logger.e(TAG, "PrivacyAgreementActivity存在栈中");
                            mActivity.startActivity(mIntent);
                        }

                    }

                    // bRet only decides whether the not-in-stack message is logged.
                    bRet = true;
                }

            }

            if (bRet) {

            }else{
                Logger.e(TAG, "Activity不存在栈中");
            }

        }
    }

    /**
     * 返回免责声明隐私政策布局
     */
    protected View privacyAgreementView() {
        // The view is created in the constructor, so this delegates to the same instance that show
        // wires up.
        return mPrivacyAgreementView.privacyAgreementView();
    }

    /**
     * 遍历Application实例列表，具体业务由Application实例实现
     */
    private void traverseApplicationListener() {
        // The loop checks for null on each pass, and the list is dropped afterwards, so each
        // listener is notified at most once.
        for (int i = 0; mApplicationListener != null && i < mApplicationListener.size(); i++) {
            mApplicationListener.get(i).agreementAccept();
        }
        mApplicationListener = null;
    }

    @Override
    public void setReplayInit() {
        // Does the same as traverseApplicationListener, for callers outside this class.
        for (int i = 0; mApplicationListener != null && i < mApplicationListener.size(); i++) {
            mApplicationListener.get(i).agreementAccept();
        }
        mApplicationListener = null;

    }
}
