package com.cylario.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** TV and radio: the channels of a category and a channel's programmes of a day. */
final class TvRadioRoutes {
    private TvRadioRoutes() {
    }

    static void register() {
        StubServer.route("GET", "/api/radio_tv/channels", TvRadioRoutes::channels);
        StubServer.route("GET", "/api/radio_tv/channels/(\\d+)/programs", TvRadioRoutes::programs);
    }

    /** {category_id, type 8 TV / 9 radio} → RadioSet {category_id, type, radios[]}. */
    private static Object channels(Req r) {
        int categoryId = r.integer("category_id");
        int type = r.integer("type");
        if (type != 8 && type != 9) {
            throw ApiError.bad("type must be 8 or 9");
        }
        if (Store.byId("radio_tv_categories", categoryId) == null) {
            throw ApiError.notFound("category " + categoryId);
        }
        List<JSONObject> radios = new ArrayList<>();
        for (JSONObject channel : Store.rows("channels")) {
            if (channel.getIntValue("category_id") == categoryId && channel.getIntValue("type") == type) {
                radios.add(channel);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("category_id", categoryId);
        out.put("type", type);
        out.put("radios", radios);
        return out;
    }

    /** {day -1 yesterday / 0 today / 1 tomorrow} → the channel's programmes of that day, in time order. */
    private static Object programs(Req r) {
        int channelId = r.pathInt(1);
        int day = r.integer("day", 0);
        if (day < -1 || day > 1) {
            throw ApiError.bad("day must be -1, 0 or 1");
        }
        if (Store.byId("channels", channelId) == null) {
            throw ApiError.notFound("channel " + channelId);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.rows("programs")) {
            if (p.getIntValue("channel_id") == channelId && p.getIntValue("day") == day) {
                out.add(p);
            }
        }
        out.sort((a, b) -> a.getString("time").compareTo(b.getString("time")));
        return out;
    }
}
