// Stand-in for the in-house JK customer-service SDK's parameter error
// (com.quanorix.android.game.core).
package com.quanorix.android.game.core.open.exception;

public class ParametersException extends Exception {
    public ParametersException(String message) {
        super(message);
    }
}
