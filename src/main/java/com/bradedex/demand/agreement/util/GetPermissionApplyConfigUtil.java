/*
 * Fetches a permission-request text configuration from a remote endpoint and passes the result to
 * a callback. getConfig reads the app id, platform id and app key from
 * PrivacyAgreementToolSupport. It signs the app id plus the current Unix time in seconds with
 * HMAC-SHA1, posts these as JSON, and parses the reply. A reply with code 0 calls onSuccess with
 * is_show and apply_content; any other code, a null reply or any exception calls onFailed. The
 * callback runs on the pool's worker thread, not on the caller's thread.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPermissionApplyConfigUtil {
    private static final String TAG = "LogUtils_" + GetPermissionApplyConfigUtil.class.getName();
    private static volatile GetPermissionApplyConfigUtil INSTANCE = null;
    private ExecutorService lock = Executors.newFixedThreadPool(1);

    private enum HttpMethod {
        GET, POST;
    }

    public interface OnGetConfigCallBack {
        void onSuccess(int isShow, String applyContent);

        void onFailed();
    }

    /**
     * Double-checked locking: the volatile INSTANCE lets threads that skip the lock see a fully
     * constructed object.
     */
    public static GetPermissionApplyConfigUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (GetPermissionApplyConfigUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GetPermissionApplyConfigUtil();
                }
            }
        }
        return INSTANCE;
    }

    public void getConfig(final Context context, final OnGetConfigCallBack callBack) {
        Logger.e(TAG, "getConfig");
        // Each call gets a fresh single-thread pool. Calling shutdown right after execute still
        // lets the queued task finish, and then the pool's thread ends.
        lock = Executors.newFixedThreadPool(1);
        // The executor only calls this Thread's run method, so its name is not given to the thread
        // that actually runs the task.
        Thread permissionApplyDescSwitch = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // init uses context only if the singleton does not exist yet; otherwise it
                    // returns the existing instance.
                    String appId = PrivacyAgreementToolSupport.init(context).getAppid();
                    String platformId = PrivacyAgreementToolSupport.init(context).getPlatformId();
                    String appKey = PrivacyAgreementToolSupport.init(context).getAppKey();

                    // The path is the base plus appId, "/" and platformId; for example, appId "10"
                    // and platformId "2" end the path with "10/2".
                    StringBuffer url = new StringBuffer("https://api.example/v2/commonServer/app-config/get-apply-permission-content-config/");
                    url.append(appId).append("/");
                    url.append(platformId);

                    // Example: at 1700000000123 ms, time is 1700000000, and with appId "10" the
                    // signed text is "101700000000".
                    long time = System.currentTimeMillis() / 1000;
                    String original = appId + String.valueOf(time);
                    // hmacSHA1 returns null on failure, so trim throws here and the outer catch
                    // reports onFailed.
                    String signature = PrivacyAgreementToolSupport.init(context).hmacSHA1(appKey, original).trim();
                    String data = "";
                    try {
                        JSONObject entity = new JSONObject();
                        entity.putOpt("app_id", appId);
                        entity.putOpt("event_time_client", time);
                        entity.putOpt("signature", signature);
                        data = entity.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // doPost returns the body for both 200 and error statuses, so an error reply
                    // also reaches JSON parsing; a body that is not JSON throws and ends in
                    // onFailed.
                    String response = doPost(url.toString(), HttpMethod.POST, data);

                    if (response != null) {
                        JSONObject resp = new JSONObject(response);
                        // getInt and getJSONObject throw when code or data is missing, which leads
                        // to onFailed. Inside data, is_show defaults to 1 and apply_content
                        // defaults to "".
                        if (resp.getInt("code") == 0) {
                            Logger.i(TAG, "getResponse success:" + response);
                            JSONObject dataObject = resp.getJSONObject("data");
                            int isShow = dataObject.optInt("is_show", 1);
                            String applyContent = dataObject.optString("apply_content", "");
                            if (callBack != null) {
                                // If onSuccess throws, the catch below also calls onFailed, so one
                                // callback can receive both calls.
                                callBack.onSuccess(isShow,applyContent);
                            }
                        } else {
                            Log.e(TAG, "getResponse fail：" + response);
                            if (callBack != null) {
                                callBack.onFailed();
                            }
                        }
                    } else {
                        Log.e(TAG, "getResponse fail：" + response);
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed();
                    }
                }
            }
        }, "权限申请说明开关");
        lock.execute(permissionApplyDescSwitch);
        lock.shutdown();
    }

    /**
     * Sends the request and returns the response body with each line followed by '\n', or null
     * after any exception. Only the connect timeout is set here; reads use the connection's
     * default.
     */
    private String doPost(String sUrl, HttpMethod method, String data) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl);
            connection = (HttpURLConnection) url.openConnection();
            //请求超时
            connection.setConnectTimeout(3000);

            if (method == HttpMethod.GET) {
                connection.setRequestMethod("GET");
                // The GET branch sends no body, so data is ignored there.
                connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
                connection.setRequestProperty("Accept-Charset", "utf-8");
            } else if (method == HttpMethod.POST) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
                connection.setRequestProperty("Accept-Charset", "utf-8");
                // The length counts UTF-8 bytes, not characters, to match exactly what is written
                // below.
                connection.setRequestProperty("Content-Length", String.valueOf(data.getBytes("utf-8").length));
                connection.setDoOutput(true);

                OutputStream out = connection.getOutputStream();
                out.write(data.getBytes("utf-8"));
                out.flush();
                out.close();
            }
            // getResponseCode completes the request and reads the status line.
            int code = connection.getResponseCode();
            Logger.e(TAG, code + "");
            if (code == 200) {
                InputStream is = connection.getInputStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line).append('\n');
                }
                r.close();
                return total.toString();
            } else {
                // getErrorStream is null when the server sent no error body; the resulting
                // exception is caught and the method returns null.
                InputStream is = connection.getErrorStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line).append('\n');
                }
                r.close();
                return total.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
