package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Button action of the limit dialog shown before login.
 */
public interface OnLimitBeforeLoginListener {
    /**
     * Runs when the dialog's button is tapped; it takes no arguments.
     */
    void onClick();
}
