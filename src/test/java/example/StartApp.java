/*
 * Resolves the manifest's launcher activity, then builds each activity in turn from the intent the
 * previous one started, numbering and printing each step. On the consent activity it presses
 * Agree. When a step starts nothing, it gives the main looper ten seconds for delayed starts. The
 * chain stops once no next intent remains; demo.MainActivity is exempt from the wait, so it ends
 * there when it starts nothing. Finally it prints whether the splash dialog shows, what the first
 * WebView loaded, and whether the plug-in loaded. It makes no assertions, so only an exception
 * fails it.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bradedex.demand.agreement.PrivacyAgreementActivity;
import com.quanorix.Initialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the manifest's application, then its launcher activity, then
 * every activity the app itself starts, until the chain stops. Prints each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if no activity answers the launcher intent; the first match is used.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(next, 0).get(0);
        next.setComponent(new ComponentName(app.getPackageName(), launcher.activityInfo.name));
        Activity activity = null;
        for (int step = 1; next != null; step++) {
            // asSubclass throws if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("step " + step + ": " + cls.getName() + " started" + (activity.isFinishing() ? " and finished" : ""));
            next = shadowOf(app).getNextStartedActivity();
            // The consent activity starts nothing until Agree is clicked; idling runs the click's
            // posted work before the queue is read again.
            if (activity instanceof PrivacyAgreementActivity) {
                activity.findViewById(com.bradedex.privacy.agreement.R.id.btn_jk_agree).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                System.out.println("  consent dialog: Agree pressed");
            }
            // A non-game activity that started nothing may be waiting on a delayed task such as a
            // logo timer, so ten seconds of looper time let it fire. If still nothing starts, the
            // loop ends.
            if (next == null && !(activity instanceof demo.MainActivity)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                next = shadowOf(app).getNextStartedActivity();
                System.out.println("  waited on the main looper; next: " + (next == null ? "none" : next.getComponent().getClassName()));
            }
        }
        Dialog splash = ShadowDialog.getLatestDialog();
        // Uses the last activity built; the loop always runs at least once, so it is set.
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        System.out.println("game activity " + activity.getClass().getName() + " shows:");
        System.out.println("  splash dialog " + (splash != null && splash.isShowing() ? "showing" : "not showing"));
        WebView engineView = findWebView(content);
        System.out.println("  engine view loaded " + (engineView == null ? "nothing" : shadowOf(engineView).getLastLoadedUrl()));
        // Polls up to 50 times, advancing the looper 100 ms and sleeping 20 ms of real time, so
        // background loading and its posted callbacks both progress.
        for (int i = 0; i < 50 && !Initialization.isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        System.out.println("  user-center plug-in " + (Initialization.isLoaded() ? "loaded" : "not loaded"));
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
