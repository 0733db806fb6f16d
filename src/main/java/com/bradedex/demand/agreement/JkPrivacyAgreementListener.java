package com.bradedex.demand.agreement;

/**
 * Told when the privacy agreement flow is over (accepted, refused without exit, or not needed),
 * so the host can continue to the game.
 */
public interface JkPrivacyAgreementListener {
    /**
     * FirstActivity opens the splash here in every case where the flow ends.
     */
    void close();
}
