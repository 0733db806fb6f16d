package com.quanorix.utils;

/**
 * Names of the user-center plug-in: its file, where it is kept and the classes loaded from it.
 */
public class PluginConfig {
    /**
     * Key under which DexLoader keeps the loaded plug-in; it stays the same across versions.
     */
    public static final String PLUGIN_NAME = "evlato_sdk";
    /**
     * The class whose LOAD_CLASS_METHOD is invoked on the plug-in's class loader.
     */
    public static final String LOADER_CLASS = "java.lang.ClassLoader";
    /**
     * Both are looked up by name through reflection, so they must match ClassLoader.loadClass
     * exactly.
     */
    public static final String LOAD_CLASS_METHOD = "loadClass";
    /**
     * The plug-in's main class and its page-tracking class.
     */
    public static final String TRACK_CLASS = "com.evlato.sdk.TrackSdk";
    /**
     * Loaded by name from the plug-in's class loader; a package or class rename in the plug-in
     * must be mirrored here.
     */
    public static final String TRACK_GA_CLASS = "com.evlato.sdk.TrackGA";
    /**
     * Static (Context, Handler) method of TRACK_CLASS that starts the plug-in and sets sInstance.
     */
    public static final String INIT_METHOD = "init";
    /**
     * Folder under getFilesDir() that holds the plug-in file.
     */
    public static final String PLUGIN_DIR = "plugin";
    /**
     * Preference that holds the name of the plug-in file in use.
     */
    public static final String PLUGIN_FILE_KEY = "plugin_file_name";
    /**
     * A plug-in file is named VERSION_PREFIX + version + VERSION_SUFFIX.
     */
    public static final String VERSION_PREFIX = "evlato-";
    /**
     * A file name is built from the version by prefixing VERSION_PREFIX and appending
     * VERSION_SUFFIX.
     */
    public static final String VERSION_SUFFIX = ".dex";
    /**
     * The plug-in shipped in assets; the same name is used on disk.
     */
    public static final String NEW_PLUGIN_FILE = VERSION_PREFIX + "2.4.1" + VERSION_SUFFIX;
}
