/*
 * Fetches temporary STS credentials from the user-centre server, builds an OSSClient from them and
 * starts a recursive upload chain over the paths. The listener lives in the shared singleton, but
 * uploadFile takes a snapshot of it and of the path list at the start. Each run therefore reports
 * to the listener that was set before it began. A run ends with onSuccessAll after the last file,
 * or stops at the first onFailed, whether that comes from the credential request, its response or
 * an upload.
 */
package com.cylario.software.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cylario.software.entity.OssInfo;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.oss.OssService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Uploads local files to OSS one after another, in list order, with fresh credentials from the
 * server. Reports each file's URL, then the end of the list, or one failure.
 */
public class OSSUploadUtils {
    private static OSSUploadUtils instance;
    private OnCallbackListener listener;

    public interface OnCallbackListener {
        void onSuccess(String url);

        void onSuccessAll();

        void onFailed();
    }

    public static synchronized OSSUploadUtils getInstance() {
        if (instance == null) {
            instance = new OSSUploadUtils();
        }
        return instance;
    }

    public OSSUploadUtils setOnCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    public void uploadFile(Context context, List<String> localPaths) {
        // Captured now, so a later setOnCallbackListener call from another screen doesn't redirect
        // this run's callbacks. It must not be null when uploadFile is called.
        final OnCallbackListener callback = listener;
        // Copied so the caller may change its own list while the uploads continue.
        final List<String> paths = new ArrayList<>(localPaths);
        // The OSS client gets the application context, so it doesn't keep the calling activity
        // alive.
        final Context appContext = context.getApplicationContext();
        OkHttpUtils.get(ServerInfo.uCenter + ServerInfo.appOss, null, new OkHttpCallback(context) {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, String response) {
                OssInfo info = null;
                try {
                    JSONObject json = JSONObject.parseObject(response);
                    // Only code 100000 with a data object counts as success. Any other code,
                    // missing data or unparseable JSON ends in onFailed.
                    if (json != null && json.getIntValue("code") == 100000 && json.getJSONObject("data") != null) {
                        info = json.getJSONObject("data").toJavaObject(OssInfo.class);
                    }
                } catch (Exception ignored) {
                    info = null;
                }
                if (info == null) {
                    callback.onFailed();
                    return;
                }
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                // Connect and socket timeouts are 15 s, and the SDK retries a failed request up to
                // twice before reporting failure.
                conf.setMaxErrorRetry(2);
                OSSClient client = new OSSClient(appContext, info.getHost(),
                        new OSSStsTokenCredentialProvider(info.getAccess_key_id(), info.getAccess_key_secret(), info.getSecurity_token()), conf);
                upload(new OssService(client, info.getBucket()), info, paths, 0, callback);
            }
        });
    }

    private void upload(OssService service, OssInfo info, List<String> paths, int index, OnCallbackListener callback) {
        // An empty list still fetches credentials and then reports onSuccessAll without any
        // onSuccess call.
        if (index >= paths.size()) {
            callback.onSuccessAll();
            return;
        }
        // The key is the server-given dir plus the file name, with no separator added: dir "img/"
        // and "/sdcard/a.png" give "img/a.png". Two paths with the same file name map to the same
        // key.
        String key = info.getDir() + new File(paths.get(index)).getName();
        service.asyncUploadFile(key, paths.get(index), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(info.getHost() + "/" + key);
                // The next file starts only from this success callback, which keeps uploads one at
                // a time and in list order. The reported URL is host + "/" + key.
                upload(service, info, paths, index + 1, callback);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure ends the chain: later files are not attempted, and onSuccessAll is not
                // called.
                callback.onFailed();
            }
        });
    }
}
