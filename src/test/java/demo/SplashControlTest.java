/*
 * Checks that static JSBridge calls drive demo.MainActivity's splash dialog: its tips, progress
 * percent, font and background colours, and hiding its texts. It also checks that showTips shows a
 * toast from its own thread, which ends after the toast times out. Each test starts a fresh
 * MainActivity. JSBridge's effects are posted to the main looper, so the test idles it before
 * asserting.
 */
package demo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashControlTest {
    private MainActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Collects every TextView under view, depth first, into out and returns that list.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scriptDrivesProgressTipsAndColours() throws Exception {
        // The views are collected once, before any script call, so the assertions require the
        // calls to update these views rather than replace them.
        List<TextView> views = texts(MainActivity.mSplashDialog.getWindow().getDecorView(), new ArrayList<>());
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        idle();
        assertTrue(views.stream().anyMatch(v -> "a".contentEquals(v.getText())));
        JSBridge.loading(40);
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#000000");
        idle();
        // Progress 40 must read "40%" in the red set by #ff0000; after the progress call, a view
        // must also show tip "b".
        assertTrue(views.stream().anyMatch(v -> "40%".contentEquals(v.getText()) && v.getCurrentTextColor() == Color.RED));
        assertTrue(views.stream().anyMatch(v -> "b".contentEquals(v.getText())));
        assertEquals(Color.BLACK, ((ColorDrawable) MainActivity.mSplashDialog.getWindow().getDecorView().getBackground()).getColor());
        JSBridge.showTextInfo(false);
        idle();
        // Hiding the text info must leave every collected TextView GONE, the tips and the percent
        // included.
        assertTrue(views.stream().allMatch(v -> v.getVisibility() == View.GONE));
    }

    @Test
    public void showTipsShowsAToast() throws Exception {
        JSBridge.showTips("x");
        // The toast is shown from another thread, so the test polls real time, up to 50 times 20
        // ms.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("x", ShadowToast.getTextOfLatestToast());
        // The thread that showed it ends once the toast has had its time.
        Thread shower = ReflectionHelpers.<Handler>getField(ShadowToast.getLatestToast(), "mHandler").getLooper().getThread();
        // Four seconds of main-looper time let the toast time out; join then gives the thread up
        // to two seconds to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shower.join(2000);
        assertFalse(shower.isAlive());
    }
}
