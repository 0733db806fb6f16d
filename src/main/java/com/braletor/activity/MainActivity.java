/*
 * Works as a launcher: it reads the game activity's class name from this app's manifest meta-data
 * under GAME_ACTIVITY_FULL_PATH, starts that class in the same package and finishes itself. If the
 * entry is missing or empty, or the package lookup fails, nothing is started and this activity
 * stays open with no content view set.
 */
package com.braletor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * 游戏入口Activity
 */
public class MainActivity extends Activity {

    private String TAG = "LogUtils";
    // 游戏入口activity完整路径的key
    public static final String GAME_ACTIVITY_FULL_PATH = "game_activity_full_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 读取AndroidManifest.xml中GAME_ACTIVITY_FULL_PATH的value值，该值就是游戏入口，动态启动
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so both null checks
            // fall through to an empty class name and the launch is skipped.
            CharSequence value = applicationInfo.metaData == null ? null : applicationInfo.metaData.getCharSequence(GAME_ACTIVITY_FULL_PATH);
            String activityClass = value == null ? null : value.toString();
            Log.d(TAG, "activityClass : " + activityClass);
            if (!TextUtils.isEmpty(activityClass)) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), activityClass);
                startActivity(intent);
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "MainActivity error : " + e.getCause());
            e.printStackTrace();
        }
    }
}
