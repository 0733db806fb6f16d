/*
 * Connects the game to the UC game SDK for login, payment and exit, with an event bus linking it
 * to the shared billing code. initSdk reads the game id and registers the receiver, then event
 * 1011 starts SDK init with the launch intent's pull-up data. SDK callbacks in the receiver update
 * static login state and post bus events. Event 1010 or 1105 saves the accountId. A payment goes
 * event 1106 to payUc9you, which asks for a signature with event 1101, then event 1107 to realPay.
 * A back press (event -10) opens the SDK exit dialog.
 */
package com.braletor.bill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.CommonPurchase;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.bean.UserInfo;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.EmptyUtils;
import com.braletor.lib_billing.common.util.JsonUtils;
import com.braletor.lib_billing.common.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UcOnlinePurchaseManager extends CommonPurchase {

   public static boolean isLogin = false;
   /**
    * Parsed from GAME_ID in initSdk; it stays at its old value, 0 at first, when the config value
    * is missing or not numeric, since that exception is caught.
    */
   private static int gameId = 0;
   private static String GAME_ID = "";
   private static String mSid = "";
   private Order order;
   /**
    * Set only on the UI thread in onInitSucc; login checks it before calling the SDK.
    */
   private static boolean isInited = false;
   /**
    * Set when login is called before init has finished, so onInitSucc can replay the login once.
    */
   private static boolean shouldLoginAgain = false;
   /**
    * Static and replaced on each login success; getAccountId reads its accountId at pay time, so
    * it stays null and payments stop until the first login succeeds.
    */
   private static UserInfo sUserInfo;
   private String jkOrderId;
   /**
    * Guards against opening several exit dialogs when back is pressed repeatedly.
    */
   private boolean exitFlag = false;
   /**
    * Built in payUc9you and completed in realPay once the signature arrives, so realPay depends on
    * payUc9you having run first for this order.
    */
   SDKParams sdkParams;
   private SDKEventReceiver receiver = new SDKEventReceiver() {
      /**
       * 初始化成功的回调
       */
      @Subscribe(event = 1)
      private void onInitSucc() {
         LogUtils.i("init success");
         // With no activity at this point, isInited never becomes true, so later logins keep being
         // deferred.
         if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
               public void run() {
                  LogUtils.i("UcOnlinePurchaseManager--onInitSucc");
                  isInited = true;
                  // Replays a login only if login was called while init was still running.
                  if (shouldLoginAgain) {
                     login();
                  }
               }
            });
         }
      }

      /**
       * 初始化失败的回调
       */
      @Subscribe(event = 2)
      private void onInitFailed(String msg) {
         LogUtils.i("init fail ： " + msg);
         if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
               public void run() {
                  LogUtils.i("UcOnlinePurchaseManager--onInitFailed");
               }
            });
         }
      }

      @Subscribe(event = 7)
      private void createOrderSuccess(OrderInfo data) {
         LogUtils.i("UcOnlinePurchaseManager--uc create order");
      }


      @Subscribe(event = 8)
      private void payFinish(OrderInfo data) {
         // Reports the order id that payUc9you stored for this purchase; the OrderInfo from the
         // SDK is not used.
         Map<String, String> map = new HashMap<>();
         map.put("jk_order_id", mOrderId);
         EventBus.getInstance().postEvent(1104, map);
      }

      /**
       * 登陆成功的广播
       */
      @Subscribe(event = 4)
      private void onLoginSucc(String sid) {
         isLogin = true;
         LogUtils.i("login success ： ");
         mSid = sid;
         // A new object replaces the previous one, so an accountId saved on the old object is no
         // longer reachable through sUserInfo until event 1010 or 1105 saves it again.
         sUserInfo = new UserInfo();
         sUserInfo.setToken(sid);
         sUserInfo.setAccountType(Constant.UC);
         JsonUtils jsonUtils = new JsonUtils();
         String extraStr = jsonUtils.toJson("sid", sid).toString();
         sUserInfo.setExtraStr(extraStr);
         JSONObject jsonObject = new JSONObject();
         try {
            jsonObject.put("extra_str", extraStr);
            // The wrapped JSON carries extra_str and account type 11 and is posted under
            // third_login_message with event 1100.
            jsonObject.put("account_type", 11);
            Map<String, String> map = new HashMap<>();
            map.put("third_login_message", jsonObject.toString());
            EventBus.getInstance().postEvent(1100, map);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      /**
       * 登陆失败/取消的广播
       */
      @Subscribe(event = 5)
      private void onLoginFailed(String desc) {
         isLogin = false;
         LogUtils.i("login fail ：" + desc);
         if (platformListener != null) {
            platformListener.onLoginError(desc);
         }
      }

      /**
       * 登出成功的广播
       */
      @Subscribe(event = 13)
      private void onLogoutSucc(String data) {
         isLogin = false;
         LogUtils.i("logout success： " + data);
         if (platformListener != null) {
            platformListener.onLogoutSuccess();
         }
      }

      /**
       * 登出失败的广播
       */
      @Subscribe(event = 14)
      private void onLogoutFailed(String data) {
         LogUtils.i("logout fail ： " + data);
         if (platformListener != null) {
            platformListener.onLogoutError(data);
         }
      }

      /**
       * 退出成功的广播
       */
      @Subscribe(event = 15)
      private void onExit(String desc) {
         LogUtils.i("exit success ： ");
         if (platformListener != null) {
            platformListener.onExitGameSuccess();
         }
         exitApp();
         exitFlag = false;
      }

      @Subscribe(event = 16)
      private void onExitCanceled(String desc) {
         LogUtils.i("exit cancel ： ");
         if (platformListener != null) {
            platformListener.onExitGameCanceled();
         }
         if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
               public void run() {
                  LogUtils.i("UcOnlinePurchaseManager--onExitCanceled");
                  // Cleared on the UI thread so the next back press can open the exit dialog
                  // again.
                  exitFlag = false;
               }
            });
         }
      }
   };

   /**
    * 注册receiver
    */
   @Override
   public void initSdk(Activity activity) {
      super.initSdk(activity);
      LogUtils.i("UcOnlinePurchaseManager--initSdk");
      try {
         GAME_ID = PlatformConfig.getInstance().get("uc_you_game_id");
         // Integer.valueOf throws NumberFormatException for null or non-numeric text; it is caught
         // and the receiver is still registered below.
         gameId = Integer.valueOf(GAME_ID);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Registration must happen before event 1011 starts SDK init, or the init callbacks would
      // not reach the receiver.
      UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
   }

   /**
    * Prefers the intent's data URI string and falls back to the "data" extra when that is empty; a
    * null intent gives null.
    */
   private String getPullupInfo(Intent intent) {
      LogUtils.i("UcOnlinePurchaseManager--getPullupInfo");
      String linkData = null;
      if (intent != null) {
         linkData = intent.getDataString();
         if (TextUtils.isEmpty(linkData)) {
            linkData = intent.getStringExtra("data");
         }
      }
      return linkData;
   }

   private void initUCSDK(String pullUpInfo) {
      LogUtils.i("UcOnlinePurchaseManager--initUCSDK");
      ParamInfo gameParamInfo = new ParamInfo();//9you
      gameParamInfo.setGameId(gameId);
      // Orientation follows how the screen is at init time.
      UCOrientation screenOrientation = ScreenUtils.isScreenLandscape(mActivity) ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT;
      gameParamInfo.setOrientation(screenOrientation);

      SDKParams sdkParams = new SDKParams();
      sdkParams.put("gameParams", gameParamInfo);
      sdkParams.put("pullup_info", pullUpInfo);

      try {
         UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
      } catch (AliLackActivityException e) {
         LogUtils.i("UcOnlinePurchaseManager--ucInit: " + e.toString());
      }
   }

   @Override
   public void onEvent(int id, Object data) {
      super.onEvent(id, data);
      switch (id) {
         case -10:
            LogUtils.i("UcOnlinePurchaseManager--MAIN_ACTIVITY_ON_BACK_PRESSED");
            // exitFlag stops repeated back presses from opening several exit dialogs. It is
            // cleared in onExit and onExitCanceled, or when no exit dialog could open.
            if (!exitFlag) {
               exitFlag = true;
               quit();
            }
            break;
         case -6:
            LogUtils.i("UcOnlinePurchaseManager--MAIN_ACTIVITY_ON_DESTROY");
            break;
         case 1010:
            LogUtils.d("UcOnlinePurchaseManager--PLATFORM_INFO ");
            // Events 1010 and 1105 both expect JSON holding platform_info.data.accountId and save
            // it onto the current sUserInfo.
            if (!TextUtils.isEmpty(data.toString())) {
               try {
                  JSONObject jsonObject = new JSONObject(data.toString());
                  saveAccountId(sUserInfo, jsonObject);
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
            break;
         case 1011:
            LogUtils.d("UcOnlinePurchaseManager--EXTRA_INITIALIZATION");
            if (mActivity != null) {
               LogUtils.d("UcOnlinePurchaseManager--LINK START");
               String pullupInfo = getPullupInfo(mActivity.getIntent());
               initUCSDK(pullupInfo);
            }
            break;
         case 1105:
            if (data instanceof String) {
               LogUtils.d("UcOnlinePurchaseManager--THIRD_LOGIN_SUCCESS === ");
               if (!TextUtils.isEmpty(data.toString())) {
                  try {
                     JSONObject jsonObject = new JSONObject(data.toString());
                     saveAccountId(sUserInfo, jsonObject);
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }
            }
            break;
         case 1106:
            if (data instanceof String) {
               LogUtils.d("UcOnlinePurchaseManager--THIRD_CREATE_ORDER_SUCCESS === ");
               Order order = JsonUtils.fromJson(data.toString(), Order.class);
               // Starts the purchase; the actual SDK pay call waits for the signature in event
               // 1107.
               payUc9you(order);
            }
            break;
         case 1107:
            if (data instanceof String) {
               LogUtils.d("UcOnlinePurchaseManager--THIRD_GET_SIGN_SUCCESS === ");
               try {
                  JSONObject jsonObject = new JSONObject(data.toString());
                  // getString throws when "sign" is absent; the exception is caught and realPay is
                  // not called.
                  String sign = jsonObject.getString("sign");
                  realPay(sign);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
      }
   }

   /**
    * Returns true only when an activity exists and the exit call was queued on the UI thread; the
    * user's choice arrives later as event 15 or 16.
    */
   public boolean quit() {
      LogUtils.i("UcOnlinePurchaseManager--quit");
      boolean callbackExternal = false;
      if (mActivity != null) {
         mActivity.runOnUiThread(new Runnable() {
            public void run() {
               exit();
            }
         });
         callbackExternal = true;
      }
      return callbackExternal;
   }

   /**
    * exit SDK，You can do other logic when onExit callback received
    */
   public void exit() {
      try {
         LogUtils.i("UcOnlinePurchaseManager--exit");
         // The SDK shows its exit dialog; confirming leads to onExit and cancelling to
         // onExitCanceled.
         UCGameSdk.defaultSdk().exit(mActivity, null);
      } catch (AliLackActivityException e) {
         LogUtils.i("LOGIN_ERROR : INIT_ERROR " + e.getMessage());
         e.printStackTrace();
         // No dialog could open, so the flag is reset to let the next back press retry.
         exitFlag = false;
      } catch (AliNotInitException e) {
         LogUtils.i("LOGIN_ERROR : Activity is null " + e.getMessage());
         e.printStackTrace();
         exitFlag = false;
      }
   }

   /**
    * Sends the user to the home screen and then kills this app's own process.
    */
   private void exitApp() {
      LogUtils.i("UcOnlinePurchaseManager--exitApp");
      Intent i = new Intent(Intent.ACTION_MAIN);
      i.addCategory(Intent.CATEGORY_HOME);
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      if (mActivity != null) {
         mActivity.startActivity(i);
      }
      android.os.Process.killProcess(android.os.Process.myPid());
   }

   /**
    * login SDK
    */
   @Override
   public void login() {
      LogUtils.d("UcOnlinePurchaseManager--login");
      if (isInited) {
         try {
            UCGameSdk.defaultSdk().login(mActivity, null);
         } catch (AliLackActivityException e) {
            LogUtils.i("LOGIN_ERROR : INIT_ERROR " + e.getCause());
            if (platformListener != null) {
               platformListener.onLoginError("" + e.getCause());
            }
            e.printStackTrace();
         } catch (AliNotInitException e) {
            LogUtils.i("LOGIN_ERROR : Activity is null, " + e.getCause());
            if (platformListener != null) {
               platformListener.onLoginError("" + e.getCause());
            }
            e.printStackTrace();
         }
         // Cleared after any attempt, whether the SDK call worked or threw.
         shouldLoginAgain = false;
      } else {
         // 初始化完成后在onInitSucc中重新登录
         shouldLoginAgain = true;
         LogUtils.i("SDK init fail");
      }

   }

   /**
    * logout SDK
    */
   @Override
   public void logout() {
      LogUtils.d("UcOnlinePurchaseManager--logout");
      try {
         UCGameSdk.defaultSdk().logout(mActivity, null);
      } catch (AliNotInitException e) {
         LogUtils.i("LOGIN_ERROR : INIT_ERROR " + e.getCause());
         if (platformListener != null) {
            platformListener.onLogoutError("logout fail" + e.getCause());
         }
         e.printStackTrace();
      } catch (AliLackActivityException e) {
         LogUtils.i("LOGIN_ERROR : Activity is null, " + e.getCause());
         if (platformListener != null) {
            platformListener.onLogoutError("logout fail" + e.getCause());
         }
         e.printStackTrace();
      }
   }

   /**
    * Builds the pay parameters, keeps them in sdkParams and asks for a signature over them through
    * the event bus; realPay finishes the payment when the signature returns.
    */
   protected void payUc9you(Order order) {

      this.order = order;
      mOrderId = order.orderId;
      LogUtils.d("UcOnlinePurchaseManager--pay");
      jkOrderId = order.orderId;
      Map<String, String> paramsMap = new HashMap<>();
      paramsMap.put("callbackInfo", "ALIPAY");
      paramsMap.put("notifyUrl", "https://api.payment-server.example/v1/commonServer/ucOnline/verifyOrder/"
              + PlatformConfig.getInstance().getAppId()
              + "/" + PlatformConfig.getInstance().getPlatformId());
      // The amount is divided by 100.0 before being sent, so 600 becomes "6.0".
      String amount = String.valueOf(order.realCurrencyAmount / 100.0);
      paramsMap.put("amount", amount);
      paramsMap.put("cpOrderId", jkOrderId);
      String accountId = getAccountId(sUserInfo);
      // When the check reports the accountId empty, for example before event 1010 or 1105 has
      // saved it, the payment stops here and no signature is requested.
      if (EmptyUtils.checkText(accountId)) {
         LogUtils.e("UcOnlinePurchaseManager: pay: accountId is empty");
         return;
      } else {
         paramsMap.put("accountId", accountId);
      }
      paramsMap.put("signType", "MD5");
      sdkParams = new SDKParams();
      Map<String, Object> signMap = new HashMap<>();
      // The same entries go into sdkParams and into the JSON to be signed, so the fields sent to
      // pay match the signed ones; only "sign" is added later.
      signMap.putAll(paramsMap);
      sdkParams.putAll(signMap);

      // 请求签名，签名结果在事件1107中回调realPay
      JSONObject jsonObject = new JSONObject();
      try {
         for (Map.Entry<String, Object> entry : signMap.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      Map<String, String> map = new HashMap<>();
      map.put("sign_str", jsonObject.toString());
      map.put("sign_type", "md5");
      // The signature comes back as event 1107, which calls realPay.
      EventBus.getInstance().fireEvent(1101, map);
   }

   private void realPay(String sign) {
      // Adds the signature to the parameters built in payUc9you and sends them to the SDK pay
      // call.
      sdkParams.put("sign", sign);

      try {
         UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
      } catch (IllegalArgumentException e) {
         LogUtils.i("UC 9YOU PAY REEOR" + e.getCause());
         e.printStackTrace();
      } catch (AliNotInitException e) {
         LogUtils.i("UC 9YOU PAY REEOR" + e.getCause());
         e.printStackTrace();
      } catch (AliLackActivityException e) {
         LogUtils.i("UC 9YOU PAY REEOR" + e.getCause());
         e.printStackTrace();
      } catch (Exception e) {
         // Any other failure is logged, so a pay error never escapes to the event handler.
         LogUtils.i("UC 9YOU PAY REEOR" + e.getCause());
      }
   }

   /**
    * Expects JSON shaped as platform_info.data.accountId; a missing key throws JSONException,
    * which is caught and leaves accountId null, so nothing is saved.
    */
   private static void saveAccountId(UserInfo userInfo, JSONObject jsonObject) {
      if (jsonObject == null) {
         LogUtils.e("UcOnlinePurchaseManager: saveAccountId: param jsonObject is null");
         return;
      }
      String accountId = null;
      try {
         JSONObject uc_platform_info = jsonObject.getJSONObject("platform_info");
         if (uc_platform_info != null) {
            JSONObject data = uc_platform_info.getJSONObject("data");
            accountId = data.getString("accountId");
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      if (EmptyUtils.checkText(accountId)) {
         LogUtils.e("UcOnlinePurchaseManager: saveAccountId: can not get accountId from json");
         return;
      }
      // Before the first login success sUserInfo is null, so an accountId arriving then is
      // dropped.
      if (userInfo == null) {
         LogUtils.e("UcOnlinePurchaseManager: saveAccountId: param userInfo is null");
         return;
      }
      // Creates missing platform_info and data objects so the accountId always has a place to go.
      UserInfo.PlatformInfo platformInfo = userInfo.getPlatform_info();
      if (platformInfo == null) {
         platformInfo = new UserInfo.PlatformInfo();
         userInfo.setPlatform_info(platformInfo);
      }
      UserInfo.Data data = platformInfo.getData();
      if (data == null) {
         data = new UserInfo.Data();
         platformInfo.setData(data);
      }
      data.setAccountId(accountId);
   }

   /**
    * Walks userInfo through platform_info to data and returns null at the first missing level.
    */
   private static String getAccountId(UserInfo userInfo) {
      if (userInfo == null) {
         LogUtils.e("UcOnlinePurchaseManager: getAccountId: param userInfo is null");
         return null;
      }
      UserInfo.PlatformInfo platformInfo = userInfo.getPlatform_info();
      if (platformInfo == null) {
         return null;
      }
      UserInfo.Data data = platformInfo.getData();
      if (data == null) {
         return null;
      }
      String accountId = data.getAccountId();
      return accountId;
   }
}
