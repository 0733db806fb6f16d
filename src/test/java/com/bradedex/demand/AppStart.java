package com.bradedex.demand;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.bradedex.demand.agreement.util.PrivacyAgreementBuild;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.demand.agreement.view.PrivacyAgreementViewV2;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.utils.TrackSdkConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a new process would. Until com.braletor.main.Application is the manifest's
 * application (the last issue), application() does its onCreate's part for this build
 * (open_privacy_agreement=0, no earlier consent shortcut): it registers the agreement SDK with a
 * listener that counts the deferred init() runs.
 */
public final class AppStart {

    public static AtomicInteger application() {
        Application app = RuntimeEnvironment.getApplication();
        // What a new process starts without: the last run's agreement view, config and listeners.
        PrivacyAgreementViewV2.onDestory();
        PrivacyAgreementToolSupport.onDestory();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(app.getClassLoader(),
                "com.bradedex.demand.agreement.PrivacyAgreementImp"), "mApplicationListener", null);
        System.clearProperty("app.exit");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        SdkConfig.init(app);
        TrackSdkConfig.getInstance().init(app);
        PrivacyAgreementBuild build = new PrivacyAgreementBuild();
        build.setDebug(true);
        AtomicInteger inits = new AtomicInteger();
        JkPrivacyAgreementSDK.registerInit(app, build);
        JkPrivacyAgreementSDK.registerApplicationListener(inits::incrementAndGet);
        return inits;
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return start(main.setComponent(new ComponentName(app, name)));
    }

    /** Starts the activity the app asked for next, or returns null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    private static Activity start(Intent intent) {
        Class<? extends Activity> type = ReflectionHelpers.loadClass(AppStart.class.getClassLoader(),
                intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
