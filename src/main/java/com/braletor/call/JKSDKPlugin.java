/*
 * Provides empty default handlers that JKApplication loads by name and calls through reflection,
 * one for each forwarded lifecycle callback.
 */
package com.braletor.call;

import android.app.Application;
import android.content.res.Configuration;

/**
 * Method names and parameter lists must match the strings and Class arrays in JKApplication, and
 * the class needs a no-argument constructor.
 */
public class JKSDKPlugin {

    public void attachBaseContext(Application application) {
    }

    public void onApplicationCreate(Application application) {

    }

    public void onApplicationTerminate(Application application) {}

    public void onApplicationConfigurationChanged(Application application, Configuration configuration) {
    }

    public void onApplicationLowMemory(Application application) {

    }

    public void onApplicationTrimMemory(Application application, int level) {
    }
}
