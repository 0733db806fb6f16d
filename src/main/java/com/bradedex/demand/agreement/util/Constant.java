/*
 * Holds shared keys and defaults for the agreement module: document addresses, preference keys,
 * the current privacy version, and one network check. AGREEMENT_IS_SHOW, AGREEMENT_IS_CLOSE,
 * URL_AGREEMENT, PRIVACY_VERSION and PERMISSION_URL are static but not final, so other code can
 * change them at run time and every reader sees the new value.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {
    /**
     * 协议弹框显示控制
     */
    public static int AGREEMENT_IS_SHOW = 1;
    /** 协议弹框关闭 */
    public static int AGREEMENT_IS_CLOSE = 0;
    //个人信息收集清单
    public static final String APP_COLLECTINFO_URL = "http://cdn.example/personal_information_pg.html";
    //第三方协议
    public static final String THIRD_INFORMTION_URL = "http://cdn.example/information_shared_with_3rd_parties_pg.html";
    //隐私政策
    public static final String PRIVACY_URL = "http://cdn.example/privacy.html";
    //用户协议
    public static final String EULA_URL = "http://cdn.example/eula.html";
    //儿童隐私政策
    public static final String CHILDREN_PRIVACY_URL = "http://cdn.example/childrenPrivacy.html";

    public static final String SP_APP_COLLECTINFO_URL = "app_collected_information_url";
    public static final String SP_THIRD_INFORMTION_URL = "third_information_sharing_url";
    public static final String SP_PRIVACY_URL = "privacy_url";
    public static final String SP_EULA_URL = "eula_url";
    public static final String SP_CHILDREN_PRIVACY_URL = "children_privacy_url";

    //默认值
    public static String URL_AGREEMENT = "http://cdn.example/";
    /**
     * 无网状态支持新协议处理
     */
    public static final String NOT_NETWORDK_PRIVACY = "not_network_agreen_privacy";
    /**
     * 权限提示弹框
     */
    public static final String PERMISSION_TIPS_DIALOG = "permission_tips_dialog";
    /**
     * AgreementReportEventImp reads and writes this key in the "ReportEvent" preferences file to
     * choose its step codes.
     */
    public static final String PRIVACY_AGREEMENT_VERSION = "privacyVersion";
    public static final String AGREE_PROTOCOL_VERSION = "agreeProtocolVersion";
    public static final String UN_AGREE_PROTOCOL_VERSION = "un_agreeProtocolVersion";
    /**
     * Names the preferences file used by every SharedPreferencesUtils helper.
     */
    public static final String PRIVACY_AGREEMENT = "PrivacyAgreement";
    public static final String AGREE_PROTOCOL_APP_ID = "agreeProtocolAppId";
    public static final String AGREE_PROTOCOL_PLATFORM_ID = "agreeProtocolPlatformId";
    public static final String OLD_USER_UNAGREE_NEW_PROTOCOL_TIMESTAMP = "oldUserUnAgreeNewProtocolTimestamp";

    /**
     * Sent as agreement_version with every report and compared with the stored version. Raising it
     * sends users who agreed to an older version down the second step branch.
     */
    public static int PRIVACY_VERSION = 1;
    public static String PERMISSION_URL = "https://permission.example/agreement_auth";


    /**
     * Returns true only when the context is non-null and there is an active network that reports
     * itself available; a null context or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
