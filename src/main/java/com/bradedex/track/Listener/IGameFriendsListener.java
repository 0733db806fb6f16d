package com.bradedex.track.Listener;

/**
 * Result of the game friends list query.
 */
public interface IGameFriendsListener {
    /**
     * Both the friends list and the error arrive as a message string.
     */
    void onCompleted(String message);

    void onError(String message);
}
