/*
 * Gets a TRTC credential for this device from the live server once and reuses it. getTrtcUserSiger
 * answers from the cached field when it is set. Otherwise it sends the device UUID as the user
 * name and stores the data object of a success reply before calling back. The instance comes from
 * a lazy holder, so the cache lasts for the life of the process.
 */
package com.cylario.software.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.TrtcUserSiger;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.UuidUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TrtcUserManager {

    /**
     * Null until the first successful reply; a failure leaves it null, so the next call asks the
     * server again.
     */
    public TrtcUserSiger trtcUserSiger;

    private TrtcUserManager() {
    }

    public static class TrtcUserManagerHolder {
        private static final TrtcUserManager instance = new TrtcUserManager();
    }

    public static TrtcUserManager getInstance() {
        return TrtcUserManagerHolder.instance;
    }

    public void getTrtcUserSiger(Context context, CallBack callBack) {
        // A cached value is delivered synchronously, before this method returns, unlike the
        // network path.
        if(trtcUserSiger != null){
            if(callBack != null){
                callBack.onSuccess(trtcUserSiger);
            }
            return;
        }
        String url = ServerInfo.live + "/v1/rooms/trtc/bizId";
        Map<String, String> params = new HashMap<>();
        // Hyphens are stripped, so a UUID such as 1234-abcd is sent as 1234abcd.
        params.put("user_name", UuidUtil.getDeviceUUID(context).replace("-",""));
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
                    // Uses the same success rule as the IM request, code 100000 with a data
                    // object; anything else calls onError.
                    if (jsonObject != null &&  jsonObject.getIntValue("code") == 100000) {
                        trtcUserSiger = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(),TrtcUserSiger.class);
                        if(callBack != null){
                            callBack.onSuccess(trtcUserSiger);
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
        void onSuccess(TrtcUserSiger trtcUserSiger);

        void onError();
    }
}
