/*
 * Callbacks through which an upload reports its start, byte progress, completion with a video id,
 * failures, cancel and pause.
 */
package com.cylario.software.vod;

public interface UploadTaskListener {

    void onPrepare();
    void onUpStart();
    void onError(String code, String message);
    void onUploading(long uploadedSize, long totalSize);
    void onCancel();
    void onCompleted(String vodId);
    void onError();
    void onPause();
}
