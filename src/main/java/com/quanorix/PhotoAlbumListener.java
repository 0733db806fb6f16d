package com.quanorix;

/**
 * Result of picking from the photo album.
 */
public interface PhotoAlbumListener {
    void onSuccess(String result);

    void onFail(String result);
}
