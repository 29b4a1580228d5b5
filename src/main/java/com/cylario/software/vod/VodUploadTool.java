/*
 * Wraps the Alibaba Cloud VOD upload client for one file and reports to an UploadTaskListener.
 * After the setters, getOrUpdateVodInfo(false) fetches upload auth, address and a video id from
 * the app server. On success, startNow queues and starts the file on the main thread, and
 * onUploadStarted hands the stored auth and address to the client. When the token expires, the
 * callback refetches with the same video id and resumes with the new auth; success reports that
 * video id. cancel stops the client and cuts off the listener.
 */
package com.cylario.software.vod;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.cylario.software.MyApplication;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VodUploadTool {
    private static final String TAG = "VodUploadTool";
    /**
     * Auth and address from the latest successful auth response. While either is empty, startNow
     * starts nothing.
     */
    private String UploadAuth = "";
    private String UploadAddress = "";
    private String fileName;
    private String fileType;
    private VODUploadClient uploader;
    private UploadTaskListener listener;
    private String filePath;
    /**
     * Static main-looper handler shared by all instances; auth replies post their start or resume
     * work to it.
     */
    private static final Handler mHandle = new Handler(Looper.getMainLooper());
    /**
     * Last parsed auth response. Its video id goes into token-refresh requests and into the
     * completion report.
     */
    private UploadDocument uploadDocument;

    public VodUploadTool(UploadTaskListener listener) {
        this.listener = listener;
        initVODUpload();
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    public void setFileType(String fileType){
        this.fileType = fileType;
    }

    private void initVODUpload() {
        uploader = new VODUploadClientImpl(MyApplication.getContext());
        uploader.setPartSize(1024 * 1024L);//设置分片大小 单位B
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // Completion is reported only when the auth response carried a video id; otherwise
                // success is only logged and the listener hears nothing.
                if (listener!=null && uploadDocument!=null
                        && !TextUtils.isEmpty(uploadDocument.getVideoId())) {
                    listener.onCompleted(uploadDocument.getVideoId());
                }
                Log.d(TAG, "onsucceed ------------------" + info.getFilePath());
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                if (listener!=null) {
                    listener.onError(code,message);
                }
                Log.d(TAG, "onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                if (listener!=null) {
                    listener.onUploading(uploadedSize, totalSize);
                }
                Log.d(TAG, "onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                Log.d(TAG, "onExpired ------------- ");
                // Refetches auth with isUpdate true, so the reply resumes the paused upload
                // instead of queuing the file again.
                getOrUpdateVodInfo(true);
            }

            @Override
            public void onUploadRetry(String code, String msg) {
                // Retries are only logged; the listener is not told.
                super.onUploadRetry(code, msg);
                Log.d(TAG, "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
                Log.d(TAG, "onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                if (listener!=null) {
                    listener.onUpStart();
                }
                try {
                    // The stored auth and address are attached to the file as it starts. A failure
                    // here is only printed and reaches no listener.
                    uploader.setUploadAuthAndAddress(uploadFileInfo, UploadAuth, UploadAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "onUploadStarted ------------- ");
            }
        };

        // The callback is registered only after it is fully built; every listener call above reads
        // the listener field at call time, so cancel silences them.
        uploader.init(callback);
    }


    /**
     * 添加上传文件
     */
    public void startNow() {
        // Does nothing until an auth response has supplied both values. cancel clears them and
        // the listener, after which no auth reply starts an upload.
        if (TextUtils.isEmpty(UploadAuth) || TextUtils.isEmpty(UploadAddress)) {
            return;
        }
        // The video title is the file name, the same value sent as title and file_name in the auth
        // request.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(fileName);
        uploader.addFile(filePath, vodInfo);
        uploader.start();
    }

    public void cancel() {
        // Stops the client and drops its queued files. Wiping auth and address makes a later
        // startNow return early.
        uploader.stop();
        uploader.clearFiles();
        UploadAuth = "";
        UploadAddress = "";
        // The listener hears nothing more.
        listener = null;
    }

    /**
     * Requests upload credentials. The first call goes without video_id; a refresh adds the
     * earlier video id so the server can renew auth for the same video.
     */
    public void getOrUpdateVodInfo(final boolean isUpdate) {
        Map<String, String> params = new HashMap<>();
        params.put("type",fileType);
        params.put("file_name",fileName);
        if (isUpdate&&uploadDocument!=null&&!TextUtils.isEmpty(uploadDocument.getVideoId())) {
            params.put("video_id",uploadDocument.getVideoId());
        }
        params.put("title",fileName);
        params.put("level","3");
        String url = ServerInfo.vms + ServerInfo.uploadVideoAuth;
        OkHttpUtils.get(url, params, new OkHttpCallback(MyApplication.getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure reaches the listener as the no-argument onError, which the
                // dialog uses to check the login state.
                if (listener!=null){
                    listener.onError();
                }
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // A null parse result reports nothing, so the listener is never told and no
                    // upload starts.
                    if (jsonObject != null) {
                        int code = jsonObject.getIntValue("code");
                        if (code == 100000){
                            // The auth and address are stored before the post, so startNow and
                            // resumeWithAuth read the new values on the main thread.
                            uploadDocument = JSONObject.parseObject(jsonObject.getString("data").toString(), UploadDocument.class);
                            UploadAuth = uploadDocument.getUploadAuth();
                            UploadAddress = uploadDocument.getUploadAddress();
                            mHandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Catches a cancel that happened between the reply and this
                                    // runnable, so a dismissed dialog never starts or resumes an
                                    // upload.
                                    if (listener == null) {
                                        return;
                                    }
                                    if(isUpdate){
                                        uploader.resumeWithAuth(UploadAuth);
                                    }else{
                                        startNow();
                                    }
                                }
                            });

                        }else {
                            // A non-success code ends the attempt through onError, the same as a
                            // network failure.
                            if (listener!=null){
                                listener.onError();
                            }
                        }
                    }

                }catch (Exception e){
                    // A missing data field throws in the toString call above and is reported here
                    // as onError.
                    e.printStackTrace();
                    if (listener!=null){
                        listener.onError();
                    }
                }
            }
        });

    }


}
