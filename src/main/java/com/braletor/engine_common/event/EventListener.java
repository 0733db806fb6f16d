package com.braletor.engine_common.event;

/**
 * Receives the events posted on the EventBus for the ids it was added under.
 */
public interface EventListener {
    /**
     * @param eventId   the id the event was fired or posted with
     * @param eventData the payload (a Bundle, Boolean, ActivityResult, Intent, String or Map), or null
     */
    void onEvent(int eventId, Object eventData);
}
