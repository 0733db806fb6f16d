package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The host side handed to the game engine: it keeps the activity the engine runs in.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    /**
     * Holds the activity for as long as the proxy lives.
     */
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
