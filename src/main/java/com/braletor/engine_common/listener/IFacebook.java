/*
 * Every method returns void, so the friends list comes back only through the IGameFriendsListener
 * passed to getFriendList, as onCompleted text or onError text.
 */
package com.braletor.engine_common.listener;

/**
 * Facebook analytics events and the game friends list.
 */
public interface IFacebook {
    void logEvent(String event);

    /**
     * amount is a double paired with a currency string; this interface fixes no unit.
     */
    void logPurchase(double amount, String currency);

    void getFriendList(IGameFriendsListener listener);

    void logAchievedLevelEvent(String levelValue);

    void logJoinGroupEvent(String group, String userRole, String userLevel);

    void logCompletedTutorialEvent(String tutorialId, boolean completed);

    void logCreateGroupEvent(String group, String userRole, String userLevel, String cipher);

    void logPurchasedEvent(String productName, int itemTotalNum, String categoryName, String productId,
                           String currency, double cost);
}
