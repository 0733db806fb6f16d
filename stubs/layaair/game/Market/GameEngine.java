// Stand-in for the LayaAir game engine: a plain WebView that loads the "gameUrl" option in place of
// the native conch runtime. ConchJNI.RunJS runs scripts in the engine started last.
package layaair.game.Market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static GameEngine current;
    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;
    private WebView view;

    public GameEngine(Context context) {
        this.context = context;
    }

    public static GameEngine current() {
        return current;
    }

    public WebView getWebView() {
        return view;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void game_plugin_init(int threadMode) {
        view = new WebView(context);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new WebViewClient());
        String url = options.get("gameUrl");
        if (url != null) {
            view.loadUrl(url);
        }
        current = this;
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        if (view != null) {
            view.onPause();
        }
    }

    @Override
    public void game_plugin_onResume() {
        if (view != null) {
            view.onResume();
        }
    }

    @Override
    public void game_plugin_onDestory() {
        if (view != null) {
            view.destroy();
        }
        if (current == this) {
            current = null;
        }
    }
}
