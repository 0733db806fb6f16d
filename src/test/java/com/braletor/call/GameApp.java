package com.braletor.call;

import android.app.Activity;
import android.os.Looper;

import com.bradedex.demand.AppStart;
import com.bradedex.privacy.agreement.R;
import com.quanorix.Initialization;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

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
        // Moves the main looper clock three seconds so the timed steps after consent run before
        // the next activities are taken.
        idle(Duration.ofSeconds(3));
        AppStart.next();
        demo.MainActivity game = (demo.MainActivity) AppStart.next();
        // At most 100 rounds of 10 ms. The real sleep lets work on other threads progress. If
        // loading never finishes, the loop just ends and start returns anyway.
        for (int i = 0; i < 100 && !Initialization.isLoaded(); i++) {
            Thread.sleep(10);
            idle(Duration.ofMillis(10));
        }
        // Runs anything that finishing the load posted for now.
        idle(Duration.ZERO);
        return game;
    }

    /** A valid ID number of someone born the given number of years (and ten days) ago. */
    public static String idNumber(int years) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        birth.add(Calendar.DAY_OF_MONTH, -10);
        // Seventeen digits: 6, then an 8-digit birth date, then 3. The ten extra days keep the
        // birthday safely past the given number of years.
        String body = "110101" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(birth.getTime()) + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Each digit is multiplied by its weight. Sum mod 11 picks the check character: a
        // remainder of 0 gives '1', 2 gives 'X'.
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * weights[i];
        return body + "10X98765432".charAt(sum % 11);
    }

    public static void idle(Duration time) {
        // Advances the main looper clock by the given time, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
