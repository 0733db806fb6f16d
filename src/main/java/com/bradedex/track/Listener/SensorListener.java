package com.bradedex.track.Listener;

/**
 * Gravity and gyroscope readings, as text.
 */
public interface SensorListener {
    void onGravity(String message);

    void onGyroscope(String message);
}
