package com.braletor.engine_common.listener;

/**
 * Gravity and gyroscope readings, as text.
 */
public interface ISensorListener {
    /**
     * Fed by IUserCenter.startGravitySensor and startGyroscopeSensor; set with setSensorListener.
     */
    void onGravity(String value);

    void onGyroscope(String value);
}
