package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Live rooms: room detail by stream name with the viewing devices, recent viewers, the play
 * key, chat history, red packets, likes (heat), the TRTC room number, IM and TRTC signatures, and the
 * room's goods. Times in the seed are offsets from the seed's load ({@code *_after_s}, {@code estimate_in_s}).
 */
final class LiveRoutes {
    private static final long ONLINE_MILLIS = 5 * 60 * 1000L;
    /** Keys of a room row that stay on the server. */
    private static final String[] PRIVATE_KEYS = {"online_base", "estimate_in_s", "devices"};

    private LiveRoutes() {
    }

    static void register() {
        StubServer.route("GET", "/live/v1/rooms/stream/([^/]+)", LiveRoutes::roomDetail);
        StubServer.route("GET", "/live/v1/rooms/(\\d+)/online_users", LiveRoutes::onlineUsers);
        StubServer.route("GET", "/live/v1/rts/auth_key", LiveRoutes::authKey);
        StubServer.route("GET", "/live/v3/chats_history", LiveRoutes::chatHistory);
        StubServer.route("GET", "/live/v1/get_red_bag_record_c", LiveRoutes::redPacket);
        StubServer.route("POST", "/live/v1/rooms/heart", LiveRoutes::heart);
        StubServer.route("GET", "/live/v1/rooms/(\\d+)/trtc/trtc_room", LiveRoutes::trtcRoom);
        StubServer.route("GET", "/live/v1/im/user_sig/(.+)", LiveRoutes::imUserSig);
        StubServer.route("GET", "/live/v1/rooms/trtc/bizId", LiveRoutes::trtcSig);
        StubServer.route("GET", "/live/v4/operation_status", r -> new JSONObject());
        StubServer.route("GET", "/shop/v1/original_scenes/(\\d+)/c_goods", LiveRoutes::goods);
    }

    /** When the seed was loaded: the origin of its time offsets. */
    private static long loadedAt() {
        return (Long) Store.state.computeIfAbsent("live_loaded_at", k -> System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static JSONObject room(int id) {
        JSONObject room = Store.byId("live_rooms", id);
        if (room == null) {
            throw ApiError.notFound("room");
        }
        return room;
    }

    private static JSONObject room(Req r, String param) {
        String id = r.str(param, "");
        if (!id.matches("\\d+")) {
            throw ApiError.bad(param + " must be a room id");
        }
        return room(Integer.parseInt(id));
    }

    /** The room by stream name, else by a numeric room_id; records the device as watching. */
    private static Object roomDetail(Req r) {
        String stream = URLDecoder.decode(r.path(1), StandardCharsets.UTF_8);
        JSONObject room = Store.find("live_rooms", "stream_name", stream);
        if (room == null && r.str("room_id", "").matches("\\d+")) {
            room = Store.byId("live_rooms", r.str("room_id"));
        }
        if (room == null) {
            throw ApiError.notFound("room");
        }
        String device = r.str("device_id", "");
        if (device.isEmpty()) {
            throw ApiError.bad("device_id is required");
        }
        JSONObject devices = room.getJSONObject("devices");
        if (devices == null) {
            devices = new JSONObject();
            room.put("devices", devices);
        }
        long now = System.currentTimeMillis();
        if (!devices.containsKey(device)) {
            room.put("total_count", room.getIntValue("total_count") + 1);
        }
        devices.put(device, now);
        int online = room.getIntValue("online_base");
        for (Map.Entry<String, Object> e : devices.entrySet()) {
            if (!e.getKey().equals(device) && now - ((Number) e.getValue()).longValue() < ONLINE_MILLIS) {
                online++;
            }
        }
        JSONObject info = new JSONObject(true);
        info.putAll(room);
        for (String key : PRIVATE_KEYS) {
            info.remove(key);
        }
        info.put("online_count", online);
        if (room.containsKey("estimate_in_s")) {
            info.put("estimate_play_time", time(loadedAt() + room.getLongValue("estimate_in_s") * 1000));
        }
        JSONObject playUsers = new JSONObject();
        playUsers.put("serverToken", md5("device:" + device + ":" + secret("rts_secret")).substring(0, 16));
        JSONObject out = new JSONObject(true);
        out.put("play_users", playUsers);
        out.put("room_info", info);
        return out;
    }

    /** The room's recent viewers, most recent first, at most 20. */
    private static Object onlineUsers(Req r) {
        int id = room(r.pathInt(1)).getIntValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : Store.rows("live_viewers")) {
            if (v.getIntValue("room_id") == id) {
                out.add(0, v);
            }
        }
        return out.subList(0, Math.min(20, out.size()));
    }

    /** A play key, valid for 30 minutes, for the room's stream. */
    private static Object authKey(Req r) {
        JSONObject room = room(r, "room_id");
        if (!"play".equals(r.str("type"))) {
            throw ApiError.bad("type must be play");
        }
        long exp = System.currentTimeMillis() / 1000 + 1800;
        String rand = Integer.toHexString(ThreadLocalRandom.current().nextInt(1 << 24));
        String path = "/" + room.getString("stream_name");
        return "auth_key=" + exp + "-" + rand + "-0-" + md5(path + "-" + exp + "-" + rand + "-0-" + secret("rts_secret"));
    }

    /** The room's chat lines with the given state, newest first, paged. */
    private static Object chatHistory(Req r) {
        int id = room(r, "room_id").getIntValue("id");
        int state = r.integer("state", 1);
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject c : Store.rows("live_chats")) {
            if (c.getIntValue("room_id") == id && c.getIntValue("state") == state) {
                lines.add(0, c);
            }
        }
        return StubServer.page(lines, r, 20);
    }

    /** The room's latest red packet and who got one. */
    private static Object redPacket(Req r) {
        int id = room(r, "room_id").getIntValue("id");
        JSONObject latest = null;
        for (JSONObject p : Store.rows("live_red_packets")) {
            if (p.getIntValue("room_id") == id) {
                latest = p;
            }
        }
        if (latest == null) {
            throw ApiError.notFound("red packet");
        }
        long now = System.currentTimeMillis();
        long base = loadedAt();
        JSONObject out = new JSONObject(true);
        out.put("id", latest.getIntValue("id"));
        out.put("state", now >= base + latest.getLongValue("publish_after_s") * 1000 ? 1 : 0);
        out.put("state_end", now >= base + latest.getLongValue("end_after_s") * 1000 ? 1 : 0);
        out.put("start", time(base + latest.getLongValue("start_after_s") * 1000));
        JSONArray users = new JSONArray();
        for (Object u : latest.getJSONArray("users")) {
            JSONObject user = new JSONObject();
            user.put("user_id", u);
            users.add(user);
        }
        out.put("user", users);
        return out;
    }

    /** Likes add to the room's heat; the liker becomes a recent viewer. */
    private static Object heart(Req r) {
        JSONObject room = room(r, "room_id");
        int amount = r.integer("amount", 1);
        if (amount < 1) {
            throw ApiError.bad("amount must be positive");
        }
        room.put("hot_index", room.getIntValue("hot_index") + amount);
        String userId = r.str("user_id", "");
        if (userId.matches("\\d+")) {
            Store.table("live_viewers").removeIf(v -> ((JSONObject) v).getIntValue("room_id") == room.getIntValue("id")
                    && userId.equals(((JSONObject) v).getString("user_id")));
            JSONObject viewer = new JSONObject(true);
            viewer.put("room_id", room.getIntValue("id"));
            viewer.put("user_id", Integer.parseInt(userId));
            viewer.put("nickname", r.str("nick_name", ""));
            viewer.put("avatar", r.str("user_logo", ""));
            Store.insert("live_viewers", viewer);
        }
        JSONObject out = new JSONObject();
        out.put("hot_index", room.getIntValue("hot_index"));
        return out;
    }

    /** The room's TRTC room number, assigned once. */
    private static Object trtcRoom(Req r) {
        JSONObject room = room(r.pathInt(1));
        if (room.getIntValue("trtc_id") == 0) {
            room.put("trtc_id", 30000 + room.getIntValue("id"));
        }
        JSONObject out = new JSONObject();
        out.put("trtc_id", room.getIntValue("trtc_id"));
        return out;
    }

    /** An IM viewer and its signature, valid for 7 days. */
    private static Object imUserSig(Req r) {
        String name = r.str("user_name", URLDecoder.decode(r.path(1), StandardCharsets.UTF_8));
        if (name.isEmpty() || name.contains("anchor_")) {
            throw ApiError.bad("user_name must name a viewer");
        }
        JSONObject out = new JSONObject(true);
        out.put("user_id", name);
        out.put("sign", sign(name, secret("im_secret")));
        out.put("im_app_id", Store.object("station").getString("im_app_id"));
        return out;
    }

    /** A TRTC signature for a user name. */
    private static Object trtcSig(Req r) {
        String name = r.str("user_name", "");
        if (name.isEmpty()) {
            throw ApiError.bad("user_name is required");
        }
        JSONObject out = new JSONObject();
        out.put("trtc_user_sing", sign(name, secret("im_secret")));
        return out;
    }

    /** The room's goods as a paginator. */
    private static Object goods(Req r) {
        int id = room(r.pathInt(1)).getIntValue("id");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : Store.rows("live_goods")) {
            if (g.getIntValue("room_id") == id) {
                items.add(g);
            }
        }
        return StubServer.page(items, r, 20);
    }

    private static String secret(String key) {
        String secret = Store.object("station").getString(key);
        if (secret == null || secret.isEmpty()) {
            throw new ApiError(100500, key + " is not configured");
        }
        return secret;
    }

    private static String sign(String user, String secret) {
        long exp = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((user + ":" + exp).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig) + "." + exp;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : d) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
