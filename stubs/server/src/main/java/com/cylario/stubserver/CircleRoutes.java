package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Circles, members and circle posts. A circle has both {@code id} and {@code category_id}: /info, /practice/* and
 * /circles/{category_id} look it up by category_id, /member/* by id; posts carry the category_id.
 * Also the circle lists, likes, post detail and comments (comments live in content_comments with a
 * post_id), and the OSS credentials and object store the upload SDK talks to.
 */
final class CircleRoutes {
    private static final String[] EDITABLE = {"icon", "backgroun_url", "display_type", "entry_type", "des", "name"};

    private CircleRoutes() {
    }

    static void register() {
        StubServer.route("POST", "/api/circle/practice", CircleRoutes::createPost);
        StubServer.route("GET", "/api/circle/practice/(\\d+)", CircleRoutes::postDetail);
        StubServer.route("GET", "/api/circle/practice/(\\d+)/comments", CircleRoutes::comments);
        StubServer.route("POST", "/api/circle/practice/(\\d+)/comments", CircleRoutes::addComment);
        StubServer.route("GET", "/api/circle/(\\d+)/info", CircleRoutes::info);
        StubServer.route("PUT", "/api/circles/(\\d+)", CircleRoutes::update);
        StubServer.route("GET", "/api/circle/(\\d+)/practice/list", CircleRoutes::posts);
        StubServer.route("PUT", "/api/circle/(\\d+)/practice/audit", CircleRoutes::audit);
        StubServer.route("GET", "/api/circle/(\\d+)/member/list", CircleRoutes::members);
        StubServer.route("PUT", "/api/circle/(\\d+)/member/user", CircleRoutes::memberUser);
        StubServer.route("POST", "/api/circle/(\\d+)/member/info", CircleRoutes::join);
        StubServer.route("DELETE", "/api/circle/(\\d+)/member/info", CircleRoutes::removeMember);
        StubServer.route("GET", "/api/circle_lists/", CircleRoutes::circleLists);
        StubServer.route("GET", "/api/circle_lists/(\\d+)/list", CircleRoutes::circleList);
        StubServer.route("POST", "/api/like", CircleRoutes::like);
        StubServer.route("GET", "/ucenter/oss/sts", CircleRoutes::ossCredentials);
        StubServer.route("PUT", "/(?:[\\w-]+/)?(circle/\\d{8}/[^/]+)", CircleRoutes::ossPut);
        StubServer.route("GET", "/(?:[\\w-]+/)?(circle/\\d{8}/[^/]+)", CircleRoutes::ossGet);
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

    /** The circle as /info answers it, with live counts and the user's role. */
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

    /** The user's standing in the circle: is_join 0 none, 1 member, 2 request pending; and the member count. */
    private static JSONObject membership(JSONObject circle, int userId) {
        JSONObject m = member(circle, userId);
        JSONObject out = new JSONObject(true);
        out.put("is_join", m == null ? 0 : m.getIntValue("status") == 2 ? 1 : 2);
        out.put("user_count", countMembers(circle, 2));
        return out;
    }

    /** Removes members (owner or admin), or the signed-in user leaves (user_ids[0] = own id); the owner stays. */
    private static Object removeMember(Req r) {
        JSONObject circle = byId(r.path(1));
        int uid = r.needUser().getIntValue("id");
        List<String> ids = r.list("user_ids");
        if (ids.isEmpty()) {
            throw ApiError.bad("user_ids is required");
        }
        boolean self = ids.size() == 1 && String.valueOf(uid).equals(ids.get(0));
        if (!self) {
            needRole(r, circle, true);
        }
        for (String id : ids) {
            if (isOwner(circle, Integer.parseInt(id))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "圈主不能被移除");
            }
            JSONObject m = member(circle, Integer.parseInt(id));
            if (m == null) {
                throw ApiError.bad("user " + id + " is not in the circle");
            }
            Store.table("members").remove(m);
        }
        r.msg = self ? "已退出" : "移除成功";
        return membership(circle, uid);
    }

    /** Joins an open circle (member at once) or asks to join a private one (pending). */
    private static Object join(Req r) {
        JSONObject circle = byId(r.path(1));
        int uid = r.needUser().getIntValue("id");
        if (member(circle, uid) == null) {
            JSONObject m = new JSONObject(true);
            m.put("circle_id", circle.getIntValue("id"));
            m.put("user_id", uid);
            m.put("status", circle.getIntValue("entry_type") == 2 ? 1 : 2);
            m.put("is_admin", 0);
            m.put("created_at", Store.now());
            Store.insert("members", m);
        }
        JSONObject out = membership(circle, uid);
        r.msg = out.getIntValue("is_join") == 1 ? "加入成功" : "已申请加入，等待审核";
        return out;
    }

    /** The circle lists (the discover tab): each list's id and name. */
    private static Object circleLists(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject list : Store.rows("circle_lists")) {
            JSONObject v = new JSONObject(true);
            v.put("id", list.getIntValue("id"));
            v.put("name", list.getString("name"));
            out.add(v);
        }
        return out;
    }

    /** The circles of one circle list, each as /info answers it plus the user's is_join. */
    private static Object circleList(Req r) {
        JSONObject list = Store.byId("circle_lists", r.path(1));
        if (list == null) {
            throw ApiError.notFound("circle list");
        }
        List<JSONObject> out = new ArrayList<>();
        for (Object id : list.getJSONArray("circles")) {
            JSONObject circle = Store.byId("circles", id);
            if (circle != null) {
                JSONObject v = view(circle, r);
                v.put("is_join", membership(circle, r.userId()).getIntValue("is_join"));
                out.add(v);
            }
        }
        return StubServer.page(out, r, 20);
    }

    private static JSONArray likers(JSONObject post) {
        JSONArray likers = post.getJSONArray("likers");
        if (likers == null) {
            likers = new JSONArray();
            post.put("likers", likers);
        }
        return likers;
    }

    private static int commentCount(JSONObject post) {
        int n = 0;
        for (JSONObject c : Store.rows("content_comments")) {
            n += c.getIntValue("post_id") == post.getIntValue("id") ? 1 : 0;
        }
        return n;
    }

    /** A post as the lists read it: author, roles, counts and the user's like. */
    static JSONObject postView(JSONObject post, Req r) {
        JSONObject out = new JSONObject(true);
        out.putAll(post);
        out.remove("likers");
        JSONObject circle = Store.find("circles", "category_id", post.get("category_id"));
        int author = post.getIntValue("user_id");
        JSONObject user = Store.byId("users", author);
        JSONObject info = new JSONObject(true);
        info.put("nickname", user == null ? "" : user.getString("nickname"));
        info.put("avatar", user == null ? "" : user.getString("avatar"));
        out.put("user_info", info);
        out.put("is_super", circle != null && isOwner(circle, author) ? 1 : 0);
        out.put("is_admin", circle != null && isAdmin(circle, author) ? 1 : 0);
        out.put("like", likers(post).size());
        out.put("is_like", likers(post).contains(r.userId()) ? 1 : 0);
        out.put("comment", commentCount(post));
        JSONObject category = new JSONObject(true);
        category.put("id", post.getIntValue("category_id"));
        category.put("name", circle == null ? "" : circle.getString("name"));
        out.put("category", new JSONArray(List.of(category)));
        out.put("menu_state", 0);
        out.put("no_post", 0);
        return out;
    }

    /** A circle's posts of one status, newest first; other statuses than 4 need the owner or an admin. */
    private static Object posts(Req r) {
        JSONObject circle = byCategory(r.path(1));
        int status = r.integer("status", 4);
        if (status != 4) {
            needRole(r, circle, true);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : Store.rows("circle_posts")) {
            if (p.getIntValue("category_id") == circle.getIntValue("category_id") && p.getIntValue("status") == status) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((JSONObject p) -> p.getString("publish_at")).thenComparing(p -> p.getIntValue("id")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : list) {
            out.add(postView(p, r));
        }
        return StubServer.page(out, r, 20);
    }

    /** The owner or an admin agrees (4) to or refuses (3) posts waiting for audit. */
    private static Object audit(Req r) {
        JSONObject circle = byCategory(r.path(1));
        needRole(r, circle, true);
        int state = r.integer("state");
        if (state != 3 && state != 4) {
            throw ApiError.bad("state must be 3 or 4");
        }
        List<String> ids = r.list("id");
        if (ids.isEmpty()) {
            throw ApiError.bad("id is required");
        }
        List<JSONObject> posts = new ArrayList<>();
        for (String id : ids) {
            JSONObject p = Store.byId("circle_posts", id);
            if (p == null || p.getIntValue("category_id") != circle.getIntValue("category_id") || p.getIntValue("status") != 2) {
                throw ApiError.bad("post " + id + " is not waiting for audit");
            }
            posts.add(p);
        }
        for (JSONObject p : posts) {
            p.put("status", state);
        }
        r.msg = state == 4 ? "已通过" : "已拒绝";
        return new JSONObject();
    }

    /** Members (2) or join requests (1, owner or admin only), by nickname keyword; owner, admins, then join time. */
    private static Object members(Req r) {
        JSONObject circle = byId(r.path(1));
        int status = r.integer("status", 2);
        if (status != 2) {
            needRole(r, circle, true);
        }
        String keyword = r.str("keyword", "").toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Store.rows("members")) {
            if (m.getIntValue("circle_id") != circle.getIntValue("id") || m.getIntValue("status") != status) {
                continue;
            }
            JSONObject user = Store.byId("users", m.getIntValue("user_id"));
            String nickname = user == null ? "" : user.getString("nickname");
            if (!keyword.isEmpty() && !nickname.toLowerCase().contains(keyword)) {
                continue;
            }
            JSONObject v = new JSONObject(true);
            v.put("user_id", m.getIntValue("user_id"));
            v.put("is_admin", m.getIntValue("is_admin"));
            v.put("status", status);
            v.put("created_at", m.getString("created_at"));
            JSONObject info = new JSONObject(true);
            info.put("nickname", nickname);
            info.put("avatar", user == null ? "" : user.getString("avatar"));
            v.put("user_info", info);
            out.add(v);
        }
        out.sort(Comparator.comparing((JSONObject v) -> isOwner(circle, v.getIntValue("user_id")) ? 0 : v.getIntValue("is_admin") == 1 ? 1 : 2)
                .thenComparing(v -> v.getString("created_at")));
        return StubServer.page(out, r, 20);
    }

    /** Action 1 settles join requests (owner or admin), action 2 sets the admin role (owner). */
    private static Object memberUser(Req r) {
        JSONObject circle = byId(r.path(1));
        int action = r.integer("action");
        int result = r.integer("resualt");
        if (result != 0 && result != 1) {
            throw ApiError.bad("resualt must be 0 or 1");
        }
        if (action != 1 && action != 2) {
            throw ApiError.bad("action must be 1 or 2");
        }
        needRole(r, circle, action == 1);
        List<String> ids = r.list("user_ids");
        if (ids.isEmpty()) {
            throw ApiError.bad("user_ids is required");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject m = member(circle, Integer.parseInt(id));
            if (m == null || m.getIntValue("status") != (action == 1 ? 1 : 2)) {
                throw ApiError.bad("user " + id + (action == 1 ? " has no join request" : " is not a member"));
            }
            rows.add(m);
        }
        for (JSONObject m : rows) {
            if (action == 2) {
                m.put("is_admin", result);
            } else if (result == 1) {
                m.put("status", 2);
            } else {
                Store.table("members").remove(m);
            }
        }
        return new JSONObject();
    }

    /** Adds or removes the user's like on a circle post. */
    private static Object like(Req r) {
        int uid = r.needUser().getIntValue("id");
        JSONObject post = Store.byId("circle_posts", r.integer("id"));
        if (post == null) {
            throw ApiError.notFound("post");
        }
        int type = r.integer("type");
        if (type != 0 && type != 1) {
            throw ApiError.bad("type must be 0 or 1");
        }
        JSONArray likers = likers(post);
        likers.remove(Integer.valueOf(uid));
        if (type == 1) {
            likers.add(uid);
        }
        r.msg = type == 1 ? "点赞成功" : "取消点赞成功";
        JSONObject out = new JSONObject(true);
        out.put("id", post.getIntValue("id"));
        out.put("is_like", type);
        out.put("like", likers.size());
        return out;
    }

    /** A post the user may see: published, or the author's, or one of the circle's staff. */
    private static JSONObject visiblePost(Req r) {
        JSONObject post = Store.byId("circle_posts", r.path(1));
        if (post == null) {
            throw ApiError.notFound("post");
        }
        JSONObject circle = Store.find("circles", "category_id", post.get("category_id"));
        int uid = r.userId();
        boolean staff = circle != null && (isOwner(circle, uid) || isAdmin(circle, uid));
        if (post.getIntValue("status") != 4 && post.getIntValue("user_id") != uid && !staff) {
            throw ApiError.notFound("post");
        }
        return post;
    }

    /** One post with its read count (counted here). */
    private static Object postDetail(Req r) {
        JSONObject post = visiblePost(r);
        post.put("view", post.getIntValue("view") + 1);
        return postView(post, r);
    }

    /** The post's root comments, oldest first, each with its replies; paged. */
    private static Object comments(Req r) {
        JSONObject post = visiblePost(r);
        List<JSONObject> roots = new ArrayList<>();
        for (JSONObject c : Store.rows("content_comments")) {
            if (c.getIntValue("post_id") == post.getIntValue("id") && c.getIntValue("parent_id") == 0) {
                roots.add(c);
            }
        }
        roots.sort(Comparator.comparing((JSONObject c) -> c.getString("created_at")).thenComparing(c -> c.getIntValue("id")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : roots) {
            out.add(DetailRoutes.comment(c, r));
        }
        return StubServer.page(out, r, 20);
    }

    /** A comment on the post, or a reply (parent_id) to one of its comments. */
    private static Object addComment(Req r) {
        int uid = r.needUser().getIntValue("id");
        JSONObject post = visiblePost(r);
        String content = r.str("content", "").trim();
        if (content.isEmpty() || content.length() > 500) {
            throw ApiError.bad("评论内容需为1-500个字");
        }
        int parent = r.integer("parent_id", 0);
        if (parent != 0) {
            JSONObject p = Store.byId("content_comments", parent);
            if (p == null || p.getIntValue("post_id") != post.getIntValue("id")) {
                throw ApiError.bad("parent_id is not a comment of this post");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("post_id", post.getIntValue("id"));
        row.put("parent_id", parent);
        row.put("user_id", uid);
        row.put("content", content);
        row.put("created_at", Store.now());
        row.put("likers", new JSONArray());
        r.msg = "评论成功";
        return DetailRoutes.comment(Store.insert("content_comments", row), r);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> ossKeys() {
        return (Map<String, JSONObject>) Store.state.computeIfAbsent("oss_keys", k -> new HashMap<String, JSONObject>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> ossObjects() {
        return (Map<String, byte[]>) Store.state.computeIfAbsent("oss_objects", k -> new HashMap<String, byte[]>());
    }

    /** Temporary upload credentials for the signed-in user, valid for one hour. */
    private static Object ossCredentials(Req r) {
        r.needUser();
        long expires = System.currentTimeMillis() + 3600_000L;
        JSONObject out = new JSONObject(true);
        out.put("host", Store.root);
        out.put("bucket", Store.object("station").getString("oss_bucket"));
        out.put("access_key_id", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        out.put("access_key_secret", UUID.randomUUID().toString().replace("-", ""));
        out.put("security_token", UUID.randomUUID().toString().replace("-", ""));
        out.put("expiration", Instant.ofEpochMilli(expires).toString());
        out.put("dir", "circle/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/");
        JSONObject key = new JSONObject();
        key.put("token", out.getString("security_token"));
        key.put("expires", expires);
        ossKeys().put(out.getString("access_key_id"), key);
        return out;
    }

    private static StubServer.Raw ossError(Req r, int status, String code, String message) {
        String id = UUID.randomUUID().toString();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>" + Store.root.replaceFirst("^https?://", "") + "</HostId></Error>";
        r.ex.getResponseHeaders().set("x-oss-request-id", id);
        return new StubServer.Raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Stores an object for an issued, unexpired key/token pair (path style with a bucket, or without). */
    private static Object ossPut(Req r) throws Exception {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        String token = r.ex.getRequestHeaders().getFirst("x-oss-security-token");
        // Aliyun OSS sends the Authorization header as "OSS AccessKeyId:Signature". This stub
        // takes only the key id before the last colon and never checks the signature, together
        // with the token. OSS itself rejects a request whose signature does not match the request.
        String ak = auth != null && auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : null;
        JSONObject key = ak == null ? null : ossKeys().get(ak);
        if (key == null || !key.getString("token").equals(token)) {
            return ossError(r, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        if (key.getLongValue("expires") < System.currentTimeMillis()) {
            return ossError(r, 403, "SecurityTokenExpired", "The security token you provided has expired.");
        }
        ossObjects().put(r.path(1), r.body);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(r.body)) {
            md5.append(String.format("%02X", b));
        }
        r.ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        r.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        return new StubServer.Raw(200, "text/plain", new byte[0]);
    }

    /** Serves a stored object (the query, e.g. a resize, is ignored). */
    private static Object ossGet(Req r) {
        byte[] bytes = ossObjects().get(r.path(1));
        if (bytes == null) {
            return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String type = java.net.URLConnection.guessContentTypeFromName(r.path(1));
        return new StubServer.Raw(200, type == null ? "application/octet-stream" : type, bytes);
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
