package com.bradedex.demand.agreement.util;

/**
 * Options handed to JkPrivacyAgreementSDK.registerInit.
 */
public class PrivacyAgreementBuild {
    /**
     * Defaults to false; registerInit passes it to Logger.setDebug.
     */
    private boolean debug;

    /** Turns the SDK's log on. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
