/*
 * Holds the shared keys, event ids and status codes that the SDK bridge uses in callbacks, config
 * lookups and events. Related values are grouped in nested interfaces, whose members are
 * implicitly public, static and final, so they are read as Constant.FIELD.X or Constant.EVENTID.X;
 * everything else is a top-level field. Application compares config against
 * ENABLE_SCREEN_ALWAYS_ON to decide whether activities keep the screen on. Several groups reuse
 * the same number or string with a different meaning, so a value only makes sense next to the
 * constant it came from.
 */
package com.braletor.main;

public class Constant {


    /**
     * Interface fields need no modifiers: they are constants by definition.
     */
    public interface URL {

        String BASE_HOST = "https://api-t.sdkhost.example";
        String POST = "POST";
        /**
         * Built from BASE_HOST at compile time, so changing the host moves this endpoint too.
         */
        String GAME_CONFIG_DATA = BASE_HOST + "/v1/commonServer/getConfigData";
    }

    /**
     * Keys for request and callback values. ORDER_INFO and ORDER_INFO1 are different strings,
     * "orderInfo" and "order_info", so one cannot stand in for the other.
     */
    public interface FIELD {
        String ORDER_INFO = "orderInfo";
        String ORDER_INFO1 = "order_info";
        String ACCESS_TOKEN = "access_token";
        String SIGN_STR = "sign_str";
        String EXTRA_STR = "extra_str";
        String RESULT = "result";
        String PARTY_ID = "party_id";
        String MODE = "mode";
        String OPEN_ID = "open_id";
        String ROLE_ID = "role_id";
        String STEP_ID = "step_id";
        String ROLE_NAME = "role_name";
        String ROLE_LEVEL = "role_level";
        String ROLE_CREATE_TIME = "role_create_time";
        String STEP_NAME = "step_name";
        String STEP_USED_TIME = "step_used_time";
        String HISTORY_RECHARGE = "history_recharge";
        String SVIP_REMAIN = "svip_remain";
        String CODE = "code";
        String VIP_TYPE = "vip_type";
        String VIP_LEVEL = "vip_level";
        String VIP_REMAIN = "vip_remain";
        String ACCOUNT_TYPE = "account_type";
        String IAP_ID = "iap_id";
        String ACCOUNT_NAME = "account_name";
        String GOODS_NAME = "goods_name";
        String H5_GAME_URL = "h5_game_url";
        /**
         * 扩展参数
         */
        String EXT_PARAMS = "extParams";
        String CP_ORDER_ID = "cp_order_id";
        String JK_ORDER_ID = "jk_order_id";
        String SERVER_ID = "server_id";
        String REAL_CURRENCY_AMOUNT = "real_currency_amount";
        String REAL_CURRENCY_TYPE = "real_currency_type";
        String TOKEN = "token";
        String ROLE_INFO = "roleInfo";
        String TASK_TYPE = "task_type";
        String TASK_ID = "task_id";
        String TASK_NAME = "task_name";
        String TASK_STATUS = "task_status";
        String TASK_USED_TIME = "task_used_time";
        String CURRENCY_BALANCE_INFO = "currency_balance_info";
        /**
         * 设备是否常亮
         */
        String SCREEN_ALWAYS_ON = "screen_always_on";
        /**
         * 第三方返回的SDK登录信息
         */
        String THIRD_LOGIN_MESSAGE = "third_login_message";
        /**
         * 第三方平台ID
         */
        String PLATFORM_ID = "platform_id";
        /**
         * 应用APPID
         */
        String APP_ID = "app_id";
        /**
         * 签名类型
         */
        String SIGN_TYPE = "sign_type";
        /**
         * EXTRA_PARAMS ("extra_params") and EXT_PARAMS ("extParams") are separate keys that differ
         * only in spelling.
         */
        String EXTRA_PARAMS = "extra_params";
    }

    /**
     * Integer event ids. Each value in this interface is distinct; they span small positive codes,
     * a full 1100 to 1111 block, 1011 to 1015, 1201 and 1202, the 2000s, the 7000s and negative
     * ids. Application fires -1000 directly, a value none of these constants hold.
     */
    public interface EVENTID {
        int TW_DELETE_ACCOUNT = 2006;
        int HUAWEI_PRODUCT_INFO = 2005;
        /**
         * 1012 and 1014 sit with 1011 and 1015 further down; no constant here holds 1013.
         */
        int GENERAL_PARAMETERS = 1014;
        int GAME_ROLE_INFO = 1012;
        /**
         * 190 and 193 sit apart from the 180 to 182 login ids below; 191 and 192 are not defined
         * here.
         */
        int VERIFY_AGE_EVENT = 190;
        /**
         * 权限拒绝回调
         */
        int PERMISSION_CANCEL_EVENT = 193;
        /**
         * 第三方登录验证事件
         */
        int THIRD_LOGIN_REQUEST = 180;
        /**
         * 第三方登录验证成功事件
         */
        int THIRD_LOGIN_SUCCESS_EVENT = 181;
        /**
         * 第三方登录验证失败事件
         */
        int THIRD_LOGIN_FAIL_EVENT = 182;
        /**
         * 角色创建事件
         */
        int ROLE_REGISTER = 112;
        /**
         * 角色登录事件
         */
        int ROLE_LOGIN = 113;
        /**
         * 开启新手步骤
         */
        int STEP_START = 134;
        /**
         * 结束新手步骤
         */
        int STEP_END = 135;
        /**
         * 开启新手任务
         */
        int TASK_START = 136;
        /**
         * 上报新手任务的进度
         */
        int TASK_PROCESSING = 137;
        /**
         * 结束新手任务
         */
        int TASK_FINISH = 138;
        /**
         * 获取手机信息
         */
        int GET_PHONE_INFO = 1201;

        /**
         * 查询渠道订阅事件
         */
        int THIRD_QUERY_SUBSCRIPTION = 1202;
        /**
         * 第三方广告-请求
         */
        int AD_EVENT_QUEST = 142;
        /**
         * 第三方广告-展现
         */
        int AD_EVENT_SHOW = 143;
        /**
         * 第三方广告-点击
         */
        int AD_EVENT_CLICK = 144;

        /**
         * 第三方广告-任务完成
         */
        int AD_EVENT_COMPLETE = 145;

        /**
         * 支付的签名
         */
        int THIRD_PAY_SIGN = 1101;

        /**
         * 发起登录
         */
        int THIRD_LOGIN = 1100;

        /**
         * 验证订单有效性
         */
        int THIRD_PAY_VERIFY_ORDER = 1102;

        /**
         * 恢复购买
         */
        int THIRD_PAY_RE_VERIFY_ORDER = 1103;

        /**
         * 查询订单
         */
        int THIRD_QUERY_ORDER = 1104;

        /**
         * 渠道登录成功
         */
        int THIRD_LOGIN_SUCCESS = 1105;

        /**
         * 创建订单（渠道创建）
         */
        int THIRD_CREATE_ORDER_SUCCESS = 1106;

        /**
         * 获取签名（渠道签名）
         */
        int THIRD_GET_SIGN_SUCCESS = 1107;

        /**
         * 渠道登录失败
         */
        int THIRD_LOGIN_FAIL = 1108;

        /**
         * 购买流程中断（渠道SDK支付过程中的错误）
         */
        int THIRD_CREATE_ORDER_FAIL = 1109;

        /**
         * 获取签名流程中断（渠道SDK获取签名的错误，需要加上具体的报错）
         */
        int THIRD_GET_SIGN_FAIL = 1110;

        /**
         * 创建订单（JK创建订单）
         */
        int THIRD_CREATE_ORDER = 1111;

        /**
         * 截屏结果返回的EventID
         */
        int CAPTURE_SCREEN_ID = -5000;

        /**
         * 扩展初始化
         */
        int EXTRA_INITIALIZATION = 1011;

        /**
         * 截屏回调
         */
        int CAPTURE_SCREEN = 1015;

        /**
         * 40_Activity3001_OnRequestPermissionsResult
         */
        int ACTIVITY_ON_REQUEST_PERMISSIONS_RESULT = -2001;

        /**
         * 40_Activity3001_OnConfigurationChanged
         */
        int ACTIVITY_ON_CONFIGURATION_CHANGE = -14;

        /**
         * 角色登录信息（渠道登录成功）
         */
        int LOGIN_SUCCESS_INFO = 7124;

        /**
         * 准备启动主Activity
         */
        int READY_START_MAIN_ACTIVITY = 7123;
    }
    /**
     * These codes differ from the top-level SUCCESS to ERROR set, where 1 means success. A
     * PAY.FAIL of 1 read against that set would look like success, and PAY.CANCEL is -1 while the
     * top-level CANCEL is 4.
     */
    public interface PAY{
        int SUCCESS = 0;
        int FAIL = 1;
        int PROCESSING = -2;
        int CANCEL = -1;
    }
    public static final String CHINNEL_ID = "YOUR_CHANNEL_ID";
    public static final String PLCAEMENT_ID = "YOUR_PLACEMENT_ID";
    /**
     * 是否第一次登录用户
     */
    public static final String IS_FIRST_LOGIN = "is_first_login";

    /**
     * 是否第一次启动应用
     */
    public static final String IS_FIRST_RUN="is_first_run";
    /**
     * 是否开屏幕视频
     */
    public static final String IS_OPEN_SPLASH="isOpenSplash";

    public static String SP="UserCenterShare";


    /**
     * The UNITY_ callback names are camelCase strings, matched as exact text.
     */
    public static final String UNITY_CS_LISTENER_SUCCESS = "csListenerSuccess";

    public static final String UNITY_CS_LISTENER_FAILURE = "csListenerFailure";

    public static final String UNITY_CS_CLICK_NOTIFICATION = "csClickNotification";

    public static final String UNITY_CS_PUSH_MESSAGING = "csPushMessaging";

    public static final String UNITY_GRAVITY_MSG = "gravityMsg";

    public static final String UNITY_GYROSCOPE_MSG = "gyroscopeMsg";

    public static final String UNITY_LOCATION_MSG = "locationMsg";

    public static final String UNITY_PUSH_MSG = "pushMsg";

    public static final String UNITY_PUSH_ERROR_MSG = "pushErrorMsg";

    public static final String UNITY_PUSH_TOKEN = "pushToken";

    /**
     * 渠道登录结果回调
     */
    public static final String COCOS_LOGIN_SUCCESS = "login_success";
    /**
     * COCOS_ callbacks use snake_case where the UNITY_ ones use camelCase for the same results,
     * for example login_error against loginError.
     */
    public static final String COCOS_LOGIN_ERROR = "login_error";
    public static final String COCOS_LOGOUT_SUCCESS = "logout_success";

    /**
     * O7_ values are hyphenated, such as log-in. The two pay constants hold unrelated strings,
     * be_verification and purchase.
     */
    public static final String O7_LOGIN_SUCCESS = "log-in";
    public static final String O7_PAY_SUCCESS = "be_verification";
    public static final String O7_PAY_SUCCESS_GROUPID = "purchase";
    public static final String O7_GROUPID_ADS = "ads";
    public static final String O7_GROUPID_SESSION = "session";
    /**
     * 支付结果回调
     */
    public static final String COCOS_PAY_SUCCESS = "pay_success";
    public static final String COCOS_PAY_FAIL = "pay_fail";
    public static final String COCOS_PAY_CANCEL = "pay_cancel";
    /**
     * COCOS_PAYING and UNITY_PAYING both hold "paying", so this value alone does not show which
     * side sent it.
     */
    public static final String COCOS_PAYING = "paying";
    /**
     * This one is snake_case, while the O7_ADS_ values around it are hyphenated.
     */
    public static final String O7_ADS_SPLASH_EVENT = "o7_ads_splash_event";

    public static final String O7_ADS_LOAD_FAIL = "load-fail";

    public static final String O7_ADS_SPLASH_SHOWN = "splash-shown";
    public static final String O7_HEART_BEAT = "heartbeat";
    public static final String O7_ADS_SPLASH_SHOWN_FAILED = "splash-shown-failed";

    public static final String O7_ADS_VIDEO_REQUESTED = "video-requested";

    public static final String O7_ADS_VIDEO_REQUESTED_FAILED = "video-requested-failed";

    public static final String O7_ADS_VIDEO_LOADED = "video-loaded";

    public static final String O7_ADS_VIDEO_SHOWN = "video-shown";

    // Calling when the video fails to show.
    public static final String O7_ADS_VIDEO_SHOWN_FAILED =  "video-shown-failed";

    // Calling after the ad shows full screen content.
    public static final String O7_ADS_VIDEO_SHOWN_COMPLETE = "video-shown-complete";

    public static final String O7_ADS_INTERSTITIAL_REQUESTED = "interstitial-requested";

    public static final String O7_ADS_INTERSTITIAL_LOADED = "interstitial-loaded";

    public static final String O7_ADS_INTERSTITIAL_FAILED = "interstitial-failed";

    public static final String O7_ADS_REQUEST_FAIL= "request-fail";

    public static final String O7_ADS_INTERSTITIAL_SHOWN = "interstitial-shown";

    public static final String O7_ADS_INTERSTITIAL_SHOWN_FAILED = "interstitial-shown-failed";
    /**
     * 支付商品价格
     */
    public static final String REAL_AMOUNT = "realAmount";

    /**
     * 黑鲸支付的Module ID
     */
    public static final String BLACK_PURCHASE_MANAGER = "BlackPurchaseManager";

    /**
     * 第三方渠道商品信息结果回调
     */
    public static final String GET_PRODUCT_LIST = "getProductList";

    /**
     * 第三方渠道订阅列表结果回调
     */
    public static final String GET_SUBSCRIPTION_LIST = "getSubscriptionList";

    /**
     * TapTap的支付Module ID
     */
    public static final String TAPTAP_PURCHASE_MANAGER = "TapTapPurchaseManager";

    /**
     * 无分享类型
     */
    public static final int WECHAT_NO_TYPE = -1;
    /**
     * 分享文字
     */
    public static final int WECHAT_SHARE_TEXT = 1;
    /**
     * 分享图片
     */
    public static final int WECHAT_SHARE_IMAGE = 2;
    /**
     * 分享网页
     */
    public static final int WECHAT_SHARE_WEBPAGE = 3;

    public static final String UNITY_PARAM = "JKSdk";

    /**
     * Unlike the other UNITY_ values, this one is upper case and equal to its own constant name.
     */
    public static final String UNITY_SHARE_CALLBACK = "UNITY_SHARE_CALLBACK";

    public static final String UNITY_PAYING = "paying";

    public static final String UNITY_PAY_SUCCESS = "paySuccess";

    public static final String UNITY_PAY_FAIL = "payFail";

    public static final String UNITY_PAY_CANCEL = "payCancel";

    public static final String UNITY_LOGOUT_SUCCESS = "logoutSuccess";

    public static final String UNITY_LOGIN_SUCCESS = "loginSuccess";

    public static final String UNITY_LOGIN_ERROR = "loginError";

    public static final String UNITY_LOADER_SUCCESS = "loaderSuccess";

    public static final String UNITY_LOADER_FAIL = "loaderFail";

    public static final String UNITY_ONE_KEY_SHARE_CANCEL = "oneKeyShareCancel";

    public static final String UNITY_ONE_KEY_SHARE_SUCCESS = "oneKeyShareSuccess";

    public static final String UNITY_ONE_KEY_SHARE_FAIL = "oneKeyShareFail";

    public static final String UNITY_SHARE_SUCCESS = "shareSuccess";

    public static final String UNITY_SHARE_CANCEL = "shareCancel";

    public static final String UNITY_SHARE_ERROR = "shareError";

    /**
     * The exit-window flags are the strings "1" and "0", so comparisons are on text, not numbers.
     */
    public static final String HAS_EXIT_WINDOW = "1";

    public static final String NO_EXIT_WINDOW = "0";

    public static final String LOGIN_SUCCESS_RETURN = "loginSuccessReturn";

    public static final String IS_EXIT_WINDOW = "isExitWindow";

    public static final String CHECK_PERMISSION_GRANTED = "checkPermissionGranted";

    public static final String PERMISSION_REQUEST_RESULT = "permissionRequestResult";

    /**
     * Ad type names; AD_VIDEO holds "reward", not "video".
     */
    public static final String AD_BANNER = "banner";

    public static final String AD_STATUS = "adStatus";

    public static final String AD_INTERSTITIAL = "interstitial";

    public static final String AD_VIDEO = "reward";

    public static final String AD_FULL_SCREEN = "full_screen";

    public static final String AD_START_SCREEN = "start_screen";

    public static final String AD_FETCH_FAIL = "adFetchFail";

    public static final String AD_FETCH_SUCCESS = "adFetchSuccess";

    public static final String AD_SHOW_FINISH = "adShowFinish";

    public static final String AD_SHOW_SUCCESS = "adShowSuccess";

    public static final String AD_SHOW_COMPLETE = "adShowCmplete";


    public static final String AD_CLICK = "adClick";

    public static final String AD_CLOSE = "adClose";

    public static final String AD_SHOW_FAIL = "adShowFail";

    public static final String AD_FETCH_INTERSTITIAL = "adFetchInterstitial";

    public static final String AD_FETCH_VIDEO = "adFetchVideo";

    public static final String AD_POSITION_ID = "adPositionId";

    public static final String AD_VIEW_DATA = "adViewData";

    public static final String AD_ERROR_MSG = "ad_errmsg";

    public static final String AD_ERROR_CODE = "ad_errcode";

    public static final String AD_APPFLYER_BANNER = "ads_Banner_";
    public static final String AD_APPFLYER_INTERSTITIAL = "ads_Interstitial_";
    public static final String AD_APPFLYER_REWARDED = "ads_Rewarded_";
    public static final String COCOS_LOADER_SUCCESS = "loader_success";
    public static final String COCOS_LOADER_FAIL = "loader_fail";
    public static final String LOAD_AD_CONFIG_SUCCESS = "load_ad_config_success";
    public static final String LOAD_AD_CONFIG_FAIL = "load_ad_config_fail";

    public static final String GET_FRIENDS_LIST = "getFriendsList";

    public static final String UNITY_GET_CAPTURE = "getCapture";

    public static final String GET_ABTEST_VERSION_CALL_BACK = "getABTestVersionCallBack";

    public static final String GET_HOT_UPDATE_CONFIG_CALL_BACK = "getHotUpdateConfigCallback";

    /**
     * ACOUNT_TYPE_GUESS, LIMIT_TYPE and SUCCESS all equal 1, so compare against the constant that
     * belongs to the field being checked.
     */
    public static final int ACOUNT_TYPE_GUESS = 1;//游客登录
    public static final int PUSH_ACOUNT_TYPE = 0;
    public static final int COMMON_THIRD_ACCOUNT_TYPE = 11;
    public static final int LIMIT_TYPE = 1;
    /**
     * The top-level status codes run SUCCESS 1, PAYING 2, FAIL 3, CANCEL 4, ERROR 5, though they
     * are declared out of numeric order.
     */
    public static final int CANCEL = 4;
    public static final int PAYING = 2;
    public static final int FAIL = 3;
    public static final int SUCCESS = 1;
    public static final int ERROR = 5;

    /**
     * Game type is kept as the strings "1" and "2", not as ints.
     */
    public static final String GAME_TYPE_SINGLE = "1";

    public static final String GAME_TYPE_NET = "2";

    /**
     * Application compares the screen_always_on config value with this using equals. Only the
     * exact string "1" keeps activity screens on; "true", " 1" or a missing value leaves them off.
     */
    public static final String ENABLE_SCREEN_ALWAYS_ON = "1";


}
