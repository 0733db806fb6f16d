/*
 * Static methods that pass requests on to the SplashDialog held by MainActivity and to JKSdk.
 * Splash updates are posted through m_Handler, so they run on the main thread whatever thread
 * calls them. Payment, events, login, logout and the privacy page go to JKSdk on the caller's own
 * thread. MainActivity.onCreate sets mSplashDialog and mMainActivity, and every method here reads
 * one of them.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.track.JKSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Bound to the main Looper once, in the static initializer, so each posted Runnable runs on
     * the UI thread in the order it was posted.
     */
    public static Handler m_Handler;
    static {
        m_Handler = new Handler(Looper.getMainLooper());
    }

    public static Activity mMainActivity = null;
    private static String TAG = "MainActivity";

    public static void hideSplash()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // This only raises a flag. MainActivity.setOpenid polls it every two seconds and
                // dismisses the splash itself once the flag is true.
                MainActivity.mSplashDialog.isJsLoadOK = true;
            }
        });
    }


    public static void setFontColor(final String fontcolor){

        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other string
                // makes it throw inside the posted Runnable.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(fontcolor));
            }
        });
    }

    public static void setTips(final JSONArray tips){

        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                try {

                    // A JSONException on any element drops the whole update, and the splash keeps
                    // its previous tips.
                    String[] tipsArray = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {

                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String bgcolor){

        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(bgcolor));
            }
        });
    }

    public static void loading(final int percent)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The percent is passed on as given; no range is enforced here.
                MainActivity.mSplashDialog.setPercent(percent);
            }
        });
    }

    public static void showTextInfo(final boolean shown)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(shown);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void dopay(String payInfoJson) {
        try {
            JSONObject payInfo = new JSONObject(payInfoJson);
            // The store item id is goodsId plus one, written as a decimal string. For example,
            // goodsId 5 gives "6".
            String iapId = ""+ (payInfo.getInt("goodsId") + 1);
            int money = payInfo.getInt("money");
            // money is taken as hundredths of a yuan: 650 gives 6.5f and "充值6.5元", and 600 gives
            // "充值6.0元".
            String goodsName = "充值" + (money / 100.0f) + "元";
            // userRoleId fills two argument positions. If any key is missing, JSONException is
            // logged and no payment is started.
            JKSdk.launchPay(iapId, payInfo.getString("cpOrderId"), payInfo.getString("extraParams"),money, "CNY",
                    payInfo.getInt("sid"), payInfo.getString("userRoleId"), payInfo.getString("userRoleId"),
                    payInfo.getString("name"),
                    payInfo.getInt("roleCreateTime"), payInfo.getInt("roleLevel"),payInfo.getInt("vipLevel"),goodsName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void uploadGameRoleInfo(int dataType, String gameDataInfo) {
        // Types 112 and 113 restart MainActivity's one-minute timer before the event is forwarded.
        // Every type is still forwarded.
        if (dataType == 113 || dataType == 112) {
            MainActivity.restart();
        }
        JKSdk.customizeEvent(dataType, gameDataInfo);
    }

    public static void doLogin() {
        Log.d(TAG, "GameActivity--onSuccess doLogin ");
        // mMainActivity must already be set by MainActivity.onCreate.
        JKSdk.showLogin(mMainActivity);


    }

    public static void doLogout() {
        JKSdk.logout();

    }
    public static void setOpenid()
    {
        MainActivity.setOpenid();
    }
    public static void showTips(final String msg) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                // Toast needs a Looper on the calling thread. loop() returns once the looper quits,
                // after the toast has had its time, and the thread ends with it.
                Looper.prepare();
                Toast toast = Toast.makeText(mMainActivity, msg, Toast.LENGTH_SHORT);
                toast.show();
                // Created after Looper.prepare, so it posts to this worker thread's own looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Looper.myLooper().quitSafely();
                    }
                }, 3500);
                Looper.loop();
            }
        }).start();

    }

    public static void showPrivacyAgreement(final String privacyName)
    {
        JKSdk.showPrivacyAgreement(privacyName);
    }
}
