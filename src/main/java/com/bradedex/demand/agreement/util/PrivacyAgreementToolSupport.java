/*
 * Lazily created singleton that holds the app's tracking configuration (app_id, platform_id,
 * app_key and any other entries) as a JSONObject, and that signs strings with HMAC-SHA1. On first
 * construction it loads the configuration from the "TrackSdkConfig" entry of the "AppAllocation"
 * preferences file. If that entry is absent, it reads the bundled TrackSdkConfig.properties asset
 * and caches it there as JSON, so later runs skip the asset. The context from the first init call
 * is kept statically until onDestory clears it together with the instance, after which the next
 * init builds a new instance.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivacyAgreementToolSupport {
	private static final String TAG = "LogUtils_" + PrivacyAgreementToolSupport.class.getName();
	private static PrivacyAgreementToolSupport toolSupport = null;
	private static Context mContext = null;

	// 存储配置缓存的SharedPreferences
	private SharedPreferences mSharedPreferences;
	private JSONObject trackSdkConfigJson;
	private String[] permissions;
	private String toastText = "游戏缺少运行必须权限";
	
	public static void onDestory(){
		if(mContext!=null){
			mContext = null;
		}
		if(toolSupport!=null){
			toolSupport = null;
		}
	}

	private PrivacyAgreementToolSupport() {
		try {
			String cachedConfig = readingCache("TrackSdkConfig");
			// Once the entry is cached, later edits to the asset are not read until the preference
			// entry is removed.
			if (cachedConfig.equals("")) {
				trackSdkConfigJson = new JSONObject();
				// A missing asset throws IOException, which is caught; the JSON object stays empty
				// and every getter returns "".
				readingConfiguration();
			} else {
				trackSdkConfigJson = new JSONObject(cachedConfig);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first call's context is kept; later calls ignore their argument and return the same
	 * instance.
	 */
	public static PrivacyAgreementToolSupport init(Context context) {
		if (null == toolSupport) {
			synchronized (PrivacyAgreementToolSupport.class) {
				if (null == toolSupport) {
					mContext = context;
					toolSupport = new PrivacyAgreementToolSupport();
				}
			}
		}
		return toolSupport;
	}

	private void readingConfiguration() throws IOException, JSONException {
		InputStream in = mContext.getAssets().open("TrackSdkConfig.properties");
		Properties properties = new Properties();
		properties.load(in);
		Iterator<Map.Entry<Object, Object>> it = properties.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Object, Object> en = it.next();
			trackSdkConfigJson.put(en.getKey().toString(),
					en.getValue().toString());
		}
		// The cache is written only after every property has been copied, so a failed load leaves
		// no cache entry.
		SaveCache("TrackSdkConfig", trackSdkConfigJson.toString());
		in.close();
	}

	/**
	 * 读取缓存
	 * 
	 * @return 缓存的值，没有时为空字符串
	 */
	private String readingCache(String Name) {
		if (null == mSharedPreferences) {
			mSharedPreferences = mContext.getSharedPreferences("AppAllocation",
					Context.MODE_PRIVATE);
		}
		return mSharedPreferences.getString(Name, "");
	}

	/**
	 * 保存缓存
	 * 
	 * @param Name
	 *            键
	 * @param Value
	 *            值
	 */
	private void SaveCache(String Name, String Value) {
		if (null == mSharedPreferences) {
			mSharedPreferences = mContext.getSharedPreferences("AppAllocation",
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		edit.putString(Name, Value);
		edit.commit();
	}

	// **********************************************getter
	// and
	// setter************************************************************************//

	public String getAppid() {
		// getString throws for a missing key, which is caught, so the result is ""; a value that
		// is not a string comes back as its text form.
		String app_id = "";
		try {
			app_id = trackSdkConfigJson.getString("app_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return app_id;
	}
	
	public String getPlatformId() {
		String platform_id = "";
		try {
			platform_id = trackSdkConfigJson.getString("platform_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return platform_id;
	}
	
	public String getAppKey() {
		String app_key = "";
		try {
			app_key = trackSdkConfigJson.getString("app_key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return app_key;
	}
	
	public String hmacSHA1(String key, String data)  {
		String type = "HmacSHA1";
		// key.getBytes and data.getBytes use the platform's default charset, so both sides of a
		// signature must agree on it.
		SecretKeySpec secret = new SecretKeySpec(key.getBytes(), type);
		String result = null;
		try {
			Mac mac;
			mac = Mac.getInstance(type);
			mac.init(secret);
			byte[] digest = mac.doFinal(data.getBytes());
			// Base64.DEFAULT ends the output with a newline, which trim removes. Any exception
			// leaves the result null.
			result = Base64.encodeToString(digest, Base64.DEFAULT).trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Null until setPermissions is called.
	 */
	public String[] getPermissions() {
		return permissions;
	}

	public void setPermissions(String[] permissions) {
		this.permissions = permissions;
	}
	
	public String getToastText() {
		return toastText;
	}

	public void setToastText(String toastText) {
		this.toastText = toastText;
	}
}
