package com.quanorix;

/**
 * Result of loading the user-center plug-in.
 */
public interface LoaderListener {
    void onLoadSuccess();

    void onLoadFail();
}
