// Stand-in for the Outfit7 (O7) SDK's build settings (com.ixtenix.funnetworks).
package com.ixtenix.funnetworks;

public class AppConfig {
    public static boolean DEBUG;
    public static String BUILD_VENDOR;
    static String sO7BuildType;

    public static void setO7BuildType(String buildType) {
        sO7BuildType = buildType;
    }
}
