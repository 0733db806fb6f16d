/*
 * Sends HTTP requests on a small background pool and reports results on the main thread. It also
 * offers HMAC-SHA1 signing and TLS defaults as static helpers. getInstance lazily builds one
 * shared client. execute opens the connection, writes the body and classifies the reply, then
 * notifySuccess or notifyFailure posts the callback through a main-looper Handler. readStream
 * turns response and error streams into text for those callbacks.
 */
package com.quanorix.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpClient {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built client to
     * other threads.
     */
    private static volatile HttpClient instance = null;
    private static Context appContext;
    private ExecutorService executor;
    private Handler mainHandler;
    private final boolean logEnabled = false;

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static HttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the caller's, and caps concurrent requests at
     * three; further requests queue in the pool.
     */
    private HttpClient(Context context) {
        appContext = context.getApplicationContext();
        executor = Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void execute(final HttpRequest request, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (logEnabled) {
                        Log.i("LogUtils", "request.url() : " + request.getUrl().toString());
                        if (!TextUtils.isEmpty(request.getBody())) {
                            Log.i("LogUtils", "request.body() : " + request.getBody());
                        }
                    }

                    HttpURLConnection connection;
                    // Both branches yield an HttpURLConnection; the cast only checks the HTTPS
                    // case.
                    if (request.url.getProtocol().toUpperCase().equals("HTTPS")) {
                        connection = (HttpsURLConnection) request.url.openConnection();
                    } else {
                        connection = (HttpURLConnection) request.url.openConnection();
                    }

                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod(request.getMethod());
                    connection.setUseCaches(false);
                    // The connect wait is up to 50 s and the read wait up to 10 s, both in
                    // milliseconds.
                    connection.setConnectTimeout(50000);
                    connection.setReadTimeout(10000);
                    // Set before the request's own headers, so a Content-Type entry in the request
                    // replaces it.
                    connection.setRequestProperty("Content-Type", "application/json");
                    if (request.getHeaders() != null) {
                        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                            if (logEnabled) {
                                Log.i("LogUtils", "key : " + entry.getKey());
                                Log.i("LogUtils", "value  : " + entry.getValue());
                            }
                        }
                    }
                    connection.connect();
                    // Output is always enabled, so a null body still sends zero bytes. Body bytes
                    // use the platform default charset.
                    connection.getOutputStream().write(request.getBody() != null ? request.getBody().getBytes() : new byte[0]);
                    connection.getOutputStream().flush();
                    connection.getOutputStream().close();

                    int responseCode = connection.getResponseCode();
                    Log.i("LogUtils", "ResponseCode = " + responseCode);
                    // Only status 200 counts. Any other status, including other 2xx codes, goes to
                    // the failure branch with errorCode -1 and the error body, or an empty string
                    // when there is none.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String responseBody = readStream(connection.getInputStream());
                        JSONObject json = new JSONObject(responseBody);
                        // Success also needs a JSON body whose code field is 0; a non-JSON body or
                        // a missing code throws into the catch below.
                        int serverCode = json.getInt("code");
                        if (serverCode == 0) {
                            if (logEnabled) {
                                Log.i("LogUtils", "onSuccess = " + responseBody);
                            }
                            notifySuccess(callback, responseBody);
                        } else {
                            // Passes the server code as errorCode, with HTTP status 200 as
                            // resCode.
                            notifyFailure(callback, responseBody, serverCode, responseCode);
                        }
                        connection.disconnect();
                    } else {
                        InputStream errorStream = connection.getErrorStream();
                        String errorBody = errorStream == null ? "" : readStream(errorStream);
                        notifyFailure(callback, errorBody, -1, responseCode);
                        connection.disconnect();
                    }
                } catch (Exception ex) {
                    // Any exception, including connect and parse errors, becomes a failure with
                    // both codes -1 and the exception message, which may be null.
                    notifyFailure(callback, ex.getMessage(), -1, -1);
                    Log.i("LogUtils", "onFail : " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        });
    }

    private void notifySuccess(final ResponseCallback callback, final String responseBody) {
        // Callbacks always run on the main thread, so callers may touch UI there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(responseBody);
            }
        });
    }

    private void notifyFailure(final ResponseCallback callback, final String errorMessage, final int errorCode, final int resCode) {
        // Logs on the worker thread before posting.
        Log.i("LogUtils", "onFail :" + resCode + " " + errorMessage);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorMessage, errorCode, resCode);
            }
        });
    }

    /**
     * Captured once at class load; the public verifier below delegates every check to it.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    // 实现 HostnameVerifier 接口
    public static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 交由平台默认的主机名校验
            return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
        }
    };

    /**
     * 使用系统默认的HTTPS证书校验
     */
    public static void useDefaultCertificates() {
        // Install a TLS context backed by the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults. The factory
            // then becomes the process-wide default for HttpsURLConnection objects created
            // afterward.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static String readStream(InputStream inputStream) {
        // Decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder responseBody = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line, including the last, gets a trailing newline, so a one-line body comes
                // back with a newline appended. An IOException mid-read returns what was read so
                // far.
                responseBody.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                // Closes both the reader and the underlying stream.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return responseBody.toString();
    }





    public static String hmacSha1(String key, String value) {
        String type = "HmacSHA1";
        // Key and message bytes use the default charset. This constructor runs outside the try, so
        // a null key throws to the caller.
        SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
        String signature = null;
        try {
            Mac mac = Mac.getInstance(type);
            mac.init(secret);
            byte[] bytes = mac.doFinal(value.getBytes());
            // A SHA-1 MAC is 20 bytes, which gives 28 Base64 characters; trim drops the line break
            // that Base64.DEFAULT appends.
            signature = Base64.encodeToString(bytes, Base64.DEFAULT).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the MAC cannot be created or initialized.
        return signature;
    }
}
