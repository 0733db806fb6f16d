// Stand-in for the game-friends provider of the JK Firebase library: only its result listener is used.
package com.quanorix.firebaselib.event;

public class GameFriendsProvider {

    public interface OnGameFriendsListener {
        void onCompleted(String friendsList);

        void onError(String error);
    }
}
