package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Tells the game that a payment was refused by the spending limit.
 */
public interface LimitMoneyListener {
    /**
     * Called with a refusal code and the text describing it.
     */
    void limitMoney(int code, String msg);
}
