// Stand-in for the LayaAir runtime's JNI bridge: runs a script in the WebView of the current engine.
package layaair.game.browser;

import layaair.game.Market.GameEngine;

public class ConchJNI {
    public static void RunJS(String script) {
        GameEngine engine = GameEngine.current();
        if (engine != null && engine.getWebView() != null) {
            engine.getWebView().evaluateJavascript(script, null);
        }
    }
}
