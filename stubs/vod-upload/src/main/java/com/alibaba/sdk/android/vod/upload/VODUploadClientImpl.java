/*
 * Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): the client. It PUTs
 * each queued file in parts to the upload address the app attaches in onUploadStarted, with the
 * upload auth as Authorization and a Content-Range per part. A 403 whose body says TokenExpired
 * pauses the upload until resumeWithAuth. Callbacks run on the main looper.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Object lock = new Object();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private volatile boolean stopped;
    private volatile boolean waitingAuth;
    private UploadFileInfo current;
    /** Body of the last PUT's reply (upload thread only). */
    private String lastBody = "";

    /**
     * The context argument is ignored in this stub.
     */
    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuth(uploadAuth);
        info.setUploadAddress(uploadAddress);
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        synchronized (lock) {
            files.add(new UploadFileInfo(filePath, vodInfo));
        }
    }

    @Override
    public void start() {
        stopped = false;
        new Thread(this::run, "vod-upload").start();
    }

    @Override
    public void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    @Override
    public void clearFiles() {
        synchronized (lock) {
            files.clear();
        }
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        synchronized (lock) {
            if (current != null) {
                current.setUploadAuth(uploadAuth);
            }
            waitingAuth = false;
            lock.notifyAll();
        }
    }

    private void run() {
        while (!stopped) {
            UploadFileInfo info;
            synchronized (lock) {
                if (files.isEmpty()) {
                    return;
                }
                info = files.remove(0);
                current = info;
            }
            upload(info);
        }
    }

    private void upload(UploadFileInfo info) {
        CountDownLatch started = new CountDownLatch(1);
        main.post(() -> {
            callback.onUploadStarted(info);
            started.countDown();
        });
        try {
            started.await();
        } catch (InterruptedException e) {
            return;
        }
        if (isEmpty(info.getUploadAuth()) || isEmpty(info.getUploadAddress())) {
            main.post(() -> callback.onUploadFailed(info, "NoAuth", "upload auth or address missing"));
            return;
        }
        File file = new File(info.getFilePath());
        if (!file.isFile()) {
            main.post(() -> callback.onUploadFailed(info, "FileNotExist", info.getFilePath()));
            return;
        }
        long total = file.length();
        long offset = 0;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            do {
                int size = (int) Math.min(partSize, total - offset);
                byte[] part = new byte[size];
                in.seek(offset);
                in.readFully(part);
                int status = put(info, part, offset, total);
                if (stopped) {
                    return;
                }
                if (status == 403 && lastBody.contains("TokenExpired")) {
                    synchronized (lock) {
                        waitingAuth = true;
                    }
                    main.post(callback::onUploadTokenExpired);
                    synchronized (lock) {
                        while (waitingAuth && !stopped) {
                            lock.wait();
                        }
                    }
                    continue;
                }
                if (status < 200 || status >= 300) {
                    String body = lastBody;
                    main.post(() -> callback.onUploadFailed(info, String.valueOf(status), body));
                    return;
                }
                offset += size;
                long uploaded = offset;
                main.post(() -> callback.onUploadProgress(info, uploaded, total));
            } while (offset < total);
        } catch (IOException | InterruptedException e) {
            main.post(() -> callback.onUploadFailed(info, "NetworkError", String.valueOf(e.getMessage())));
            return;
        }
        main.post(() -> callback.onUploadSucceed(info));
    }

    /** PUTs one part; a zero-length file is sent as one empty part. Returns the HTTP status. */
    private int put(UploadFileInfo info, byte[] part, long offset, long total) throws IOException {
        // This stub PUTs raw bytes straight to the upload address as a URL, with the auth as a
        // header. The real SDK instead decodes both values, which the VOD service issues
        // base64-encoded, and uploads through the OSS client.
        HttpURLConnection conn = (HttpURLConnection) new URL(info.getUploadAddress()).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", info.getUploadAuth());
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Content-Range", total == 0 ? "bytes */0"
                    : "bytes " + offset + "-" + (offset + part.length - 1) + "/" + total);
            conn.setFixedLengthStreamingMode(part.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(part);
            }
            int status = conn.getResponseCode();
            InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            lastBody = body == null ? "" : read(body);
            return status;
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
