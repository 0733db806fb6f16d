/*
 * Shows a logo screen for a delay, then opens the next activity and finishes itself. The delay is
 * the TrackSdkConfig value "splash_screen_time" in milliseconds. It defaults to 3000 when that
 * value is empty, the text "null" or not an integer. Once the delay ends, getTargetActivity picks
 * the next activity from the app's manifest meta-data. If the package info cannot be read, the
 * main activity is used.
 */
package com.braletor.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.braletor.R;
import com.braletor.utils.AdSdkConfig;
import com.braletor.utils.TrackSdkConfig;

public class LogoActivity extends Activity {
    private ImageView imageView;
    public static final String SPLASH_SCREEN_TIME = "splash_screen_time";
    /**
     * The literal text TrackSdkConfig.get returns for an absent key, because it passes the stored
     * value through String.valueOf.
     */
    public static final String
            NULL = "null";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo); //获取配置的时长，若没有则给默认值3秒
        int time = 3000; //从配置文件读取的时长:单位毫秒
        String splashTime = TrackSdkConfig.getInstance().get(SPLASH_SCREEN_TIME);
        // Both checks are needed: get returns null before init has run and the text "null" for a
        // missing key. For example, "1500" gives a 1.5 second delay, while "abc" is logged and
        // 3000 is kept.
        if (!TextUtils.isEmpty(splashTime) && !splashTime.equals(NULL)) {
            try {
                time = Integer.parseInt(splashTime);
            } catch (NumberFormatException e) {
                Log.d("LogUtils", "从配置文件读取闪屏时长错误");
                e.printStackTrace();
            }
        }
        imageView = findViewById(R.id.logo);
        // Posting on the view runs the switch on the main thread once the delay has passed.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String targetPlace = "com.braletor.activity.MainActivity";
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (applicationInfo != null) {
                    targetPlace = getTargetActivity(applicationInfo);
                }
                Intent intent = new Intent();
                // The class name is resolved inside this package; a name from meta-data that
                // matches no declared activity makes startActivity throw
                // ActivityNotFoundException.
                intent.setComponent(new ComponentName(getPackageName(), targetPlace));
                startActivity(intent);
                finish();
                // Passing 0 for both animations replaces the splash with no transition.
                overridePendingTransition(0, 0);
            }
        }, time);
    }

    /**
     * The "bradedex_splash_activity" meta-data is used only when an ad splash id is configured.
     * Otherwise, or when that meta-data is empty, this returns the main activity. Throws if the
     * application has no meta-data bundle at all.
     */
    private String getTargetActivity(ApplicationInfo applicationInfo) {
        String targetPlace = "";
        String splashId = AdSdkConfig.getInstance().get("platform_ad_splash_id");
        // AdSdkConfig returns the text "null" for a missing id, so that text counts as no id.
        if (!TextUtils.isEmpty(splashId) && !splashId.equals(NULL)) {
            targetPlace = applicationInfo.metaData.getString("bradedex_splash_activity");
            if (!TextUtils.isEmpty(targetPlace)) {
                return targetPlace;
            }
        }
        if (TextUtils.isEmpty(targetPlace)) {
            targetPlace = "com.braletor.activity.MainActivity";
        }
        return targetPlace;
    }

}
