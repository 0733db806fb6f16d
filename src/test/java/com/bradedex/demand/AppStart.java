package com.bradedex.demand;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.demand.agreement.view.PrivacyAgreementViewV2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.IntSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a new process would: application() clears what the last run left in the
 * agreement's static state and runs the manifest's application again, which registers the
 * agreement SDK for this build (open_privacy_agreement=0).
 */
public final class AppStart {

    /** Starts the application; the answer counts the runs of its init() since this start. */
    public static IntSupplier application() {
        Application app = RuntimeEnvironment.getApplication();
        // What a new process starts without: the last run's agreement view, config and listeners.
        PrivacyAgreementViewV2.onDestory();
        // Static state is cleared before onCreate, so onCreate registers fresh and not on top of
        // the last test.
        PrivacyAgreementToolSupport.onDestory();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(app.getClassLoader(),
                "com.bradedex.demand.agreement.PrivacyAgreementImp"), "mApplicationListener", null);
        // Clears the last exit status, so a test reads only this run's.
        System.clearProperty("app.exit");
        // Drains queued activity starts, so next() sees only what this run asks for.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // ShadowLog counts across runs; the supplier subtracts this baseline, so four logs with
        // three before read as 1.
        int before = initRuns();
        app.onCreate();
        return () -> initRuns() - before;
    }

    /** init() starts the ad library last among the SDKs; its stand-in logs each start. */
    private static int initRuns() {
        return ShadowLog.getLogsForTag("AdStarUp").size();
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher match; a manifest declaring none makes get(0) throw.
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return start(main.setComponent(new ComponentName(app, name)));
    }

    /** Starts the activity the app asked for next, or returns null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    private static Activity start(Intent intent) {
        // Loaded through this class's loader, so it is the sandbox's instrumented class.
        Class<? extends Activity> type = ReflectionHelpers.loadClass(AppStart.class.getClassLoader(),
                intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
