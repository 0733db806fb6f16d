/*
 * Bridges the host app to a separately loaded plugin through reflection. getObject takes the
 * plugin's class loader from DexLoader and loads two plugin classes through a loader method that
 * is itself found by reflection. It then runs the plugin's static init with a Context and
 * Initialization.mainHandler and keeps the singleton that init leaves behind. Nearly all other
 * public methods forward their arguments to a plugin method, either on that singleton or with a
 * null target, through ReflectUtils. The cached static fields are the shared state: until
 * getObject has published mTrackClass, most calls return at once, a few set an Initialization
 * flag, and getters return an empty string. Failures inside the forwarding calls are caught and
 * logged rather than rethrown.
 */
package com.quanorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import com.quanorix.internal.LoadedPlugin;
import com.quanorix.utils.PluginConfig;
import com.quanorix.utils.ReflectUtils;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * DEX加载类
 */

public class LoadClass {
    /**
     * Plugin class that most wrappers call into, and also their gate: while it is null, almost
     * every wrapper skips the plugin. getObject assigns it only as its final step, so it stays
     * null if any earlier step there throws.
     */
    private static Class mTrackClass;
    /**
     * Second plugin class, read only by onPageStart and onPageEnd, which check it instead of
     * mTrackClass. It is loaded before init runs, so it can already be set when getObject fails
     * afterwards.
     */
    private static Class mTrackGAClass;
    /**
     * Singleton read from the track class's static sInstance field after init. It is the call
     * target for the wrappers that do not pass null. Once it is non-null, later getObject calls
     * skip init, so init runs once per successful load.
     */
    private static Object mTrackObject;

    /**
     * Class loader of the loaded plugin, reassigned on every getObject call that finds the plugin.
     * setDebuggable checks this field rather than mTrackClass.
     */
    private static DexClassLoader dexClassLoader = null;

    /**
     * Loads and caches the plugin entry points. It throws when DexLoader holds no plugin under
     * PluginConfig.PLUGIN_NAME and lets every reflection exception propagate, unlike the wrappers
     * below. Each of the three cached fields is filled only while it is still null, so a repeat
     * call after success skips the class loads and init and only refreshes dexClassLoader.
     */
    public static void getObject(Context context) throws Exception {

        LoadedPlugin plugin = DexLoader.getInstance(context).getLoadedPlugin(PluginConfig.PLUGIN_NAME);
        if (plugin == null) {
            throw new Exception("load plugin fail for:" + PluginConfig.PLUGIN_NAME);
        } else {
            // The cast assumes the plugin's loader is a DexClassLoader. Any other loader type
            // throws ClassCastException here, before any cached field has changed.
            dexClassLoader = (DexClassLoader) plugin.getClassLoader();
            // Classes are not loaded by calling the loader directly. The class named by
            // PluginConfig.LOADER_CLASS is resolved from this app's own loader, and its public
            // method named PluginConfig.LOAD_CLASS_METHOD, which takes one String, is then invoked
            // with dexClassLoader as the receiver. dexClassLoader must therefore be an instance of
            // that class.
            Class loaderClass = Class.forName(PluginConfig.LOADER_CLASS);
            Method loadClassMethod = loaderClass.getMethod(PluginConfig.LOAD_CLASS_METHOD, String.class);
            loadClassMethod.setAccessible(true);
            Class mainClass;
            // Reuses a track class that is already cached, so a retry after a failed init does not
            // load it again. The local mainClass reaches mTrackClass only at the end of the
            // method.
            if (mTrackClass == null) {
                mainClass = (Class) loadClassMethod.invoke(dexClassLoader, PluginConfig.TRACK_CLASS);
            } else {
                mainClass = mTrackClass;
            }
            if (mTrackGAClass == null) {
                // Loaded once and kept even if init below throws, so the page-tracking wrappers
                // may start forwarding while every mTrackClass-gated wrapper still returns early.
                mTrackGAClass = (Class) loadClassMethod.invoke(dexClassLoader, PluginConfig.TRACK_GA_CLASS);
            }
            if (mTrackObject == null) {
                // 先调用插件的初始化方法，再取出其单例
                ReflectUtils.invokeMethod(mainClass, null, PluginConfig.INIT_METHOD, new Class[]{Context.class, Handler.class}, new Object[]{context, Initialization.mainHandler});
                // sInstance is read as a static field, which relies on init having filled it. If
                // init throws, mTrackObject stays null and the next getObject call runs init
                // again.
                mTrackObject = ReflectUtils.getFieldValue(mainClass, null, "sInstance");
            }
            // Published last because every wrapper tests mTrackClass. They start forwarding only
            // after init has run and the singleton has been read.
            mTrackClass = mainClass;
        }

    }
    /**
     * 开启或者关闭日志
     */
    public static void setDebuggable(boolean show) {
        // Checks dexClassLoader instead of mTrackClass. Logging can therefore be switched even
        // when getObject stopped after obtaining the loader, as long as the log class loads.
        if (dexClassLoader != null) {
            try {
                Class loaderClass = Class.forName(PluginConfig.LOADER_CLASS);
                Method loadClassMethod = loaderClass.getMethod(PluginConfig.LOAD_CLASS_METHOD, String.class);
                loadClassMethod.setAccessible(true);
                // Loads the log utility class by a fixed name, through the same reflective loader
                // method that getObject uses.
                Class logUtilsClass = (Class) loadClassMethod.invoke(dexClassLoader, "com.evlato.sdk.utils.LogUtils");
                // The same local variable is reused for the log class's setDebuggable(boolean),
                // which is invoked with a null target and so must be static. getDeclaredMethod
                // searches only methods declared on that class itself, not inherited ones.
                loadClassMethod = logUtilsClass.getDeclaredMethod("setDebuggable", new Class[]{boolean.class});
                loadClassMethod.invoke(null, new Object[]{show});
            } catch (Exception e) {
                e.printStackTrace();
                // Method.invoke wraps errors thrown by the invoked code, so getCause logs the
                // plugin's own exception. Lookup failures such as NoSuchMethodException carry no
                // cause, so null is logged for them.
                Log.i("LogUtils", "error : " + e.getCause());
            }
        }
    }


    /**
     * 设置悬浮窗显示位置
     */
    public static void setFloatViewLocation(int IsHidden, int LeftPadding, int TopPadding) {
        Log.i("LogUtils","LoadClass--setFloatViewLocation");
        // Before the plugin is ready, only Initialization.isSetFloatViewLocationXY is set. The
        // three int values themselves are not kept anywhere in this class.
        if(mTrackClass == null){
            Initialization.isSetFloatViewLocationXY = true;
        }else{
            try {
                // ReflectUtils picks the plugin overload by the Class array. This variant targets
                // the three-int signature and the variant below targets the one-int signature, so
                // the plugin needs both.
                ReflectUtils.invokeMethod(mTrackClass,mTrackObject,"setFloatViewLocation",new Class[]{int.class,int.class,int.class},new Object[]{IsHidden,LeftPadding,TopPadding});
            } catch (Exception e) {
                Log.i("LogUtils", "setFloatViewLocation error : "+e.getCause());
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置悬浮窗显示位置
     */
    public static void setFloatViewLocation(int IsHidden) {
        Log.i("LogUtils", "LoadClass--setFloatViewLocation");
        // The one-argument variant sets its own flag, isSetFloatViewLocation, so a pending call of
        // each variant is recorded independently.
        if(mTrackClass == null){
            Initialization.isSetFloatViewLocation = true;
        }else{
            try {
                ReflectUtils.invokeMethod(mTrackClass,mTrackObject,"setFloatViewLocation",new Class[]{int.class},new Object[]{IsHidden});
            } catch (Exception e) {
                Log.i("LogUtils", "setFloatViewLocation error : "+e.getCause());
                e.printStackTrace();
            }
        }

    }

    public static void showPermissions(Activity activity) {
        // While the plugin is absent, only Initialization.isShowPermissions is set; the Activity
        // passed in is not kept.
        if(mTrackClass == null){
            Initialization.isShowPermissions = true;
        }else{
            try {
                // Calls the plugin method requestPermissions, whose name differs from this
                // wrapper's. The null target means it is resolved as a static method, not on the
                // singleton.
                ReflectUtils.invokeMethod(mTrackClass,null,"requestPermissions",new Class[]{Activity.class},new Object[]{activity});
            } catch (Exception e) {
                Log.i("LogUtils", "requestPermissions error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void showLogin(Activity activity) {
        Log.d("LogUtils","LoadClass-showLogin");
        // As in showPermissions, a pending request only sets Initialization.isShowLogin and the
        // activity is discarded. Once the plugin is ready, the activity goes to the plugin's
        // static showLogin.
        if (mTrackClass == null) {
            Initialization.isShowLogin = true;
        } else {
            try {
                ReflectUtils.invokeMethod(mTrackClass, null, "showLogin", new Class[]{Activity.class}, new Object[]{activity});
            } catch (Exception e) {
                Log.i("LogUtils", "showLogin1 error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void logout(){
        // A logout before the plugin is ready is not flagged anywhere; it is simply dropped.
        if(mTrackClass == null){
            return;
        }else{
            try {
                // ReflectUtils.invoke serves the no-argument calls and takes an empty Object array
                // instead of a type list.
                ReflectUtils.invoke(mTrackClass,mTrackObject,"logout",new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("LogUtils", "logout error : "+e.getCause());
            }
        }
    }

    public static void onActivityCreate(Activity activity) {
        // Lifecycle hooks differ before load. Create and resume set Initialization.isRunOnCreate
        // and isRunOnResume, while restart, pause, stop, destroy, configuration changes and
        // results below return without a trace.
        if(mTrackClass == null){
            Initialization.isRunOnCreate = true;
        }else{
            try {
                // The activity goes to the singleton's onActivityCreate. This is an instance call,
                // unlike the static showLogin.
                ReflectUtils.invokeMethod(mTrackClass,mTrackObject,"onActivityCreate",new Class[]{Activity.class},new Object[]{activity});
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityCreate error : "+e.getCause());
                e.printStackTrace();
            }
        }

    }

    public static void onActivityResume() {
        if(mTrackClass == null){
            Initialization.isRunOnResume = true;
        }else{
            try {
                // Resume carries no arguments, so the plugin method must take none.
                ReflectUtils.invoke(mTrackClass,mTrackObject,"onActivityResume",new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("LogUtils", "onActivityResume error : "+e.getCause());
            }
        }

    }

    public static void onActivityRestart() {
        if(mTrackClass == null){
            return;
        }else{
            try {
                // Restart, pause, stop and destroy all forward with no arguments to singleton
                // methods of the same names.
                ReflectUtils.invoke(mTrackClass,mTrackObject,"onActivityRestart",new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityRestart error : "+e.getCause());
                e.printStackTrace();
            }
        }

    }

    public static void onActivityPause() {

        if(mTrackClass == null){
            return;
        }else{
            try {
                ReflectUtils.invoke(mTrackClass,mTrackObject,"onActivityPause",new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityPause error : "+e.getCause());
                e.printStackTrace();
            }
        }

    }

    public static void onActivityStop() {
        if(mTrackClass == null){
            return;
        }else{
            try {
                ReflectUtils.invoke(mTrackClass,mTrackObject,"onActivityStop",new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityStop error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void onActivityDestroy() {

        if(mTrackClass == null){
            return;
        }else{
            try {
                ReflectUtils.invoke(mTrackClass,mTrackObject,"onActivityDestroy",new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityDestroy error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        if(mTrackClass == null){
            return;
        }else{
            try {
                // The Configuration object is forwarded as it is; this wrapper does not filter
                // which changes reach the plugin.
                ReflectUtils.invokeMethod(mTrackClass,mTrackObject,"onConfigurationChanged",new Class[]{Configuration.class},new Object[]{newConfig});
            } catch (Exception e) {
                Log.i("LogUtils", "onConfigurationChanged error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d("LogUtils","LoadClass--onActivityResult");

        if(mTrackClass == null){
            return;
        }else {
            try {
                // The ints are autoboxed into the Object array while the Class array names
                // int.class, so the plugin method must declare primitive ints. A null Intent is
                // forwarded as null.
                ReflectUtils.invokeMethod(mTrackClass,mTrackObject,"onActivityResult",new Class[]{int.class,int.class, Intent.class},new Object[]{requestCode,resultCode,data});
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityResult error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.d("LogUtils","LoadClass--onActivityResult");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // The permission and grant arrays each travel as one argument. The String[] and
                // int[] entries in the Class array must match the plugin signature exactly.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "onRequestPermissionsResult", new Class[]{int.class,String[].class, int[].class}, new Object[]{requestCode, permissions, grantResults});
            } catch (Exception e) {
                Log.i("LogUtils", "onRequestPermissionsResult error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void onPageStart(Activity activity, String pageName) {
        // Page tracking checks mTrackGAClass, so it can forward even when mTrackClass was never
        // published.
        if(mTrackGAClass==null){
            return;
        }else{
            try {
                // Hands the plugin the application context, not the activity. A null activity
                // throws NullPointerException inside the try, and that exception is only logged.
                ReflectUtils.invokeMethod(mTrackGAClass,null,"onPageStart",new Class[]{Context.class,String.class},new Object[]{activity.getApplicationContext(),pageName});
            } catch (Exception e) {
                Log.i("LogUtils", "onPageStart error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void onPageEnd(){
        if(mTrackGAClass==null){
            return;
        }else{
            try {
                // Takes no page name, unlike onPageStart, and is called with a null target on the
                // page-tracking class.
                ReflectUtils.invoke(mTrackGAClass,null,"onPageEnd",new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "onPageEnd error : "+e.getCause());
                e.printStackTrace();
            }
        }
    }


    public static void accountAuth() {
        if(mTrackClass == null){
            return;
        }else {
            try {
                // Forwards to a plugin method with a different name, accountAuthEnd, on the
                // singleton.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "accountAuthEnd", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("LogUtils", "accountAuthEnd error : " + e.getCause());
            }
        }
    }

    public static String getPhoneNotchInfo() {
        // An empty string is returned both before load and on any failure.
        if(mTrackClass == null){
            return "";
        }else {
            try {
                // A non-String result makes the cast throw ClassCastException, and the catch turns
                // that into an empty string as well.
                return (String) ReflectUtils.invoke(mTrackClass, null, "getPhoneNotchInfo", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "getPhoneNotchInfo error : " + e.getCause());
                e.printStackTrace();
                return "";
            }
        }
    }

    public static String getPhoneMessages() {
        if(mTrackClass == null){
            return "";
        }else {
            try {
                // Same contract as getPhoneNotchInfo: a static plugin call, with an empty string
                // when the plugin is absent or the call fails.
                return (String) ReflectUtils.invoke(mTrackClass, null, "getPhoneMessages", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "getPhoneMessages error : " + e.getCause());
                e.printStackTrace();
                return "";
            }
        }
    }

    public static void goToWeb(String url, int isLandScape){
        Log.d("LogUtils", "LoadClass goToWeb");
        if(mTrackClass == null){
            return;
        }else {
            try {
                // isLandScape is forwarded as a plain int, and the wrapper does not check url; a
                // null url reaches the plugin as null.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "goToWeb", new Class[]{String.class, int.class}, new Object[]{url, isLandScape});
            } catch (Exception e) {
                Log.i("LogUtils", "goToWeb error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void goToWebDialog(String url, int isLandScape){
        Log.d("LogUtils", "LoadClass goToWebDialog");
        if(mTrackClass == null){
            return;
        }else {
            try {
                // Same argument layout as goToWeb but a separate plugin method; its error log
                // reuses the goToWeb label.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "goToWebDialog", new Class[]{String.class, int.class}, new Object[]{url, isLandScape});
            } catch (Exception e) {
                Log.i("LogUtils", "goToWeb error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }


    /**
     * 角色创建事件
     *
     * @param param 创建事件传入的参数
     */
    public static void roleRegister(Object... param) {
        Log.i("LogUtils", "LoadClass roleRegister");
        // The event wrappers differ only by the fixed ID they pass to onEvent. For example,
        // roleRegister("r1", 5) becomes the plugin call onEvent(112, ["r1", 5]).
        onEvent(112, param);
    }


    /**
     * 角色登录事件
     *
     * @param param 登录事件传入的参数
     */
    public static void roleLogin(Object... param) {
        Log.i("LogUtils", "LoadClass roleLogin");
        // Sends ID 113 with the caller's arguments unchanged and in order.
        onEvent(113, param);
    }

    /**
     * 角色登出事件（不做处理）
     */
    public static void roleLogout(Object... param) {
    }

    /**
     * 发起支付事件
     *
     * @param param 支付事件传入的参数
     */
    public static void payRequest(Object... param) {
        Log.i("LogUtils", "LoadClass payRequest");
        // The IDs do not follow call order: payRequest sends 118, while the success, fail and
        // cancel wrappers below send 115, 116 and 117.
        onEvent(118, param);
    }

    /**
     * 支付成功事件
     *
     * @param param 支付成功事件传入的参数
     */
    public static void paySuccess(Object... param) {
        Log.i("LogUtils", "LoadClass paySuccess");
        onEvent(115, param);
    }

    /**
     * 支付失败事件
     *
     * @param param 支付失败事件传入的参数
     */
    public static void payFail(Object... param) {
        Log.i("LogUtils", "LoadClass payFail");
        onEvent(116, param);
    }

    /**
     * 支付取消事件
     *
     * @param param 支付取消事件传入的参数
     */
    public static void payCancel(Object... param) {
        Log.i("LogUtils", "LoadClass payCancel");
        onEvent(117, param);
    }


    /**
     * 崩溃日志事件
     *
     * @param param 错误日志事件传入的参数
     */
    public static void postCrashLog(Object... param) {
        Log.i("LogUtils", "LoadClass postCrashLog");
        // Crash reports use ID 123 and go through the same onEvent path, so they are dropped when
        // the plugin is not ready.
        onEvent(123, param);
    }

    /**
     * 日志脚本发送虚拟币变更的方法
     *
     * @param param 第一个参数为事件ID
     */
    synchronized public static void alterCurrency(Object... param) {
        // A static synchronized method locks LoadClass.class, so concurrent alterCurrency calls
        // run one at a time. No other wrapper takes that lock.
        Log.i("LogUtils", "LoadClass alterCurrency");
        // The list exists only to read the first argument as the event ID. The whole original
        // array, ID included, is passed on, so alterCurrency(7, "gold", 10) sends onEvent(7, [7,
        // "gold", 10]).
        LinkedList<Object> args = new LinkedList<Object>();
        for (Object d : param) {
            args.add(d);
        }
        // With no arguments, getFirst throws NoSuchElementException; a non-Integer first argument
        // throws ClassCastException, and a null one fails on unboxing. None of these is caught
        // here, unlike failures inside onEvent.
        onEvent((Integer) args.getFirst(), param);
    }

    /**
     * 新手任务开始事件
     *
     * @param param 新手任务开始事件传入的参数
     */

    public static void startStep(Object... param) {
        Log.i("LogUtils", "LoadClass startStep");
        // startStep and finishStep send IDs 134 and 135.
        onEvent(134, param);
    }

    /**
     * 新手任务结束事件
     *
     * @param param 新手任务结束事件传入的参数
     */

    public static void finishStep(Object... param) {
        Log.i("LogUtils", "LoadClass finishStep");
        onEvent(135, param);
    }

    /**
     * 游戏成就任务开始事件
     *
     * @param param 游戏成就任务开始事件传入的参数
     */

    public static void startTask(Object... param) {
        Log.i("LogUtils", "LoadClass startTask");
        // The three task wrappers send 136, 137 and 138, in start, processing and finish order.
        onEvent(136, param);
    }


    /**
     * 游戏成就任务进行中事件
     *
     * @param param 游戏成就任务进行中事件传入的参数
     */

    public static void processingTask(Object... param) {
        Log.i("LogUtils", "LoadClass processingTask");
        onEvent(137, param);
    }

    /**
     * 游戏成就任务结束事件
     *
     * @param param 游戏成就任务结束事件传入的参数
     */

    public static void finishTask(Object... param) {
        Log.i("LogUtils", "LoadClass finishTask");
        onEvent(138, param);
    }

    /**
     * 游戏断点事件
     *
     * @param param 游戏断点事件传入的参数
     */


    public static void operateFinal(Object... param) {
        Log.i("LogUtils", "LoadClass operateFinal");
        // operateFinal sends ID 144 and postErrorLog sends 141, both through onEvent.
        onEvent(144, param);
    }

    /**
     * 错误日志事件
     *
     * @param param 错误日志事件传入的参数
     */
    public static void postErrorLog(Object... param) {
        Log.i("LogUtils", "LoadClass postErrorLog");
        onEvent(141, param);
    }

    /**
     * 游戏数据统计事件触发
     *
     * @param param 各游戏数据统计事件传入的参数
     */
    private static void onEvent(int eventID, Object... param) {
        // Events sent before the track class is published are discarded; nothing queues them.
        if (mTrackClass == null) {
            return;
        } else {
            // The varargs are copied into a LinkedList because the plugin method is matched by the
            // exact signature (int, LinkedList). The value passed must be a LinkedList, so an
            // array or any other List would not fit.
            LinkedList<Object> args = new LinkedList<Object>();
            // A null array, such as a caller passing (Object[]) null, throws NullPointerException
            // here, outside the try, so it reaches the caller. Null elements are copied as nulls.
            for (Object d : param) {
                args.add(d);
            }
            try {
                // eventID is boxed into the argument array but matched against int.class.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "onEvent", new Class[]{int.class, LinkedList.class}, new Object[]{eventID, args});
            } catch (Exception e) {
                Log.i("LogUtils", "onEvent error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    /**
     * 新增第三方登录接口
     *
     * @param type 登录类型
     * @param userId 用户ID
     */
    public static void addThirdUser(int type, String userId, String nick, String user_icon, String nickName, String user_url, String avatar_url, String name) {
        Log.d("LogUtils", "LoadClass addThirdUser");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // The eight arguments are matched only by position, so passing two of the String
                // values in swapped order would still reach the plugin without any error.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "addThirdUser", new Class[]{int.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class}, new Object[]{type,userId,nick,user_icon,nickName,user_url,avatar_url,name});
            } catch (Exception e) {
                Log.i("LogUtils", "addThirdUser error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }


    /**
     * 关于广告部分的事件统计
     *
     * @param param 事件参数，发送时末尾追加 "ad"
     */
    public static void adCustomizeEvent(Object... param) {
        Log.d("LogUtils", "LoadClass adCustomizeEvent");
        if (mTrackClass == null) {
            return;
        } else {
            LinkedList<Object> args = new LinkedList<Object>();
            for (Object d : param) {
                args.add(d);
            }
            // The marker "ad" is appended after the caller's values. adCustomizeEvent("click", 3)
            // sends ["click", 3, "ad"] to the same plugin method that customizeEvent calls without
            // the marker.
            args.add("ad");
            try {
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "customizeEvent", new Class[]{LinkedList.class}, new Object[]{args});
            } catch (Exception e) {
                Log.i("LogUtils", "customizeEvent error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送自定义事件
     * @param param 传入的参数
     */
    public static void customizeEvent(Object... param) {
        Log.d("LogUtils", "LoadClass customizeEvent");
        if (mTrackClass == null) {
            return;
        } else {
            LinkedList<Object> args = new LinkedList<Object>();
            for (Object d : param) {
                args.add(d);
            }

            try {
                // Same copy as adCustomizeEvent, minus the marker; a call with no arguments sends
                // an empty list.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "customizeEvent", new Class[]{LinkedList.class}, new Object[]{args});
            } catch (Exception e) {
                Log.i("LogUtils", "customizeEvent error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }
    /**
     * 发送自定义事件到阿里云
     * @param param 传入的参数
     */
    public static void customizeEventToALiYun(Object... param) {
        Log.d("LogUtils", "LoadClass customizeEventToALiYun");
        if (mTrackClass == null) {
            return;
        } else {
            LinkedList<Object> args = new LinkedList<Object>();
            for (Object d : param) {
                args.add(d);
            }

            try {
                // Builds the list the same way as customizeEvent but targets a different plugin
                // method.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "customizeEventToALiYun", new Class[]{LinkedList.class}, new Object[]{args});
            } catch (Exception e) {
                Log.i("LogUtils", "customizeEventToALiYun error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化阿里云参数的方法
     * type：类型
     * accessKeyId：阿里云key
     * accessKeySecret：阿里云secret
     */
    public static void initAliyunParameter(String type,String accessKeyId,String accessKeySecret) {
        Log.d("LogUtils", "LoadClass initAliyunParameter");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // The three strings go through as they are; nothing in this class stores or checks
                // them.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "initAliyunParameter", new Class[]{String.class,String.class,String.class}, new Object[]{type,accessKeyId,accessKeySecret});
            } catch (Exception e) {
                Log.i("LogUtils", "initAliyunParameter error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    /**
     * 阿里云发送数据的方法
     * pw：event_type
     * param1 ~ param4：事件参数
     */
    public static void sendAliyun(String pw,String param1,String param2,String param3,String param4) {
        Log.d("LogUtils", "LoadClass sendAliyun");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Five strings are forwarded in order, pw first and then param1 through param4;
                // null values are forwarded as nulls.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "sendAliyun", new Class[]{String.class,String.class,String.class,String.class,String.class}, new Object[]{pw,param1,param2,param3,param4});
            } catch (Exception e) {
                Log.i("LogUtils", "customizeEventToALiYunX8 error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }
    /**
     * 跳转到游戏商店
     */
    public static void gotoMarket() {
        Log.d("LogUtils", "LoadClass gotoMarket");
        if(mTrackClass == null){
            return;
        }else {
            try {
                // A static plugin call with a null target, as are the two sensor switches and
                // startLocation below.
                ReflectUtils.invoke(mTrackClass, null, "gotoMarket", new Object[0]);
            }catch(Exception e){
                e.printStackTrace();
                Log.i("LogUtils", "gotoMarket error : " + e.getCause());
            }

        }
    }


    /**
     * 重力感应开关
     */
    public static void startGravitySensor() {
        Log.d("LogUtils", "LoadClass startGravitySensor");
        if(mTrackClass == null){
            return;
        }else {
            try {
                ReflectUtils.invoke(mTrackClass, null, "startGravitySensor", new Object[0]);
            }catch(Exception e){
                e.printStackTrace();
                Log.i("LogUtils", "startGravitySensor error : " + e.getCause());
            }
        }
    }

    /**
     * 陀螺仪感应开关
     */
    public static void startGyroscopeSensor() {
        Log.d("LogUtils", "LoadClass startGyroscopeSensor");
        if(mTrackClass == null){
            return;
        }else {
            try {
                ReflectUtils.invoke(mTrackClass, null, "startGyroscopeSensor", new Object[0]);
            }catch(Exception e){
                e.printStackTrace();
                Log.i("LogUtils", "startGyroscopeSensor error : " + e.getCause());
            }
        }
    }

    /**
     * 震动开关
     */
    public static void startVibrate(long time) {
        Log.d("LogUtils", "LoadClass startVibrate");
        if(mTrackClass == null){
            return;
        }else {
            try {
                // time is matched as a primitive long, so an int argument is widened to long and
                // then boxed as a Long.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "startVibrate",new Class[]{long.class},new Object[]{time});
            }catch(Exception e){
                Log.i("LogUtils", "startVibrate error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void startLocation(){
        Log.d("LogUtils", "LoadClass startLocation");
        if(mTrackClass == null){
            return;
        }else {
            try {
                ReflectUtils.invoke(mTrackClass, null, "startLocation", new Object[0]);
            }catch(Exception e){
                e.printStackTrace();
                Log.i("LogUtils", "startLocation error : " + e.getCause());
            }

        }
    }
    /**
     * 支付方法
     **/

    public static void launchPurchase(String outTradeNo, String subject, String totalPrice, int denomination, String body, int number, String currency,
                                      String type, int proportion, int retainPlan, int accessPolicyFlag, String authkey){
        Log.d("LogUtils","LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        } else{
            try {
                // The four launchPurchase overloads reach plugin overloads chosen by the Class
                // array. This one has 12 parameters: type follows currency, and there is no
                // extension.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class,
                                String.class, int.class, int.class, int.class, String.class},
                        new Object[]{outTradeNo, subject, totalPrice, denomination, body, number, currency, type, proportion, retainPlan, accessPolicyFlag,authkey});
            } catch (Exception e) {
                Log.i("LogUtils", "launchPurchase error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void restartApp() {
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invoke(mTrackClass, mTrackObject, "restartApp", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "restart error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void loginThirdAccount(String uid) {
        Log.d("LogUtils", "LoadClass loginThirdAccount");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "loginThirdAccount", new Class[]{String.class}, new Object[]{uid});
            } catch (Exception e) {
                Log.i("LogUtils", "loginThirdAccount error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }


    public static void launchPurchase(String outTradeNo, String subject, String totalPrice, int denomination, String body, int number, String currency,
                                      String type, String extension, int proportion, int retainPlan, int accessPolicyFlag, String diyParams, String authkey){
        Log.d("LogUtils","LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        } else{
            try {
                // Adds extension after type and diyParams before authkey, for 14 parameters. Both
                // must sit at the same positions in the Class array and in the value array.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class,
                                String.class, String.class, int.class, int.class, int.class, String.class, String.class},
                        new Object[]{outTradeNo, subject, totalPrice, denomination, body, number, currency, type, extension, proportion, retainPlan, accessPolicyFlag,diyParams,authkey});
            } catch (Exception e) {
                Log.i("LogUtils", "launchPurchase error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void launchPurchase(String outTradeNo, String subject, String totalPrice, int denomination, String body, int number, String currency,
                                      String type, String extension, int proportion,  int retainPlan, int accessPolicyFlag, String authkey){
        Log.d("LogUtils","LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        } else{
            try {
                // Has extension but no diyParams. It shares its 13-parameter layout with toPay,
                // which calls a different plugin method.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class,
                                String.class, String.class, int.class, int.class, int.class, String.class},
                        new Object[]{outTradeNo, subject, totalPrice, denomination, body, number, currency, type, extension, proportion, retainPlan, accessPolicyFlag,authkey});
            } catch (Exception e) {
                Log.i("LogUtils", "launchPurchase error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void toPay(String outTradeNo, String subject, String totalPrice, int denomination, String body, int number, String currency,
                             String type, String extension, int proportion, int retainPlan, int accessPolicyFlag, String authkey){
        Log.d("LogUtils","LoadClass toPay");
        if (mTrackClass == null) {
            return;
        } else{
            try {
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "toPay", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class,
                                String.class, String.class, int.class, int.class, int.class, String.class},
                        new Object[]{outTradeNo, subject, totalPrice, denomination, body, number, currency, type, extension, proportion, retainPlan, accessPolicyFlag,authkey});
            } catch (Exception e) {
                // Passes the exception itself to Log.e, so the whole stack trace is logged rather
                // than only its cause.
                Log.e("LogUtils", "toPay error : ",e);
                e.printStackTrace();
            }
        }
    }


    public static void launchPurchase(String mddDecodeData) {
        Log.d("LogUtils", "LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Single-string form that passes the whole order to the plugin as one string.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class}, new Object[]{mddDecodeData});
            } catch (Exception e) {
                Log.i("LogUtils", "launchPurchase error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void obtainSign(String orderId, String subject){
        Log.d("LogUtils", "LoadClass obtainSign");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Forwards the order ID and subject to the singleton; the plugin's return value is
                // not read.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "obtainSign", new Class[]{String.class, String.class}, new Object[]{orderId, subject});
            } catch (Exception e) {
                Log.i("LogUtils", "obtainSign error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //查询订单
    public static void queryOrder(String mddDecodeData) {
        Log.d("LogUtils", "LoadClass queryOrder");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Returns void, so whatever the plugin's queryOrder returns is discarded here.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "queryOrder", new Class[]{String.class}, new Object[]{mddDecodeData});
            } catch (Exception e) {
                Log.i("LogUtils", "queryOrder error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //支付校验
    public static void commonPayVerify(String payRecords) {
        Log.d("LogUtils", "LoadClass commonPayVerify");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // commonPayVerify and renewPostCommonPayVerify below share the one-string shape
                // but call different plugin methods.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "commonPayVerify", new Class[]{String.class}, new Object[]{payRecords});
            } catch (Exception e) {
                Log.i("LogUtils", "commonPayVerify error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }



    public static void renewPostCommonPayVerify(String payRecords) {
        Log.d("LogUtils", "LoadClass renewPostCommonPayVerify");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "renewPostCommonPayVerify", new Class[]{String.class}, new Object[]{payRecords});
            } catch (Exception e) {
                Log.i("LogUtils", "renewPostCommonPayVerify error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }


    public static void jumpPhotoAlbum() {
        Log.d("LogUtils", "LoadClass jumpPhotoAlbum");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // A no-argument instance call on the singleton; as with all these wrappers, it is
                // dropped before load.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "jumpPhotoAlbum", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "jumpPhotoAlbum error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void tomSelectPay(String params) {
        Log.d("LogUtils", "LoadClass tomSelectPay");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // The single params string is forwarded unparsed.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "tomSelectPay", new Class[]{String.class}, new Object[]{params});
            } catch (Exception e) {
                Log.i("LogUtils", "tomSelectPay error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static String tomGetOrderId() {
        if (mTrackClass == null) {
            return "";
        } else {
            try {
                // Unlike the other getters, this calls the singleton rather than a static method.
                // It returns an empty string when the plugin is absent or the call fails.
                return (String) ReflectUtils.invoke(mTrackClass, mTrackObject, "tomGetOrderId", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "tomGetOrderId error : " + e.getCause());
                e.printStackTrace();
                return "";
            }
        }
    }

    public static void getHotUpdateConfig(int id){
        Log.d("LogUtils", "LoadClass getHotUpdateConfig");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // The int id is matched as a primitive int; the plugin's return value is
                // discarded.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "getHotUpdateConfig",new Class[]{int.class},new Object[]{id});
            } catch (Exception e) {
                Log.i("LogUtils", "getHotUpdateConfig error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void getABTestVersion(){
        Log.d("LogUtils", "LoadClass getABTestVersion");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Returns void; any value the plugin returns is discarded. The same holds for the
                // verification queries below.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "getABTestVersion", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "getABTestVersion error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //获取实名制认证相关
    public static void getVerificationInfo(){
        Log.d("LogUtils", "LoadClass getVerificationInfo");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invoke(mTrackClass, mTrackObject, "getVerificationInfo", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "getVerificationInfo error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //检查是否已经实名认证过
    public static void isRealNameVerification(){
        Log.d("LogUtils", "LoadClass isRealNameVerification");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invoke(mTrackClass, mTrackObject, "isRealNameVerification", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "isRealNameVerification error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //游戏进入实名认证
    public static void startVerifyActivity(){
        Log.d("LogUtils", "LoadClass startVerifyActivity");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invoke(mTrackClass, mTrackObject, "startVerifyActivity", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "startVerifyActivity error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }


    public static void thirdVerificationInfo(int kind){
        Log.d("LogUtils", "LoadClass thirdVerificationInfo");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // kind goes through as a primitive int to the singleton's thirdVerificationInfo.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "thirdVerificationInfo",new Class[]{int.class},new Object[]{kind});
            } catch (Exception e) {
                Log.i("LogUtils", "thirdVerificationInfo error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void thirdVerificationPi(String card_pid){
        Log.d("LogUtils", "LoadClass thirdVerificationPi");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // card_pid is forwarded as a single string.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "thirdVerificationPi",new Class[]{String.class},new Object[]{card_pid});
            } catch (Exception e) {
                Log.i("LogUtils", "thirdVerificationPi error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //身份证号码验证
    public static void IdCardVerification(String cardno,String pid){
        Log.d("LogUtils", "LoadClass IdCardVerification");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // The two IdCardVerification overloads reach two plugin overloads through their
                // Class arrays; the three-argument form adds an int localServerType.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "IdCardVerification",new Class[]{String.class,String.class},new Object[]{cardno,pid});
            } catch (Exception e) {
                Log.i("LogUtils", "IdCardVerification error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void IdCardVerification(String cardno,String pid,int localServerType){
        Log.d("LogUtils", "LoadClass IdCardVerification 2");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Its log label carries a suffix that tells it apart from the two-argument
                // overload.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "IdCardVerification",new Class[]{String.class,String.class,int.class},new Object[]{cardno,pid,localServerType});
            } catch (Exception e) {
                Log.i("LogUtils", "IdCardVerification 2 error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //是否为单机游戏
    public static void isSingleGame(boolean isSingle){
        Log.d("LogUtils", "LoadClass isSingleGame");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // isSingle is boxed as a Boolean but matched against boolean.class.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "isSingleGame",new Class[]{boolean.class},new Object[]{isSingle});
            } catch (Exception e) {
                Log.i("LogUtils", "isSingleGame error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //外部显示悬浮窗
    public static void showFloatView(){
        Log.d("LogUtils", "LoadClass showFloatView");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Unlike setFloatViewLocation, showing or hiding the float view before load is not
                // flagged.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "showFloatView", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "showFloatView error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //外部隐藏悬浮窗
    public static void hiddenFloatView(){
        Log.d("LogUtils", "LoadClass hiddenFloatView");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                ReflectUtils.invoke(mTrackClass, mTrackObject, "hiddenFloatView", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "hiddenFloatView error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    //进入用户中心
    public static void startUserCenter(){
        Log.d("LogUtils", "LoadClass startUserCenter");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // A no-argument instance call; it does nothing until mTrackClass is set.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "startUserCenter", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "startUserCenter error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

  //控制日志文件开关
  public static void setLogFileEnable(boolean enable, int localServerLog){
      Log.d("LogUtils", "LoadClass setLogFileEnable");
      if(mTrackClass==null){
          return;
      }else{
          try {
              // Separate from setDebuggable: this call goes to the track singleton and only after
              // mTrackClass is set.
              ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "setLogFileEnable", new Class[]{boolean.class, int.class},
                      new Object[]{enable, localServerLog});
          } catch (Exception e) {
              // Passes the exception as the throwable argument, so its trace is logged and not
              // only its cause.
              Log.i("LogUtils", "setLogFileEnable error : "  , e);
              e.printStackTrace();
          }
      }

  }

  //绑定O7用户id
  public static void bindO7UID(String uid){
      Log.d("LogUtils", "LoadClass bindO7UID");
      if (mTrackClass == null) {
          return;
      } else {
          try {
              // bindO7UID and setO7Uid below have the same one-string shape but reach two
              // different plugin methods.
              ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "bindO7UID", new Class[]{String.class}, new Object[]{uid});
          } catch (Exception e) {
              Log.i("LogUtils", "bindO7UID error : " , e);
              e.printStackTrace();
          }
      }
  }

  //带自定义回调地址的支付
  public static void launchPurchaseWithNotifyUrl(String outTradeNo, String subject, String totalPrice, int denomination, String body, int number,
                                              String currency,
                                              String type, String extension, int proportion,  int retainPlan, int accessPolicyFlag, String authkey, String customCallUrl){
      Log.d("LogUtils","LoadClass launchPurchaseWithNotifyUrl");
      if (mTrackClass == null) {
          return;
      } else{
          try {
              // Takes the 13 arguments of the extension overload of launchPurchase plus
              // customCallUrl at the end, for 14. The different plugin method name keeps it apart
              // from the 14-argument launchPurchase with diyParams.
              ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "launchPurchaseWithNotifyUrl", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class,
                              String.class, String.class, int.class, int.class, int.class, String.class, String.class},
                      new Object[]{outTradeNo, subject, totalPrice, denomination, body, number, currency, type, extension, proportion, retainPlan, accessPolicyFlag, authkey, customCallUrl});
          } catch (Exception e) {
              Log.i("LogUtils", "launchPurchaseWithNotifyUrl error : " + e.getCause());
              e.printStackTrace();
          }
      }
  }

  public static void cancelAccountData(){
      Log.d("LogUtils", "LoadClass cancelAccountData");
      if (mTrackClass == null) {
          return;
      } else {
          try {
              // A no-argument instance call on the singleton.
              ReflectUtils.invoke(mTrackClass, mTrackObject, "cancelAccountData", new Object[0]);
          } catch (Exception e) {
              Log.e("LogUtils", "cancelAcountData error : " + e.getCause());
              e.printStackTrace();
          }
      }
  }

    public static void setOAID(String oaid){
        Log.d("LogUtils", "LoadClass set OAID");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // oaid is forwarded unchecked, and null passes through.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "setOAID",new Class[]{String.class},new Object[]{oaid});
            } catch (Exception e) {
                Log.i("LogUtils", "oaid error : " , e);
                e.printStackTrace();
            }
        }
    }

    public static void getBehaviourJump() {
        Log.d("LogUtils", "LoadClass getBehaviourJump");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // A no-argument instance call; its result is not read.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "getBehaviourJump", new Object[0]);
            } catch (Exception e) {
                Log.e("LogUtils", "getBehaviourJump error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void setO7Uid(String o7Uid){
        Log.d("LogUtils", "LoadClass setO7Uid");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // One string to the singleton's setO7Uid; failures are logged with their stack
                // trace.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "setO7Uid",new Class[]{String.class},new Object[]{o7Uid});
            } catch (Exception e) {
                Log.e("LogUtils", "set o7 uid",e);
                e.printStackTrace();
            }
        }
    }

    public static String queryRawOrder(String order){
        Log.d("LogUtils", "LoadClass queryRAWOrder");
        if (mTrackClass == null) {
            return "";
        } else {
            try {
                // Returns an empty string before load, but on failure it returns the exception's
                // message, which may be null. A non-empty result is therefore not always order
                // data.
                return (String) ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "queryRawOrder",new Class[]{String.class},new Object[]{order});
            } catch (Exception e) {
                Log.i("LogUtils", "queryRawOrder error : " , e);
                e.printStackTrace();
                return e.getMessage();
            }
        }
    }

    /**
     * 获取第三方年龄认证
     * @param roleid 角色id
     */
    public static void getThirdVerifyAge(String roleid){
        Log.d("LogUtils", "LoadClass getThirdVerifyAge");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // roleid is forwarded as a single string to the singleton.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "getThirdVerifyAge",new Class[]{String.class},new Object[]{roleid});
            } catch (Exception e) {
                Log.i("LogUtils", "getThirdVerifyAge error : " , e);
                e.printStackTrace();
            }
        }
    }
    /**
     * 角色付款记录
     * @param orderid 订单号
     * @param type 付费类型
     * @param payoff 支付量
     * @param areaid 区服id
     * @param areaname 角色所在区名
     * @param roleid 角色id
     * @param rolename 角色名
     */
    public static void addPayRecord(String orderid,int type,String payoff,String freename,String areaid,String areaname,String roleid,String rolename){
        Log.i("LogUtils", "LoadClass addPayRecord "+type);
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Eight arguments in fixed order, with freename in fourth place between payoff and
                // areaid.
                ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "addPayRecord",new Class[]{String.class,int.class,String.class,String.class,String.class,String.class,String.class,String.class},new Object[]{orderid,type,payoff,freename,areaid,areaname,roleid,rolename});
            } catch (Exception e) {
                Log.e("LogUtils", "addPayRecord error : " , e);
                e.printStackTrace();
            }
        }
    }

    public static void getPayRecord(){
        Log.d("LogUtils", "LoadClass getPayRecord");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // A no-argument instance call; any records the plugin returns are not passed back.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "getPayRecord", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "getPayRecord error : " , e);
                e.printStackTrace();
            }
        }
    }

    public static void getGameMandatoryUpdateConfig(){
        Log.d("LogUtils", "LoadClass getGameMandatoryUpdateConfig");
        if (mTrackClass == null) {
            return;
        } else {
            try {
                // Same no-argument pattern; the return value is discarded.
                ReflectUtils.invoke(mTrackClass, mTrackObject, "getGameMandatoryUpdateConfig", new Object[0]);
            } catch (Exception e) {
                Log.i("LogUtils", "getGameMandatoryUpdateConfig error : " , e);
                e.printStackTrace();
            }
        }
    }

    public static String getConfigUrl(int type){
        Log.d("LogUtils", "LoadClass getConfigUrl");
        if (mTrackClass == null) {
            return "";
        } else {
            try {
                // Follows queryRawOrder: an empty string before load, and the exception message,
                // possibly null, on failure.
                return (String)ReflectUtils.invokeMethod(mTrackClass, mTrackObject, "getConfigUrl",new Class[]{int.class},new Object[]{type});
            } catch (Exception e) {
                Log.i("LogUtils", "getConfigUrl error : " , e);
                e.printStackTrace();
                return e.getMessage();
            }
        }
    }
}
