/*
 * Runs the launch chain LogoActivity, then com.braletor.activity.MainActivity, then
 * demo.MainActivity, on Robolectric's main looper. It checks that the logo waits exactly
 * splash_screen_time from the shipped TrackSdkConfig.properties before starting the next activity,
 * and that each earlier activity finishes. It checks that the game activity shows a splash dialog
 * over a WebView loading an https URL. Before starting, it removes the ad splash id from
 * AdSdkConfig's static "save" map and sets bradedex_splash_activity meta-data, so the path taken
 * is a splash activity with no ad id. Each intent is taken from the shadow application's
 * started-activity queue and passed to the next buildActivity.
 */
package com.braletor.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.ImageView;

import com.braletor.R;
import com.braletor.utils.AdSdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void logoWaitsTheShippedTimeThenTheGameActivityShowsSplashOverTheEngine() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Properties config = new Properties();
        try (InputStream in = app.getAssets().open("TrackSdkConfig.properties")) {
            config.load(in);
        }
        // Read as milliseconds, since it is compared with a difference of uptimeMillis values.
        long splashTime = Long.parseLong(config.getProperty("splash_screen_time"));
        // A build with a splash activity in its meta-data but no ad splash id in its ad settings.
        ReflectionHelpers.<Map<Object, Object>>getStaticField(AdSdkConfig.class, "save").remove("platform_ad_splash_id");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("bradedex_splash_activity", "com.braletor.main.AdSplashActivity");

        // Taken before setup, so due minus created measures the delay from creation; the 20 ms
        // tolerance covers clock time used by setup itself.
        long created = SystemClock.uptimeMillis();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertNotNull(((ImageView) logo.findViewById(R.id.logo)).getDrawable());
        // The next scheduled main-looper task is taken to be the logo's delayed start; this is its
        // uptime in milliseconds.
        long due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        assertEquals(splashTime, due - created, 20);
        // Advances to 1 ms before the due time. For example, with due at created+3000 and now at
        // created+5, that is 2994 ms. The null check below then proves nothing started early, and
        // the following 1 ms lets the task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - SystemClock.uptimeMillis() - 1));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(com.braletor.activity.MainActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        // Building from the captured intent gives the next activity exactly what the app sent.
        Activity main = Robolectric.buildActivity(com.braletor.activity.MainActivity.class, entry).setup().get();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(demo.MainActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity gameActivity = Robolectric.buildActivity(demo.MainActivity.class, game).setup().get();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The engine view must be the first child of the content view; the cast fails if anything
        // else is there.
        WebView engine = (WebView) ((android.view.ViewGroup) gameActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(engine).getLastLoadedUrl().startsWith("https://"));
    }
}
