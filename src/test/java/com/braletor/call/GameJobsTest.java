package com.braletor.call;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import cn.uc.gamesdk.UCGameSdk;
import demo.JSBridge;
import demo.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(FreshProcessRunner.class)
public class GameJobsTest {

    private static WebView engine(MainActivity game) {
        return (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void loginOnTheUcChannelGivesTheGameItsAccountOnceTheScriptHasLoaded() throws Exception {
        MainActivity game = GameApp.start();
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        String openId = MainActivity.openid;
        assertNotEquals("", openId);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        GameApp.idle(Duration.ofSeconds(3));
        assertEquals("window.setOpenidCallBack(\"" + openId + "\")", shadowOf(engine(game)).getLastEvaluatedJavascript());
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void aLoginTheChannelRefusesAsksTheGameToLogInAgain() throws Exception {
        GameApp.start();
        UCGameSdk.defaultSdk().refuseNextLogin("refused");
        JSBridge.doLogin();
        GameApp.idle(Duration.ofSeconds(1));
        assertEquals("", MainActivity.openid);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameApp.idle(Duration.ofSeconds(1));
        assertNotEquals("", MainActivity.openid);
    }
}
