package com.bradedex.demand.agreement;

/**
 * The privacy agreement as its host activity drives it.
 */
public interface JkPrivacyAgreement {

    /** Shows the agreement when it is needed; listener.close() is called once the flow is over. */
    void show(JkPrivacyAgreementListener listener);

    /** Called from the host's onResume, to bring a pending agreement back to the front. */
    void onResume();

    /** Runs the registered application listeners now (each at most once). */
    void setReplayInit();

    /**
     * Told when the player has accepted, or may go on without accepting, so the application can
     * run its deferred init.
     */
    interface ApplicationListener {
        /**
         * Implementations should expect at most one call per registration, since setReplayInit
         * runs each listener at most once.
         */
        void agreementAccept();
    }
}
