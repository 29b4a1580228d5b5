package com.cylario.software.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/** Uploads files to one bucket of an OSS client. */
public class OssService {
    private final OSS oss;
    private final String bucket;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /** Puts the local file under objectKey; the result comes to callback on the SDK's thread. */
    public void asyncUploadFile(String objectKey, String localPath, OSSProgressCallback<PutObjectRequest> progress,
                                OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        if (progress != null) {
            request.setProgressCallback(progress);
        }
        oss.asyncPutObject(request, callback);
    }
}
