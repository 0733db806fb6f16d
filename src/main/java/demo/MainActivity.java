/*
 * Shows the game engine's view full screen and connects JKSdk to it. onCreate shows the splash,
 * builds the engine and then starts JKSdk; the login and pay listeners are registered only after
 * the SDK loader reports success. On a successful login the open_id is stored, and setOpenid
 * retries every two seconds until JSBridge.hideSplash has marked the script ready. It then hands
 * the id to the script and closes the splash. The static fields are shared with JSBridge. start
 * and stop run a one-minute repeating task on mHandler, and lifecycle callbacks go to JKSdk and,
 * once isLoad is set, to the engine plugin.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.bradedex.track.JKSdk;
import com.bradedex.track.Listener.IsFirstRunListener;
import com.bradedex.track.Listener.LoaderListener;
import com.bradedex.track.Listener.LoginListener;
import com.bradedex.track.Listener.PayListener;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONObject;

public class MainActivity extends Activity {
	public static final int AR_CHECK_UPDATE = 1;

	/**
	 * Static so that JSBridge can reach it; each onCreate replaces it.
	 */
	public  static SplashDialog mSplashDialog;

	/**
	 * Set by onPause and cleared by onResume; the repeating task skips its check while it is true.
	 */
	private static boolean isPause = false;

	/**
	 * Bound to the main Looper. stop() clears every callback on it, which ends the repeating
	 * chain.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Empty until a login succeeds and supplies open_id.
	 */
	public static String openid = "";
	private static String TAG = "MainActivity";
	
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Becomes true once initEngine has set the view; the lifecycle methods check it so the plugin
	 * is never called before it exists.
	 */
	boolean isLoad = false;
	boolean isExit = false;

    private String gameUrl = "https://h5.example/h5_login2/public/index_hgame_app.html?channel=bradedex";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature must come before setContentView, which initEngine calls; called later,
		// Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		JSBridge.mMainActivity = this;
		//启动界面
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		JSBridge.mMainActivity = this;

		// Runs before JKSdk.init, so the engine view is already the content when the SDK starts.
		initEngine();

        JKSdk.init();
        JKSdk.onCreate(this, savedInstanceState);
		// If onFail fires, no login or pay listener is ever registered.
		JKSdk.setLoaderListener(new LoaderListener() {
			@Override
			public void onSuccess() {
				//加载成功后初始化SDK的其他监听方法
				initSDKListener();
			}

			@Override
			public void onFail() {

			}
		});
	}

	public  static void setOpenid()
	{
		final int delaytime = 2000;
		if(!mSplashDialog.isJsLoadOK) {
			// new Handler() binds to the calling thread's Looper, so the retries run on that
			// thread; a caller thread with no Looper throws here.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					setOpenid();
				}
			}, delaytime);
		}
		else
		{
			// The id is placed between double quotes; for example, "abc" runs
			// window.setOpenidCallBack("abc").
			ConchJNI.RunJS("window.setOpenidCallBack(\""+openid + "\")");
			mSplashDialog.dismissSplash();
		}

	}

	private void initSDKListener()
	{
		//注册监听是否是第一次运行
		JKSdk.setIsFirstRunListener(new IsFirstRunListener() {
			@Override
			public void onFirstRunNotify(boolean isFirstRun) {
			}
		});

		//注册登录监听器

		JKSdk.setLoginListener(new LoginListener() {
						@Override
			public void onSuccess(int msgCode, String msg) {
				Log.d(TAG, "GameActivity--onSuccess message : " + msg);
				try {
					final JSONObject json = new JSONObject(msg);
					// If open_id is missing, the exception is caught and setOpenid is never
					// called, so the splash stays up.
					openid = json.getString("open_id");
					setOpenid();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFail(int code, String message) {
				Log.d(TAG, "GameActivity--onFail message : " + message);
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("提示")
						.setMessage("请点击登录游戏")
						.setPositiveButton("登录",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										//显示登录界面
										JKSdk.showLogin(MainActivity.this);
									}
								})
						.show();
			}

			@Override
			public void onLogout(int code, String message) {
				Log.d(TAG, "GameActivity--onLogout message : " + message);
				//注销
				mSplashDialog.showSplash();
				ConchJNI.RunJS("window.location.reload()");

			}
		});

		//注册支付监听器
		JKSdk.setPayListener(new PayListener() {
			@Override
			public void onSuccess(int msgCode, String message) {
				Log.d(TAG, "GameActivity--onSuccess message : " + message);
			}

			@Override
			public void onFail(int msgCode, String message) {
				Log.d(TAG, "GameActivity--onFail message : " + message);
			}

			@Override
			public void onCancel(int msgCode, String message) {
				Log.d(TAG, "GameActivity--onCancel message : " + message);

			}

			@Override
			public void onProcessing(int msgCode, String message) {
				//2个参数，描述处理情况。
			}
		});

	}


	
	public void initEngine(){
		
		// The proxy and the options must be set before game_plugin_init, which reads them.
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);  
		mPlugin.game_plugin_set_option("localize", "false"); 
		mPlugin.game_plugin_set_option("gameUrl", gameUrl);
		//初始化引擎
		mPlugin.game_plugin_init(3); 
		
		//获取ConchRuntime View
		View view = mPlugin.game_plugin_get_view();	
		
		//设置全屏展示
		setContentView(view);
		isLoad = true;
	}
	
	public boolean isOpenNetwork(Context context) {
		// When network checking is turned off in the config, this always returns true.
		if (config.GetInstance().m_bCheckNetwork) {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connManager.getActiveNetworkInfo() != null
					&& connManager.getActiveNetworkInfo().isAvailable()
					&& connManager.getActiveNetworkInfo().isConnected()) {
				return true;
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 配置网络
	 */
	public void settingNetwork(final Context context, final int p_nType) {
		AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
		pBuilder.setTitle("连接失败，请检查网络或与开发商联系")
				.setMessage("是否对网络进行设置?");
		pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface p_pDialog, int arg1) {

				try {
					Intent intent = null;
					String sdkVersion = Build.VERSION.SDK;
					// The SDK string is parsed as an integer. Above 10 the standard wireless
					// settings action is used; otherwise the settings component is named
					// explicitly. Any exception is only printed.
					if (Integer.valueOf(sdkVersion) > 10) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName(
								"com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity) context).startActivityForResult(intent,p_nType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity) context).finish();
			}
		});
		AlertDialog alertdlg = pBuilder.create();
		// Only the two buttons can close the dialog: "是" opens settings, and "否" finishes the
		// activity.
		alertdlg.setCanceledOnTouchOutside(false);
		alertdlg.show();
	}

	/**
	 * 自动下载
	 */
	public void checkApkUpdate(final Context context,
			final ValueCallback<Integer> callback) {
		// With no network, only the settings dialog appears and callback is never called.
		if (isOpenNetwork(context)) {
			// The property defaults to "0", which skips AutoUpdateAPK and reports AR_CHECK_UPDATE
			// at once.
			if (!"0".equals(config.GetInstance().getProperty(
					"IsHandleUpdateAPK", "0"))) {
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {

					@Override
					public void onReceiveValue(Integer p_nResult) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						// 1允许进入游戏，其他值取消进入游戏
						callback.onReceiveValue(p_nResult);
					}
				});

			} else {
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(AR_CHECK_UPDATE);
			}

		} else {
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	/**
	 * 自动下载
	 */
	public void checkApkUpdate(final Context context) {
		// Reads config.ini from the classpath; it must be loaded before isOpenNetwork and the
		// IsHandleUpdateAPK lookup read the config.
		InputStream inputStream = getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(inputStream);//1.读取ini配置文件
		checkApkUpdate(context, new ValueCallback<Integer>() {//2.判断ini里是否需要开启自动下载，并进入处理
			@Override
			public void onReceiveValue(Integer p_nResult) {
				// Only the value 1 (AR_CHECK_UPDATE) builds the engine; any other result closes
				// the activity.
				if(p_nResult == AR_CHECK_UPDATE){
					initEngine();
				}else{
					finish();
				}
			}
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// super is called only when JKSdk returns true.
		if (JKSdk.onActivityResult(this, requestCode, resultCode, intent)){
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		JKSdk.onSaveInstanceState(this, outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isLoad)
			mPlugin.game_plugin_onPause();
		JKSdk.onPause(this);
		isPause = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		JKSdk.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		JKSdk.onStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad){
			mPlugin.game_plugin_onResume();
		}
		isPause = false;
		JKSdk.onResume(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		JKSdk.onNewIntent(this, intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(isLoad){
			mPlugin.game_plugin_onDestory();
		}

		JKSdk.onDestroy(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		JKSdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		JKSdk.onRestart(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = JKSdk.onKeyDown(this, keyCode, event);
		// If JKSdk consumes the key, that result is returned; otherwise the default key handling
		// runs.
		return isKeyDown? isKeyDown: super.onKeyDown(keyCode, event);
	}

	/**
	 * 定时任务
	 * @param task
	 */
	private static void loopTask(Runnable task){
		mHandler.postDelayed(task, 60000); //1分钟
	}

	public static void restart() {
		// Clearing mHandler first means a restart leaves exactly one one-minute chain, not one per
		// call.
		stop();
		start();
	}


	public static void stop() {
		mHandler.removeCallbacksAndMessages(null);
	}


	public static void start() {
		loopTask(new Runnable() {
			public void run() {
				// The task reschedules itself before the check, so the chain keeps ticking while
				// paused and only the ID card check is skipped.
				loopTask(this);
				if(!isPause) {
					if (JKSdk.isShowIDCardView()) {
						JKSdk.showIDCardView();
					}
				}
			}
		});
	}


}
