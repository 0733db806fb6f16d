package com.quanorix.listener;

/**
 * First-run (or first-login) notification.
 */
public interface IsFirstRunListener {
    void onFirstRunNotify(boolean isFirstRun);
}
