package com.braletor.call;

import android.app.Activity;
import android.os.Looper;

import com.bradedex.demand.AppStart;
import com.bradedex.privacy.agreement.R;
import com.quanorix.Initialization;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a player does: the launcher, Agree in the consent dialog, the splash, then the
 * game activity, and waits until the game activity has loaded the user-center plug-in.
 */
public final class GameApp {

    public static demo.MainActivity start() throws InterruptedException {
        AppStart.launch();
        Activity consent = AppStart.next();
        consent.findViewById(R.id.btn_jk_agree).performClick();
        AppStart.next();
        idle(Duration.ofSeconds(3));
        AppStart.next();
        demo.MainActivity game = (demo.MainActivity) AppStart.next();
        for (int i = 0; i < 100 && !Initialization.isLoaded(); i++) {
            Thread.sleep(10);
            idle(Duration.ofMillis(10));
        }
        idle(Duration.ZERO);
        return game;
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
