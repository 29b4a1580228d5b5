/*
 * Static live-server requests with typed results. Each GET goes through the private get(), which
 * hands a Reply<Object> either the reply's "data" value or null. It passes the value only when the
 * reply parses and its code is 100000; a network failure or parse error gives null. Each public
 * loader then converts that value, so every loader reports failure as a null result. heart() is a
 * separate POST whose outcome is not reported.
 */
package com.cylario.software.live;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.UuidUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The live requests that TCAudiencePortraitActivity makes, for the other live screens: room detail
 * (by stream name), play key, a page of chat history and a like. Replies come on the main looper;
 * anything but code 100000 counts as failure.
 */
public final class LiveRoomRequests {

    /**
     * Called once per request, with the converted result or null.
     */
    public interface Reply<T> {
        void onResult(T result);
    }

    /**
     * Holds only static helpers; no instances.
     */
    private LiveRoomRequests() {
    }

    /** The room, or null when it can't be loaded. */
    public static void loadRoom(Context context, String streamName, String roomId, Reply<LiveRoomInfo02> reply) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        // The device UUID is sent with its dashes removed.
        params.put("device_id", UuidUtil.getDeviceUUID(context).replace("-", ""));
        get(context, ServerInfo.live + ServerInfo.getRoomDetail + streamName, params, data -> {
            // The data object is re-serialised and parsed into LiveRoomInfo02. A room without
            // room_info also counts as failure, because callers read room_info directly.
            LiveRoomInfo02 room = data == null ? null : JSONObject.parseObject(((JSONObject) data).toJSONString(), LiveRoomInfo02.class);
            reply.onResult(room != null && room.getRoom_info() != null ? room : null);
        });
    }

    /** The play key ("auth_key=…"), or null. */
    public static void loadAuthKey(Context context, int roomId, Reply<String> reply) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + roomId);
        params.put("type", "play");
        get(context, ServerInfo.live + ServerInfo.getRtsAuthKey, params, data -> reply.onResult(data == null ? null : data.toString()));
    }

    /** One page of approved chat lines, oldest first; null on failure. */
    public static void loadChatHistory(Context context, int roomId, int page, int pageSize, Reply<List<ChatMessage>> reply) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + roomId);
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        params.put("state", "1");
        get(context, ServerInfo.live + "/v3/chats_history", params, data -> {
            if (data == null) {
                reply.onResult(null);
                return;
            }
            // Takes the inner "data" array of the page object. Reversing it flips the server's
            // order in place; for example, a page [c, b, a] reaches the reply as [a, b, c].
            List<ChatMessage> lines = JSON.parseArray(((JSONObject) data).getJSONArray("data").toJSONString(), ChatMessage.class);
            java.util.Collections.reverse(lines);
            reply.onResult(lines);
        });
    }

    /** A like of the signed-in user: adds to the room's heat. */
    public static void heart(Context context, LiveRoomInfo02.RoomInfoBean room) {
        // Needs a signed-in user: its id, nickname and avatar go into the request.
        User user = User.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + room.getId());
        params.put("user_id", "" + user.getId());
        params.put("amount", "1");
        params.put("stream_name", room.getStream_name());
        params.put("nick_name", user.getNickname());
        params.put("user_logo", user.getAvatar());
        // Both callbacks are empty, so callers never learn whether the like was counted.
        OkHttpUtils.post(ServerInfo.live + ServerInfo.heart, params, new OkHttpCallback(context) {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
            }
        });
    }

    /**
     * The reply type is Object because "data" is a JSON object for some calls and a plain value
     * for the key.
     */
    private static void get(Context context, String url, Map<String, String> params, Reply<Object> data) {
        OkHttpUtils.get(url, params, new OkHttpCallback(context) {
            @Override
            public void onFailure(Call call, Exception e) {
                data.onResult(null);
            }

            @Override
            public void onResponse(Call call, String response) {
                Object result = null;
                // A reply that isn't valid JSON is printed and treated as failure, so the reply is
                // still called exactly once.
                try {
                    JSONObject json = JSONObject.parseObject(response);
                    if (json != null && json.getIntValue("code") == 100000) {
                        result = json.get("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.onResult(result);
            }
        });
    }
}
