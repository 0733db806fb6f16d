// Stand-in for the in-house JK customer-service SDK's result callback and its value types
// (com.quanorix.android.game.sdk.css).
package com.quanorix.android.game.sdk.css.open.listener;

public interface OnCustomServiceListener {
    void onSuccess(int code, String message);

    void onFailure(int function, int code, String message);

    enum FaqEvaluation {
        USEFUL,
        USELESS
    }

    enum TicketType {
        PAYMENT,
        GAME,
        BUG,
        REPORT
    }

    enum ContactType {
        CELLPHONE,
        EMAIL,
        FACEBOOK,
        GOOGLE,
        TWITTER
    }
}
