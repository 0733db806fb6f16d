/*
 * Share calls return void, and outcomes arrive only as success, cancel or error through the
 * IShareListener given to setOnShareListener, carrying no detail.
 */
package com.braletor.engine_common.listener;

import android.app.Activity;

/**
 * Overseas sharing (Google, Facebook, Twitter) offered by the user center.
 */
public interface IUserCenterShare {
    void shareInit(Activity activity);

    void googleShare(String title, String message, String imagePath);

    void facebookShare(String title, String imagePath);

    /**
     * Overload taking only a local path, with no title.
     */
    void facebookShare(String localPath);

    void twitterShare(String title, String quoteUrl, String summary);

    void unregisterBroadrecevicer();

    void setOnShareListener(IShareListener listener);
}
