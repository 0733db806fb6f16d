package com.quanorix;

/**
 * Gravity and gyroscope readings, as text.
 */
public interface SensorListener {
    void onGravity(String value);

    void onGyroscope(String value);
}
