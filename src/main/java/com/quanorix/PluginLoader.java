/*
 * Loads a plugin dex on a background thread and reports the result to a listener on the main
 * thread. loadPlugin decides from the version numbers in file names whether to copy the bundled
 * plugin asset into a private files directory. It then records channel and distributor ids taken
 * from APK entry names and hands the file to DexLoader. The outcome reaches LoadHandler as message
 * 1 or 2. startLoading starts this at most once per instance. setLoaderListener must be called
 * first, because the handler calls the listener without a null check.
 */
package com.quanorix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quanorix.utils.AssetExtractor;
import com.quanorix.utils.PluginConfig;
import com.quanorix.utils.PrefsHelper;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginLoader {
    private static volatile PluginLoader instance;
    /**
     * Set only by the first getInstance call; contexts passed on later calls are ignored.
     */
    private static Context appContext;
    private LoaderListener loaderListener;
    private Handler handler = new LoadHandler(Looper.getMainLooper());
    private boolean initialized = false;

    /**
     * 构造方法
     *
     * @param context 给dex分配存储路径
     */
    private PluginLoader(Context context) {
        appContext = context;
    }

    /**
     * 单例获取实例
     *
     * @param context
     * @return
     */
    public static PluginLoader getInstance(Context context) {
        if (null == instance) {
            synchronized (PluginLoader.class) {
                if (null == instance) {
                    instance = new PluginLoader(context);
                }
            }
        }
        return instance;
    }

    public void setLoaderListener(LoaderListener listener) {
        // The wrapper logs exceptions thrown by the caller's callbacks so they do not escape from
        // handleMessage.
        this.loaderListener = new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                try {
                    listener.onLoadSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LogUtils", "error occur onLoadSuccess :" + e);
                }
            }

            @Override
            public void onLoadFail() {
                try {
                    listener.onLoadFail();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LogUtils", "error occur onLoadFail :" + e);
                }
            }
        };

    }

    /**
     * 开始加载插件
     */
    public synchronized void startLoading() {
        // The flag is never reset, so a later call only logs, even after a failed load.
        if (initialized) {
            Log.e("LogUtils", "plugin has already been inited!!!");
        } else {
            Log.e("LogUtils", "start loading plugin");
            initialized = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadPlugin();
                }
            }).start();
        }
    }

    private void loadPlugin() {
        boolean needCopy = true;
        String pluginDir = appContext.getFilesDir().getPath() + File.separator + PluginConfig.PLUGIN_DIR;
        String spPluginName = PrefsHelper.getString(appContext, PluginConfig.PLUGIN_FILE_KEY);
        File file = new File(pluginDir + File.separator + spPluginName);

        // The plugin is copied when no name is recorded, when the recorded file is missing, or
        // when the asset's version is newer. For example, a recorded 1.2 against an asset at 1.10
        // compares [1,2] with [1,10], so the asset is copied and the old file deleted.
        if (!TextUtils.isEmpty(spPluginName) && file.exists()) {
            needCopy = false;
        }
        boolean needDelete = false;
        if (!needCopy) {
            needDelete = isNewerVersion(spPluginName, PluginConfig.NEW_PLUGIN_FILE);
            needCopy = needDelete;
        }
        if (needCopy) {//拷贝assets对应的插件dex到指定的私有目录下
            // The new name is recorded before extraction, so the lookup further down loads the new
            // file.
            PrefsHelper.putString(appContext, PluginConfig.PLUGIN_FILE_KEY, PluginConfig.NEW_PLUGIN_FILE);
            AssetExtractor.extract(appContext, PluginConfig.NEW_PLUGIN_FILE, pluginDir + File.separator + PluginConfig.NEW_PLUGIN_FILE);
        }
        // Deletion happens only when the versions differ, so the freshly extracted file is never
        // the one removed.
        if (needDelete && file.exists()) {//删除旧的插件
            file.delete();
        }

        readChannelInfo();

        // Read again because the copy step may have changed the recorded name.
        spPluginName = PrefsHelper.getString(appContext, PluginConfig.PLUGIN_FILE_KEY);
        //加载dex
        try {// 开始加载插件
            DexLoader.getInstance(appContext).loadDex(new File(pluginDir, spPluginName));
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LogUtils", "load plugin fail, cause:" + e);
            // Message 1 means success and 2 means failure; LoadHandler maps them to the listener
            // callbacks.
            handler.sendEmptyMessage(2);
            //尝试删除当前版本的插件
            try {
                // Removing the failed file leaves the recorded name pointing at nothing, so the
                // next run extracts the asset again.
                File dex = new File(pluginDir, spPluginName);
                if (dex.exists()) {
                    dex.delete();
                }
            } catch (Exception deleteException) {
                Log.i("LogUtils", "try delete current plugin, but error : " + e.getCause());
                deleteException.printStackTrace();
            }

        }
    }


    /**
     * 版本比较
     *
     * @param v1
     * @param v2
     * @return v2是否比v1更高版本，若是则返回true，否则false；v1无法解析时返回true
     */
    private boolean isNewerVersion(String v1, String v2) {
        int[] v1Array = parseVersion(v1);
        int[] v2Array = parseVersion(v2);
        if (v1Array == null) {
            return true;
        } else if (v2Array == null) {
            return false;
        } else {
            // The first differing component decides; if one array is a prefix of the other, the
            // longer one is newer. For example, [1,2] against [1,2,1] returns true, and [2,0]
            // against [1,9] returns false.
            int minLength = Math.min(v1Array.length, v2Array.length);

            for (int i = 0; i < minLength; ++i) {
                if (v1Array[i] != v2Array[i]) {
                    return v2Array[i] > v1Array[i];
                }
            }

            return v2Array.length > v1Array.length;
        }
    }

    /**
     * 解析插件文件名中的版本号
     *
     * @param fileName 文件名称
     * @return 转换为版本号数组；例如：[1, 1, 1]
     */
    private int[] parseVersion(String fileName) {
        Log.i("LogUtils", "LoadDex: Manager: getVersion:" + fileName);
        int endIndex = fileName.indexOf(PluginConfig.VERSION_SUFFIX);
        // The start index skips as many characters as the prefix has without checking that the
        // name begins with it. Text such as "1.0.3" between that index and the first suffix gives
        // [1,0,3]. A missing suffix, an empty range or a non-numeric part such as the empty piece
        // in "1..2" gives null.
        int startIndex = PluginConfig.VERSION_PREFIX.length();
        if (endIndex < 0 || startIndex >= endIndex) {
            return null;
        }
        String[] versions = fileName.substring(startIndex, endIndex).split("\\.");
        int len = versions.length;
        int[] intVersions = new int[len];
        for (int i = 0; i < len; i++) {
            try {
                intVersions[i] = Integer.parseInt(versions[i]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return intVersions;
    }

    /**
     * 从apk的META-INF读取渠道信息
     */
    private void readChannelInfo() {
        String channelId = null;
        String distributorId = null;
        // The ids are read from entry names in the installed APK; if several entries match, the
        // last one seen wins.
        try (ZipFile zipFile = new ZipFile(appContext.getApplicationInfo().sourceDir)) {
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // read jinkepack info form apk
                String channelPrefix = "META-INF/jinkebatchpack-channel_id=";
                String distributorPrefix = "META-INF/jinkebatchpack-distributor_id=";

                if (entryName.startsWith(channelPrefix)) {
                    channelId = entryName.substring(channelPrefix.length());
                }
                if (entryName.startsWith(distributorPrefix)) {
                    distributorId = entryName.substring(distributorPrefix.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LogUtils", "readChannelFromMETAINF fail", e);
        }
        // Missing ids are stored as empty strings, so the preferences are overwritten on every
        // load.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }
        if (TextUtils.isEmpty(distributorId)) {
            distributorId = "";
        }
        PrefsHelper.putString(appContext, "jinkebatchpack-channel_id", channelId);
        PrefsHelper.putString(appContext, "jinkebatchpack-distributor_id", distributorId);
    }

    private class LoadHandler extends Handler {
        LoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // This runs on the main thread after the dex is loaded; if it throws, the
                        // listener gets onLoadFail instead of onLoadSuccess.
                        LoadClass.getObject(appContext);
                        loaderListener.onLoadSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("LogUtils", "init tracksdk fail, cause:" + e);
                        loaderListener.onLoadFail();
                    }
                    break;
                case 2:
                    loaderListener.onLoadFail();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }


}
