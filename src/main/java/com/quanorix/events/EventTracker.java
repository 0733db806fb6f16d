/*
 * Reports one analytics event to a remote endpoint. sendEvent hands its work to
 * ChannelConfigLoader.init as a Runnable. In that Runnable, buildCommonParams fills app and
 * package fields from the loaded config and PackageInfo. The caller's JSON parameters are then
 * merged over those fields, a timestamp and an HMAC signature are added, and the body is posted
 * through the shared HttpClient. Exceptions are only printed.
 */
package com.quanorix.events;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.quanorix.net.HttpClient;
import com.quanorix.net.HttpRequest;
import com.quanorix.net.ResponseCallback;
import com.quanorix.utils.ChannelConfigLoader;

import java.util.Iterator;

import org.json.JSONObject;

public class EventTracker {
    public static void sendEvent(Context context, int eventId, String eventParams) {
        ChannelConfigLoader.init(context, new Runnable() {
            @Override
            public void run() {
                JSONObject data = buildCommonParams(context);
                try {
                    // Caller keys are copied after the common fields, so a caller key such as
                    // pkg_name replaces the common value. event_id and event_time_client are
                    // written last and win over any caller key of that name. Invalid JSON throws
                    // here, and nothing is sent.
                    JSONObject params = new JSONObject(eventParams);
                    Iterator<String> keys = params.keys();
                    while (keys.hasNext()){
                        String key = keys.next();
                        data.put(key, params.get(key));
                    }
                    data.put("event_id", eventId);
                    // The value is in whole seconds, truncated, and computed once so the body and
                    // the signature share it.
                    long currentTimeS = System.currentTimeMillis() / 1000;
                    data.put("event_time_client", currentTimeS);

                    // Signs the app_id text from the body, after any caller override, joined to
                    // the seconds. For example, app_id 1001 at 1234 s signs "10011234". If app_id
                    // is absent, getString throws and the event is dropped.
                    data.put("signature",HttpClient.hmacSha1(ChannelConfigLoader.getConfig("app_key"),data.getString("app_id")+currentTimeS));
                    // The path uses the raw config strings, while the body carries their parsed
                    // integer forms.
                    HttpRequest httpRequest = new HttpRequest.HttpRequestBuilder("https://api.sdk.example/v2/events/" + ChannelConfigLoader.getConfig("app_id") + "/" + ChannelConfigLoader.getConfig("platform_id"))
                            .setBody(data.toString())
                            .setMethod("POST")
                            .build();
                    HttpClient.getInstance(context).execute(httpRequest, new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private static JSONObject buildCommonParams(Context context){
        JSONObject jsonObject = new JSONObject();
        try {
            // Each parse can throw. Fields put before a failure stay in the result and later ones
            // are skipped, so a bad channel_id also leaves out distributor_id and the package
            // fields.
            jsonObject.put("app_id", Integer.parseInt(ChannelConfigLoader.getConfig("app_id")));
            jsonObject.put("platform_id", Integer.parseInt(ChannelConfigLoader.getConfig("platform_id")));
            jsonObject.put("os", 1);
            jsonObject.put("channel_id", Integer.parseInt(ChannelConfigLoader.getConfig("channel_id")));
            jsonObject.put("distributor_id", Integer.parseInt(ChannelConfigLoader.getConfig("distributor_id")));
            jsonObject.put("pkg_name", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            jsonObject.put("android_version_name", info.versionName);
            jsonObject.put("android_version_code", info.versionCode);
            jsonObject.put("sdk_version", "7.6.3");
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonObject;
    }
}
