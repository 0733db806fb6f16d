package com.braletor.engine_common.listener;

/**
 * First-run (or first-login) notification.
 */
public interface IIsFirstRunListener {
    /**
     * Also set through IUserCenter.setIsFirstLoginListener, where the flag means first login.
     */
    void onFirstRunNotify(boolean isFirstRun);
}
