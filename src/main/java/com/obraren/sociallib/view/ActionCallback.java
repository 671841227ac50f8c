package com.obraren.sociallib.view;

/**
 * Publishing results: published, failed, pictures uploading, picture upload failed.
 */
public interface ActionCallback {
    void onPublishSuccess();
    void onPublishFailed();
    void onUploadingImages();
    void onUploadImagesFailed();
}
