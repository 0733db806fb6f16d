/*
 * Drives a once-per-second countdown on the main thread. Each CountdownTask records its start
 * time, reposts itself through the shared handler and reports the remaining seconds to the
 * listener. A task keeps ticking only while lastTickTime equals its start time, so giving
 * lastTickTime a new value retires any older task.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {
    public Handler handler;
    public long lastTickTime;
    public CountdownListener listener;
    public long remainingSeconds;

    public CountdownTimer(CountdownListener listener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    public class CountdownTask implements Runnable {
        public final long startTime;

        public CountdownTask(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            // a task only keeps ticking while it belongs to the current countdown
            if (CountdownTimer.this.lastTickTime == this.startTime) {
                // Remaining time is worked out again from the clock on each tick rather than
                // decremented, so late posts don't drift: with remainingSeconds 60 and 2500 ms
                // elapsed, the result is 60 - 2 = 58.
                long secondsLeft = CountdownTimer.this.remainingSeconds - ((System.currentTimeMillis() - this.startTime) / 1000);
                CountdownTimer.this.listener.onCountdownTick(secondsLeft);
                if (secondsLeft > 0) {
                    CountdownTimer.this.handler.postDelayed(this, 1000);
                }
            }
        }
    }

    public interface CountdownListener {
        void onCountdownTick(long secondsLeft);
    }
}
