/*
 * Asks the live server for the TRTC room number that belongs to an app room id and reports the
 * result through a CallBack. Construct it with a context and a PresideParam, call setCallBack,
 * then call enterTrtcRoom. That issues a GET and, on a success code, parses the data object into
 * TrtcRoomInfo and passes its trtc_id to onSuccess. Network failures and other codes go to
 * onError.
 */
package com.cylario.software.live;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.cylario.software.entity.TrtcRoomInfo;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TrtcLivePreside {

  private Context context;

  private static final String TAG = "TrtcLivePreside";

  // 进房相关参数
  private PresideParam presideParam;

  /**
   * May stay null. Every outcome path checks for null, so results are silently dropped if no
   * callback is set before the response arrives.
   */
  private CallBack callBack;

  public void setCallBack(CallBack callBack) {
    this.callBack = callBack;
  }


  public TrtcLivePreside(Context context, PresideParam presideParam) {
    this.context = context;
    this.presideParam = presideParam;
  }

  /**
   * 请求服务端获取TRTC房间号
   */
  public void enterTrtcRoom() {
    // getTrtcRoomId is public and has no guard, so calling it directly requires presideParam to be
    // non-null.
    if (presideParam == null) return;
    getTrtcRoomId();
  }


  public void getTrtcRoomId() {
    // For example, roomId 42 yields the path "/v1/rooms/42/trtc/trtc_room" after ServerInfo.live.
    String roomId = String.valueOf(presideParam.roomId);
    String url = ServerInfo.live + "/v1/rooms/" + roomId + "/trtc/trtc_room";
    // The request sends no query parameters; the room id is carried only in the path.
    Map<String, String> map = new HashMap<>();
    OkHttpUtils.get(url, map, new OkHttpCallback(context) {
      @Override
      public void onFailure(Call call, Exception e) {
        Log.i(TAG, "onFailure");
        if (callBack!=null){
          callBack.onError();
        }
      }

      @Override
      public void onResponse(Call call, String response) throws IOException {
        JSONObject jObject = JSONObject.parseObject(response);
        // Success requires a parsed body whose code is exactly 100000; a null parse result or any
        // other code reports onError.
        if (jObject!=null&&jObject.getIntValue("code") == 100000) {
          // The data object is re-serialised to a string so Gson can map it onto TrtcRoomInfo.
          String data = jObject.getJSONObject("data").toJSONString();
          TrtcRoomInfo trtcRoomInfo = GsonUtils.fromJson(data, TrtcRoomInfo.class);
          int trtc_id = trtcRoomInfo.trtc_id;

          if (callBack!=null){
            callBack.onSuccess(trtc_id);
          }
        }else{
          if (callBack!=null){
            callBack.onError();
          }
        }
      }
    });
  }


  private void enterRoom(int trtc_id) {


  }

  public static class PresideParam {
    public Integer roomId;           //房间id

    public PresideParam(Integer roomId) {
      this.roomId = roomId;
    }
  }

  /**
   * onSuccess carries the server's trtc_id. onError signals either a failed request or a response
   * without the success code.
   */
  public interface CallBack {
    void onSuccess(int trtc_id);
    void onError();
  }

}
