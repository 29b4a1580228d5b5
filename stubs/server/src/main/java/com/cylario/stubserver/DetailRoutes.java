/*
 * Serves content-detail endpoints from the in-memory rows of Store, each bound to a method by
 * register(). Lookups go through stored(), which raises a not-found ApiError for an unknown id,
 * and view(), which copies a row, drops likers, episodes and collectors, and adds the comment
 * count and the caller's like, collect and merchant follow flags. article() and content() raise
 * the stored view counter before building that copy. Comments are flat content_comments rows
 * linked by parent_id: comment() rebuilds a node recursively with its replies, and thread() first
 * climbs parent_id to the root. The like and collect requests share toggle(), which edits the
 * user-id arrays kept on each row in place.
 */
package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Content detail: article by article id, any content by id with related items, collection episodes,
 * comments (10 roots a page; writing one) and the like and collect toggles, and a
 * small web page per content.
 */
final class DetailRoutes {
    private DetailRoutes() {
    }

    static void register() {
        StubServer.route("GET", "/api/articles/(\\d+)", DetailRoutes::article);
        StubServer.route("POST", "/api/contents/like", DetailRoutes::likeContent);
        StubServer.route("POST", "/api/contents/collect", DetailRoutes::collectContent);
        StubServer.route("GET", "/api/contents/(\\d+)", DetailRoutes::content);
        StubServer.route("GET", "/api/contents/(\\d+)/related", DetailRoutes::related);
        StubServer.route("GET", "/api/contents/(\\d+)/episodes", DetailRoutes::episodes);
        StubServer.route("GET", "/api/contents/(\\d+)/comments", DetailRoutes::comments);
        StubServer.route("POST", "/api/contents/(\\d+)/comments", DetailRoutes::addComment);
        StubServer.route("POST", "/api/comments/like", DetailRoutes::likeComment);
        StubServer.route("GET", "/api/comments/(\\d+)", DetailRoutes::thread);
        StubServer.route("GET", "/h5/contents/(\\d+)", DetailRoutes::page);
    }

    private static JSONObject stored(int id) {
        JSONObject c = Store.byId("contents", id);
        if (c == null) {
            throw ApiError.notFound("content");
        }
        return c;
    }

    private static JSONArray likers(JSONObject row) {
        return users(row, "likers");
    }

    /** The ids of the users kept under key (likers, collectors) of a row. */
    private static JSONArray users(JSONObject row, String key) {
        JSONArray users = row.getJSONArray(key);
        if (users == null) {
            users = new JSONArray();
            row.put(key, users);
        }
        return users;
    }

    /** All comments of a content, replies included. */
    private static int commentCount(JSONObject c) {
        int n = 0;
        for (JSONObject row : Store.rows("content_comments")) {
            n += row.getIntValue("content_id") == c.getIntValue("id") ? 1 : 0;
        }
        return n;
    }

    /** A copy for the reply: the user's like and follow state, no server-side keys. */
    private static JSONObject view(JSONObject c, Req r) {
        JSONObject out = new JSONObject(true);
        out.putAll(c);
        out.remove("likers");
        out.remove("episodes");
        out.remove("collectors");
        out.put("comment", commentCount(c));
        out.put("is_likes", likers(c).contains(r.userId()) ? 1 : 0);
        out.put("is_collection", users(c, "collectors").contains(r.userId()) ? 1 : 0);
        JSONObject author = c.getJSONObject("author_info");
        if (author != null && author.getJSONObject("merchant") != null) {
            JSONObject merchant = new JSONObject(true);
            merchant.putAll(author.getJSONObject("merchant"));
            merchant.put("is_follow", OrgRoutes.follows(r.user, merchant.getIntValue("id")) ? 1 : 0);
            JSONObject a = new JSONObject(true);
            a.put("merchant", merchant);
            out.put("author_info", a);
        }
        return out;
    }

    /** The content whose article.id matches; counts a read. */
    private static Object article(Req r) {
        int id = r.pathInt(1);
        for (JSONObject c : Store.rows("contents")) {
            JSONObject article = c.getJSONObject("article");
            if (article != null && article.getIntValue("id") == id) {
                c.put("view", c.getIntValue("view") + 1);
                return view(c, r);
            }
        }
        throw ApiError.notFound("article");
    }

    /** Any content by id; counts a view. Galleries carry their images and recommendations. */
    private static Object content(Req r) {
        JSONObject c = stored(r.pathInt(1));
        c.put("view", c.getIntValue("view") + 1);
        JSONObject out = view(c, r);
        if (c.getIntValue("type") == 15) {
            out.put("video_collection_count", episodeIds(c).size());
        }
        if (c.getIntValue("type") == 7) {
            JSONArray images = new JSONArray();
            JSONObject gallerie = c.getJSONObject("gallerie");
            for (Object cover : gallerie.getJSONArray("covers")) {
                JSONObject post = new JSONObject();
                post.put("cover", cover);
                JSONObject image = new JSONObject();
                image.put("post", post);
                images.add(image);
            }
            out.put("images", images);
            JSONArray recommends = new JSONArray();
            for (JSONObject other : sameType(c)) {
                JSONObject g = new JSONObject(true);
                g.put("title", other.getString("title"));
                g.put("gallerie", other.getJSONObject("gallerie"));
                recommends.add(g);
            }
            out.put("recommends", recommends);
        }
        return out;
    }

    private static List<JSONObject> sameType(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject other : Store.rows("contents")) {
            if (other.getIntValue("type") == c.getIntValue("type") && other.getIntValue("id") != c.getIntValue("id")) {
                out.add(other);
            }
        }
        return out;
    }

    /** Other contents of the same type, newest first, at most 5 (plain array). */
    private static Object related(Req r) {
        List<JSONObject> others = sameType(stored(r.pathInt(1)));
        others.sort((a, b) -> b.getString("publish_at").compareTo(a.getString("publish_at")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : others.subList(0, Math.min(5, others.size()))) {
            out.add(view(o, r));
        }
        return out;
    }

    private static JSONArray episodeIds(JSONObject c) {
        JSONArray ids = c.getJSONArray("episodes");
        return ids == null ? new JSONArray() : ids;
    }

    /** A collection's episodes {id, title, cover} as a paginator (page, page_size). */
    private static Object episodes(Req r) {
        JSONObject c = stored(r.pathInt(1));
        if (c.getIntValue("type") != 15) {
            throw ApiError.bad("not a video collection");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object id : episodeIds(c)) {
            JSONObject video = Store.byId("contents", id);
            if (video != null) {
                JSONObject e = new JSONObject(true);
                e.put("id", video.getIntValue("id"));
                e.put("title", video.getString("title"));
                e.put("cover", video.getString("cover"));
                list.add(e);
            }
        }
        return StubServer.page(list, r, 10);
    }

    static JSONObject comment(JSONObject row, Req r) {
        JSONObject out = new JSONObject(true);
        out.put("id", row.getIntValue("id"));
        JSONObject user = Store.byId("users", row.getIntValue("user_id"));
        JSONObject u = new JSONObject(true);
        u.put("nickname", user == null ? "" : user.getString("nickname"));
        u.put("avatar", user == null ? "" : user.getString("avatar"));
        out.put("user", u);
        JSONObject text = new JSONObject();
        text.put("content", row.getString("content"));
        out.put("text", text);
        out.put("created_at", row.getString("created_at"));
        out.put("like_count", likers(row).size());
        // 0 = liked by the signed-in user (the app's convention)
        out.put("fabulous", likers(row).contains(r.userId()) ? 0 : 1);
        out.put("delete", 0);
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject child : Store.rows("content_comments")) {
            if (child.getIntValue("parent_id") == row.getIntValue("id")) {
                replies.add(comment(child, r));
            }
        }
        out.put("comment_count", replies.size());
        out.put("parent_comment", replies);
        return out;
    }

    /** Root comments of a content, newest first, each with its replies; paged 10 a page. */
    private static Object comments(Req r) {
        int id = stored(r.pathInt(1)).getIntValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : Store.rows("content_comments")) {
            if (row.getIntValue("content_id") == id && row.getIntValue("parent_id") == 0) {
                out.add(0, comment(row, r));
            }
        }
        return StubServer.page(out, r, 10);
    }

    /** A root comment on a content, stored in its comment tree. */
    private static Object addComment(Req r) {
        int uid = r.needUser().getIntValue("id");
        JSONObject c = stored(r.pathInt(1));
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw ApiError.bad("content is required");
        }
        JSONObject row = new JSONObject(true);
        row.put("content_id", c.getIntValue("id"));
        row.put("parent_id", 0);
        row.put("user_id", uid);
        row.put("content", content);
        row.put("created_at", Store.now());
        row.put("likers", new JSONArray());
        r.msg = "评论成功";
        return comment(Store.insert("content_comments", row), r);
    }

    /** The whole thread a comment belongs to (its root with all replies). */
    private static Object thread(Req r) {
        JSONObject row = Store.find("content_comments", "id", r.pathInt(1));
        if (row == null) {
            throw ApiError.notFound("comment");
        }
        while (row.getIntValue("parent_id") != 0) {
            row = Store.find("content_comments", "id", row.getIntValue("parent_id"));
        }
        return comment(row, r);
    }

    /** Adds or removes the user in the set (type 1/0); returns whether the set changed. */
    private static boolean toggle(JSONArray users, Req r, int type) {
        if (type != 0 && type != 1) {
            throw ApiError.bad("type must be 0 or 1");
        }
        boolean had = users.remove(Integer.valueOf(r.userId()));
        if (type == 1) {
            users.add(r.userId());
        }
        return had != (type == 1);
    }

    private static Object likeContent(Req r) {
        r.needUser();
        JSONObject c = stored(r.integer("id"));
        int type = r.integer("type");
        if (toggle(likers(c), r, type)) {
            c.put("like", Math.max(0, c.getIntValue("like") + (type == 1 ? 1 : -1)));
        }
        r.msg = type == 1 ? "点赞成功" : "取消点赞成功";
        JSONObject out = new JSONObject(true);
        out.put("id", c.getIntValue("id"));
        out.put("is_likes", type);
        out.put("like", c.getIntValue("like"));
        return out;
    }

    /** Collects (type 1) or uncollects (0) a content for the user; each user keeps their own collection. */
    private static Object collectContent(Req r) {
        r.needUser();
        JSONObject c = stored(r.integer("id"));
        int type = r.integer("type");
        toggle(users(c, "collectors"), r, type);
        r.msg = type == 1 ? "收藏成功" : "取消收藏成功";
        JSONObject out = new JSONObject(true);
        out.put("id", c.getIntValue("id"));
        out.put("is_collection", type);
        return out;
    }

    private static Object likeComment(Req r) {
        r.needUser();
        JSONObject row = Store.find("content_comments", "id", r.integer("id"));
        if (row == null) {
            throw ApiError.notFound("comment");
        }
        int type = r.integer("type");
        toggle(likers(row), r, type);
        JSONObject out = new JSONObject(true);
        out.put("id", row.getIntValue("id"));
        out.put("fabulous", type == 1 ? 0 : 1);
        out.put("like_count", likers(row).size());
        return out;
    }

    /** A small web page of the content (shared links open it). */
    private static Object page(Req r) {
        JSONObject c = stored(r.pathInt(1));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(c.getString("title")) + "</title></head><body><h1>"
                + escape(c.getString("title")) + "</h1><img src=\"" + escape(c.getString("cover")) + "\"></body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
