// Stand-in for the share module of the JK Firebase library: each share sends the platform's share
// intent to the named app (Google, Facebook, Twitter) and reports the result to the ShareListener.
package com.quanorix.firebaselib.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quanorix.firebaselib.listener.ShareListener;

import java.io.File;

public class FirebaseShare {
    private static final int REQUEST_SHARE = 0x5a01;
    private static Activity activity;
    private static ShareListener listener;

    public static void init(Activity shareActivity) {
        activity = shareActivity;
    }

    public static void setOnShareListener(ShareListener shareListener) {
        listener = shareListener;
    }

    public static void googleShare(String title, String message, String imagePath) {
        share("com.google.android.apps.plus", title, message, imagePath);
    }

    public static void facebookShare(String title, String imagePath) {
        share("com.facebook.katana", title, null, imagePath);
    }

    public static void facebookShare(String localPath) {
        share("com.facebook.katana", null, null, localPath);
    }

    public static void twitterShare(String title, String quoteUrl, String summary) {
        share("com.twitter.android", title, summary == null ? quoteUrl : summary + " " + quoteUrl, null);
    }

    private static void share(String targetPackage, String title, String text, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(targetPackage);
        intent.setType(imagePath == null ? "text/plain" : "image/*");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text != null ? text : title);
        if (imagePath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, imagePath.contains("://") ? Uri.parse(imagePath) : Uri.fromFile(new File(imagePath)));
        }
        try {
            if (activity == null) {
                throw new ActivityNotFoundException("share not initialised");
            }
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onSuccess();
            } else {
                listener.onCancel();
            }
        }
    }

    public static void unregisterBroadrecevicer() {
        activity = null;
    }
}
