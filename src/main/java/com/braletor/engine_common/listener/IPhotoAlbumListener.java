package com.braletor.engine_common.listener;

/**
 * Result of picking from the photo album.
 */
public interface IPhotoAlbumListener {
    /**
     * Answers IUserCenter.jumpPhotoAlbum. A failure also comes as a result string.
     */
    void onSuccess(String result);

    void onFail(String result);
}
