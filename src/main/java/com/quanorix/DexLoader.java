package com.quanorix;

import android.content.Context;

import com.quanorix.internal.LoadedPlugin;
import com.quanorix.utils.PluginConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the class loader of a plug-in file and keeps it under the plug-in's name.
 */
public class DexLoader {
    private static volatile DexLoader instance;
    private final Context appContext;
    private final Map<String, LoadedPlugin> plugins = new HashMap<>();

    private DexLoader(Context context) {
        // The application context outlives any activity passed in, so the singleton never holds an
        // activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking; volatile makes the published instance fully built. The context of
     * later calls is ignored.
     */
    public static DexLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (DexLoader.class) {
                if (instance == null) {
                    instance = new DexLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Loads the file with a DexClassLoader whose parent is the app's class loader, and keeps it
     * under PluginConfig.PLUGIN_NAME, replacing an earlier one. Throws when the file is missing.
     */
    public synchronized void loadDex(File file) throws FileNotFoundException {
        // Checked up front, so a missing file fails here rather than inside the class loader.
        if (!file.isFile()) {
            throw new FileNotFoundException("plugin file missing: " + file);
        }
        // One private directory for the optimized output, reused by every load.
        File optimizedDir = appContext.getDir("plugin_opt", Context.MODE_PRIVATE);
        // A null library path gives the plug-in no native libraries of its own. Lookups ask the
        // parent first, so app classes win over same-named plug-in classes.
        DexClassLoader loader = new DexClassLoader(file.getPath(), optimizedDir.getPath(), null, appContext.getClassLoader());
        // Always stored under PLUGIN_NAME, whatever the file, so a second load replaces the first.
        plugins.put(PluginConfig.PLUGIN_NAME, new LoadedPlugin(loader));
    }

    /**
     * Returns null when no plug-in of that name has been loaded.
     */
    public synchronized LoadedPlugin getLoadedPlugin(String name) {
        // Synchronized like loadDex, so a lookup never sees the map mid-update.
        return plugins.get(name);
    }
}
