// Stand-in for the push token listener of the JK Firebase messaging library.
package com.quanorix.firebaselib.listener;

public interface OnTokenListener {
    void onToken(String token);
}
