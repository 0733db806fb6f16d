package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Reports the outcome of a charge check (LimitChecker.checkCharge); amounts are in fen. (Spelled this way in every caller.)
 */
public interface CanCahrgeMoneyCallback {
    /**
     * LimitChecker always passes code 0, followed by the amount still allowed.
     */
    void canCahrgeMoney(int code, int maxSingleAmountTemp, int days, int singleMonthMax, int hasChargeAmount);
}
