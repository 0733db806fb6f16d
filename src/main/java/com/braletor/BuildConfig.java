package com.braletor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bradedex.game.app.kuangzhanzr.aligames";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ucCommgameJavanative";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.7";
    public static final boolean RC = false;
    public static final String VENDOR = "uc";
    public static final String CLASS_NAME = "WXEntryActivity";
    public static final String CLASS_PATH = "com.bradedex.game.app.kuangzhanzr.aligames.wxapi";
    public static final String FLAVOR_channel = "uc";
    public static final String SUPER_CLASS_NAME = "";
    public static final String SUPER_CLASS_PATH = "";
    public static final String FLAVOR_game = "commgame";
    public static final String FLAVOR_gametype = "javanative";
}
