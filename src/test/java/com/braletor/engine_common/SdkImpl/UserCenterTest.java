/*
 * Checks that loading the user-center plug-in through UserCenterImpl, after SdkConfig and
 * TrackSdkConfig are initialised, replaces an older plug-in file left on disk and reports the
 * result to loader listeners. The test first writes an old versioned file and stores its name in
 * the preferences. It then calls init and setLoaderListener, pumps the loader thread and main
 * looper through settle, and registers a second listener after the load has ended. Both listeners
 * must hear success, in order.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Application;
import android.os.Looper;

import com.braletor.call.FreshProcessRunner;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.utils.TrackSdkConfig;
import com.quanorix.utils.PluginConfig;
import com.quanorix.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-in load through UserCenterImpl as JKSdkCallImpl calls it, in a new process that has
 * done what Application.onCreate does.
 */
@RunWith(FreshProcessRunner.class)
public class UserCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each listener callback adds "name success" or "name fail" here in arrival order, and the
     * assertions compare its text, so order matters.
     */
    private final List<String> heard = new ArrayList<>();

    /** Lets the loader thread and the main looper run until the plug-in has answered. */
    private void settle(int expected) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, and stops once enough callbacks
        // arrived; idling the main looper each round lets callbacks posted to the main thread run.
        for (int i = 0; i < 500 && heard.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The heard list is the failure message, so a timeout shows what did arrive; more
        // callbacks than expected also fail here.
        assertEquals(heard.toString(), expected, heard.size());
    }

    private ILoaderLister loader(String name) {
        return new ILoaderLister() {
            public void onSuccess() { heard.add(name + " success"); }
            public void onFail() { heard.add(name + " fail"); }
        };
    }

    @Test
    public void pluginLoadsAtStartReplacingAnOlderStoredFile() throws Exception {
        SdkConfig.init(app);
        TrackSdkConfig.getInstance().init(app);
        // As left by an earlier install: an older plug-in version on disk and named in the preferences.
        File dir = new File(app.getFilesDir(), PluginConfig.PLUGIN_DIR);
        // Prefix, version and suffix together give a file name of the shape used for a stored
        // plug-in, here version 2.3.9.
        File old = new File(dir, PluginConfig.VERSION_PREFIX + "2.3.9" + PluginConfig.VERSION_SUFFIX);
        dir.mkdirs();
        Files.write(old.toPath(), "old".getBytes());
        PrefsHelper.putString(app, PluginConfig.PLUGIN_FILE_KEY, old.getName());
        UserCenterImpl userCenter = UserCenterImpl.getInstance();
        userCenter.init(app);
        // Registered while the load is still running; settle(1) waits for this listener's answer
        // alone.
        userCenter.setLoaderListener(loader("early"));
        settle(1);
        // Registered after the load ended and nothing pumps the looper before the assertion, so
        // this listener must be answered during the call itself.
        userCenter.setLoaderListener(loader("late"));

        assertEquals("[early success, late success]", heard.toString());
        // After the load, the old version is deleted, the preference names NEW_PLUGIN_FILE, and
        // that file's content begins with "Placeholder".
        assertFalse(old.exists());
        assertEquals(PluginConfig.NEW_PLUGIN_FILE, PrefsHelper.getString(app, PluginConfig.PLUGIN_FILE_KEY));
        assertTrue(new String(Files.readAllBytes(new File(dir, PluginConfig.NEW_PLUGIN_FILE).toPath())).startsWith("Placeholder"));
    }
}
