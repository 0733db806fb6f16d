package com.ixtenix.talkingfriends.bradedex;

/**
 * One payment from the server's pay history: time in seconds since the epoch, amount in fen.
 */
public class LimitRecord {
    /**
     * Seconds, not milliseconds; LimitChecker multiplies by 1000.
     */
    public long payTime;
    public int realCurrencyAmount;

    public LimitRecord(long payTime, int realCurrencyAmount) {
        this.payTime = payTime;
        this.realCurrencyAmount = realCurrencyAmount;
    }
}
