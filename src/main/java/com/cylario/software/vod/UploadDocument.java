package com.cylario.software.vod;

/**
 * Upload credentials from the upload-auth request: the video id, the auth and the address the
 * upload SDK sends the file to.
 */
public class UploadDocument {
    private String videoId;
    private String uploadAuth;
    private String uploadAddress;

    public UploadDocument() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }
}
