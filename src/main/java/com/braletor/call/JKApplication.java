/*
 * Forwards the application's lifecycle callbacks to a plugin class that is loaded by name through
 * reflection, each one after the superclass has handled it. The plugin class and one instance of
 * it are created on first use and kept in fields, so every callback reaches the same object. Each
 * call passes this application as the first argument, plus the configuration or trim level where
 * the callback has one. Failures to load or invoke are logged and swallowed, so a plugin class
 * that cannot be found does not stop the lifecycle.
 */
package com.braletor.call;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.bradedex.track.ReflectUtil;
import com.braletor.engine_common.utils.LogUtils;

/**
 * 用于反射调用
 */
public class JKApplication extends com.braletor.main.Application {

    /**
     * Fully qualified name handed to Class.forName; it must match the plugin's package and class
     * name, or each forwarded call fails with ClassNotFoundException.
     */
    private static final String COM_BRALETOR_CALL_JKSDKPLUGIN = "com.braletor.call.JKSDKPlugin";
    private Class<?> sJKSDKPluginClass;
    private Object sJKSDKPluginObject;

    @Override
    public void onCreate() {
        super.onCreate();
        reflect("onApplicationCreate", new Class[]{Application.class},this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the plugin class and instance are normally
        // created here.
        reflect("attachBaseContext", new Class[]{Application.class},this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        reflect("onApplicationTerminate", new Class[]{Application.class},this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reflect("onApplicationConfigurationChanged", new Class[]{Application.class, Configuration.class},this,newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        reflect("onApplicationLowMemory", new Class[]{Application.class},this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        reflect("onApplicationTrimMemory", new Class[]{Application.class,int.class},this,level);
    }

    /**
     * Runs under the instance lock so two threads cannot both create the plugin object; the Class
     * array gives the parameter types used to find the target method.
     */
    private synchronized Object reflect(String method, Class[] classParamsType, Object... objects) {
        LogUtils.d("JKApplication--reflect--"+method);
        // Empty string is what the caller gets back when loading or invoking the plugin fails.
        Object result = "";
        try {
            if (sJKSDKPluginClass == null) {
                sJKSDKPluginClass = Class.forName(COM_BRALETOR_CALL_JKSDKPLUGIN);
            }
            if (sJKSDKPluginObject == null) {
                // newInstance needs an accessible no-argument constructor, which the plugin class
                // has by default.
                sJKSDKPluginObject = sJKSDKPluginClass.newInstance();
            }

            result = ReflectUtil.invoke(sJKSDKPluginClass,
                    sJKSDKPluginObject, method, classParamsType,objects);
        } catch (Exception e) {
            e.printStackTrace();
            // getCause() can be null for a failure that wraps nothing, so the printed stack trace
            // above carries the detail.
            LogUtils.d(method+" error : "+e.getCause());
        }
        return result;
    }

}
