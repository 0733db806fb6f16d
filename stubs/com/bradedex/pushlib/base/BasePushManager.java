// Stand-in for the in-house push library's (com.bradedex.pushlib) base push manager.
package com.bradedex.pushlib.base;

public abstract class BasePushManager {

    public interface OnRegisterPushListener {
        void onRegisterSuccess(Object token);

        void onRegisterFail(int errCode, String msg);
    }
}
