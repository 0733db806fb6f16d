package com.braletor.engine_common.listener;

/**
 * Result of the game friends list query.
 */
public interface IGameFriendsListener {
    /**
     * Receives the result of IFacebook.getFriendList as unparsed strings.
     */
    void onCompleted(String response);

    void onError(String error);
}
