package com.quanorix.listener;

/**
 * Result of a third-party login on the overseas route. Not the same type as com.quanorix.ThirdLoginListener.
 */
public interface ThirdLoginListener {
    void onSuccess(int resultCode, String jkExtInfo);

    void onFail(int resultCode, String jkExtInfo);
}
