/*
 * Base for OkHttpUtils callbacks: it keeps the context it was built with, and subclasses handle a
 * failure or the response body as a String.
 */
package com.cylario.software.network;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;

/** 说明 ：okhttp回调接口
 */
public abstract class OkHttpCallback {

    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    public OkHttpCallback(Context context) {
        mContext = context;
    }

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(Call call, String response) throws IOException;



}
