package com.braletor.engine_common.listener;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle hooks forwarded by the SDK bridge. The no-argument variants are
 * notifications only.
 */
public interface ILifeCycle {
    void onCreate(Activity activity);

    void onStart();

    /**
     * Only onCreate, onResume and onPause receive the activity.
     */
    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop();

    void onDestroy();

    void onRestart();

    /**
     * @return true if the back press was handled
     */
    boolean onBackPressed();

    void onActivityResult();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState();

    void onNewIntent();

    /**
     * Passes the Activity callback's arguments unchanged; grantResults matches permissions by
     * index.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
