package com.cylario.software.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cylario.software.entity.User;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 说明 ：网络请求，结果都投递到主线程 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, Map<String, String> params, OkHttpCallback callback) {
        enqueue(new Request.Builder().url(withQuery(url, params)).get(), callback);
    }

    public static void post(String url, Map<String, String> params, OkHttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(form(params)), callback);
    }

    /** JSON 请求体 */
    public static void post(String url, String json, OkHttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), callback);
    }

    public static void put(String url, Map<String, String> params, OkHttpCallback callback) {
        enqueue(new Request.Builder().url(url).put(form(params)), callback);
    }

    public static void delete(String url, Map<String, String> params, OkHttpCallback callback) {
        enqueue(new Request.Builder().url(withQuery(url, params)).delete(), callback);
    }

    /** 参数名原样发送，包括 user_ids[0] 这样的数组键 */
    private static HttpUrl withQuery(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return builder.build();
    }

    private static void enqueue(Request.Builder builder, final OkHttpCallback callback) {
        User user = User.getInstance();
        if (user != null) {
            builder.header("Authorization", "Bearer " + user.getToken());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(call, e));
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(() -> {
                    try {
                        callback.onResponse(call, body);
                    } catch (IOException e) {
                        Log.e(TAG, "onResponse", e);
                    }
                });
            }
        });
    }
}
