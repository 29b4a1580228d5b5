package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Circles, members and circle posts. A circle has both {@code id} and {@code category_id}: /info, /practice/* and
 * /circles/{category_id} look it up by category_id, /member/* by id; posts carry the category_id.
 */
final class CircleRoutes {
    private static final String[] EDITABLE = {"icon", "backgroun_url", "display_type", "entry_type", "des", "name"};

    private CircleRoutes() {
    }

    static void register() {
        StubServer.route("POST", "/api/circle/practice", CircleRoutes::createPost);
        StubServer.route("GET", "/api/circle/(\\d+)/info", CircleRoutes::info);
        StubServer.route("PUT", "/api/circles/(\\d+)", CircleRoutes::update);
        StubServer.route("DELETE", "/api/circle/(\\d+)/member/info", CircleRoutes::removeMember);
    }

    static JSONObject byCategory(Object categoryId) {
        JSONObject circle = Store.find("circles", "category_id", categoryId);
        if (circle == null) {
            throw ApiError.notFound("circle");
        }
        return circle;
    }

    static JSONObject byId(Object id) {
        JSONObject circle = Store.byId("circles", id);
        if (circle == null) {
            throw ApiError.notFound("circle");
        }
        return circle;
    }

    static JSONObject member(JSONObject circle, int userId) {
        for (JSONObject m : Store.rows("members")) {
            if (m.getIntValue("circle_id") == circle.getIntValue("id") && m.getIntValue("user_id") == userId) {
                return m;
            }
        }
        return null;
    }

    static boolean isOwner(JSONObject circle, int userId) {
        return userId != 0 && circle.getIntValue("owner_id") == userId;
    }

    static boolean isAdmin(JSONObject circle, int userId) {
        JSONObject m = member(circle, userId);
        return m != null && m.getIntValue("status") == 2 && m.getIntValue("is_admin") == 1;
    }

    /** 100401 without a user, 100403 unless the user owns the circle (or, when allowed, is one of its admins). */
    static void needRole(Req r, JSONObject circle, boolean adminToo) {
        int uid = r.needUser().getIntValue("id");
        if (!isOwner(circle, uid) && !(adminToo && isAdmin(circle, uid))) {
            throw new ApiError(ApiError.NOT_ALLOWED, "not allowed");
        }
    }

    static int countPosts(JSONObject circle, int status) {
        int n = 0;
        for (JSONObject p : Store.rows("circle_posts")) {
            n += p.getIntValue("category_id") == circle.getIntValue("category_id") && p.getIntValue("status") == status ? 1 : 0;
        }
        return n;
    }

    static int countMembers(JSONObject circle, int status) {
        int n = 0;
        for (JSONObject m : Store.rows("members")) {
            n += m.getIntValue("circle_id") == circle.getIntValue("id") && m.getIntValue("status") == status ? 1 : 0;
        }
        return n;
    }

    /** The circle as S1 answers it, with live counts and the user's role. */
    static JSONObject view(JSONObject circle, Req r) {
        JSONObject out = new JSONObject(true);
        out.putAll(circle);
        out.put("post_count", countPosts(circle, 4));
        out.put("user_count", countMembers(circle, 2));
        out.put("wait_audit_practice", countPosts(circle, 2));
        out.put("wait_audit_user", countMembers(circle, 1));
        out.put("is_super", isOwner(circle, r.userId()) ? 1 : 0);
        return out;
    }

    private static Object info(Req r) {
        return view(byCategory(r.path(1)), r);
    }

    private static Object update(Req r) {
        JSONObject circle = byCategory(r.path(1));
        needRole(r, circle, false);
        JSONObject changes = new JSONObject();
        for (String key : EDITABLE) {
            if (r.has(key)) {
                changes.put(key, r.str(key));
            }
        }
        if (changes.isEmpty()) {
            throw ApiError.bad("nothing to change");
        }
        if (changes.containsKey("name") && (r.str("name").isBlank() || r.str("name").codePointCount(0, r.str("name").length()) > 5)) {
            throw ApiError.bad("圈子名称需为1-5个字");
        }
        if (changes.containsKey("des") && r.str("des").codePointCount(0, r.str("des").length()) > 50) {
            throw ApiError.bad("圈子简介不能超过50个字");
        }
        for (String key : new String[]{"display_type", "entry_type"}) {
            if (changes.containsKey(key)) {
                int v = r.integer(key);
                if (v != 1 && v != 2) {
                    throw ApiError.bad(key + " must be 1 or 2");
                }
                changes.put(key, v);
            }
        }
        for (String key : new String[]{"icon", "backgroun_url"}) {
            if (changes.containsKey(key) && r.str(key).isBlank()) {
                throw ApiError.bad(key + " is empty");
            }
        }
        circle.putAll(changes);
        r.msg = "修改成功";
        return view(circle, r);
    }

    private static Object removeMember(Req r) {
        JSONObject circle = byId(r.path(1));
        needRole(r, circle, true);
        if (r.list("user_ids").isEmpty()) {
            throw ApiError.bad("user_ids is required");
        }
        for (String id : r.list("user_ids")) {
            if (isOwner(circle, Integer.parseInt(id))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "圈主不能被移除");
            }
            JSONObject m = member(circle, Integer.parseInt(id));
            if (m == null) {
                throw ApiError.bad("user " + id + " is not in the circle");
            }
            Store.table("members").remove(m);
        }
        r.msg = "移除成功";
        return new JSONObject();
    }

    private static Object createPost(Req r) {
        JSONObject user = r.needUser();
        if (r.json == null) {
            throw ApiError.bad("a JSON body is needed");
        }
        JSONObject circle = byCategory(r.integer("category_id"));
        String content = r.str("content", "");
        JSONArray images = new JSONArray();
        for (String url : r.list("image")) {
            JSONObject image = new JSONObject();
            image.put("url", url);
            images.add(image);
        }
        JSONObject video = r.json.getJSONObject("video");
        String path = video == null ? "" : video.getString("path");
        if (content.isBlank() && images.isEmpty() && (path == null || path.isEmpty())) {
            throw ApiError.bad("请输入内容或添加图片、视频");
        }
        JSONObject micro = new JSONObject(true);
        micro.put("image", images);
        micro.put("video", path == null ? "" : path);
        micro.put("video_cover", video == null ? "" : video.getString("cover"));
        micro.put("address", r.str("address", ""));
        micro.put("lat", r.str("lat", ""));
        micro.put("lng", r.str("lng", ""));
        micro.put("ai_audit_status", 0);
        JSONObject category = new JSONObject(true);
        category.put("id", circle.getIntValue("category_id"));
        category.put("name", circle.getString("name"));
        JSONObject post = new JSONObject(true);
        post.put("category_id", circle.getIntValue("category_id"));
        post.put("user_id", user.getIntValue("id"));
        post.put("des", content);
        post.put("status", 2);
        post.put("publish_at", Store.now());
        post.put("likers", new JSONArray());
        post.put("comment", 0);
        post.put("elite", 0);
        post.put("is_post_top", 0);
        post.put("micro", micro);
        post.put("category", new JSONArray(List.of(category)));
        r.msg = "发帖成功";
        return Store.insert("circle_posts", post);
    }
}
