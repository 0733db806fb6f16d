/*
 * One listener follows each ad through load, show, click and close; the type string tells ad kinds
 * apart.
 */
package com.bradedex.track.Listener;

/**
 * Ad events; each carries the ad type.
 */
public interface AdListener {
    void loadSuccess(String type);

    void loadFail(String type);

    void showSuccess(String type, String viewConfig);

    void showFail(String type);

    void adClosed(String type, boolean isComplete);

    void adClicked(String type);

    void showComplete(String type);
}
