/*
 * Asks the live server for a viewer credential for instant messaging and returns it through
 * CallBack. getIMUserSiger builds a user name from a viewer prefix, the server token and the audit
 * model's callback domain. It sends that name both in the URL path and as the user_name parameter,
 * then parses the data object of a success reply into IMUserSiger. The one instance comes from a
 * lazy holder and keeps the last parsed credential.
 */
package com.cylario.software.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.cache.LiveIMAuditModel;
import com.cylario.software.entity.IMUserSiger;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IMUserManager {
    /**
     * Replaced on each successful reply and left unchanged when a request fails.
     */
    private IMUserSiger imUserSiger;

    private IMUserManager() {
    }

    /**
     * The holder class loads on the first getInstance call, so class initialization builds the
     * instance lazily and only once.
     */
    public static class IMUserManagerHolder {
        private static final IMUserManager instance = new IMUserManager();
    }

    public static IMUserManager getInstance() {
        return IMUserManagerHolder.instance;
    }

    public void getIMUserSiger(Context context, String serverToken, CallBack callBack) {
        StringBuilder userSigerPreFix = new StringBuilder("viewer_");
        if (!TextUtils.isEmpty(serverToken)) {
            userSigerPreFix.append(serverToken);
        }
        String callbackDomain = new String(LiveIMAuditModel.getInstance().callbackDomain);
        if (!TextUtils.isEmpty(callbackDomain)) {
            callbackDomain = callbackDomain.replace("//", "$");
            userSigerPreFix.append(callbackDomain);
        }
        String url = ServerInfo.live + ServerInfo.getIMUserSiger+userSigerPreFix;
        Map<String, String> params = new HashMap<>();
        params.put("user_name", userSigerPreFix.toString());
        OkHttpUtils.get(url, params, new OkHttpCallback(context) {
            @Override
            public void onFailure(Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError();
                }
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Only code 100000 counts as success; any other code, or a reply that does not
                    // parse to an object, goes to onError.
                    if (jsonObject != null &&  jsonObject.getIntValue("code") == 100000) {
                        imUserSiger = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(),IMUserSiger.class);
                        if(callBack != null){
                            callBack.onSuccess(imUserSiger);
                        }
                    }else{
                        if(callBack != null){
                            callBack.onError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onError();
                    }
                }
            }
        });
    }

    public interface CallBack {
        void onSuccess(IMUserSiger imUserSiger);

        void onError();
    }
}
