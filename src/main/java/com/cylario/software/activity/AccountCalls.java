/*
 * Wraps OkHttpUtils GET and POST so account and wallet screens receive only successful replies.
 * Both use one callback that parses the body with fastjson and either hands the whole JSONObject
 * to Ok or shows a toast. Network failures and malformed replies become fixed toast messages.
 */
package com.cylario.software.activity;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.MyApplication;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/** 说明 ：账号、钱包页面的请求：成功（code 100000）时交出整个回复，否则提示服务器的 msg */
public final class AccountCalls {

    public interface Ok {
        void onOk(JSONObject reply);
    }

    private AccountCalls() {
    }

    public static void get(Context context, String url, Map<String, String> params, Ok ok) {
        OkHttpUtils.get(url, params, callback(context, ok));
    }

    public static void post(Context context, String url, Map<String, String> params, Ok ok) {
        OkHttpUtils.post(url, params, callback(context, ok));
    }

    private static OkHttpCallback callback(Context context, Ok ok) {
        return new OkHttpCallback(context) {
            @Override
            public void onFailure(Call call, Exception e) {
                toast(getContext(), "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(Call call, String response) {
                // An unparsable body is caught and treated like a null parse result, so it ends in
                // the 数据异常 toast instead of throwing.
                JSONObject reply;
                try {
                    reply = JSONObject.parseObject(response);
                } catch (RuntimeException e) {
                    reply = null;
                }
                // For example, a reply of {"code":100001,"msg":"x"} does not match 100000, so the
                // toast shows x and onOk is never called.
                if (reply != null && reply.getIntValue("code") == 100000) {
                    ok.onOk(reply);
                } else {
                    toast(getContext(), reply == null ? "数据异常" : reply.getString("msg"));
                }
            }
        };
    }

    static void toast(Context context, String text) {
        // Falls back to the application context when the caller has no context.
        Toast.makeText(context == null ? MyApplication.getContext() : context, text, Toast.LENGTH_SHORT).show();
    }
}
