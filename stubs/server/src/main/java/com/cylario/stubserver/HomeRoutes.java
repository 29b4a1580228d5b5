/*
 * Serves home-feed endpoints from Store rows: column tabs, a column's decorate modules, filtered
 * and ordered content lists, pinned and excellent posts, search, specials and small HTML pages.
 * List replies pass rows through contentView(), which copies a row and drops server-side keys, and
 * sorting goes through order(), which falls back to ascending id for unknown choices.
 * decorateContents() keeps contents of the last id in a comma path, of an optional type and with
 * any sent tag, then sorts them and cuts the list to limit. The HTML pages escape stored text with
 * escape() before html() wraps it.
 */
package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Home feed: the column tabs, a column's decorate modules, module contents, pinned and excellent posts, one
 * column, a special with its paged events, the search by title, and
 * the web pages the home screens open (organisation, special, character).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register() {
        StubServer.route("GET", "/api/columns", HomeRoutes::columns);
        StubServer.route("GET", "/api/columns/decorate/(\\d+)", HomeRoutes::decorate);
        StubServer.route("GET", "/api/decorate/contents", HomeRoutes::decorateContents);
        StubServer.route("GET", "/api/posts/top", HomeRoutes::topPosts);
        StubServer.route("GET", "/api/posts/marvellous", HomeRoutes::marvellousPosts);
        StubServer.route("GET", "/api/categories/(\\d+)", HomeRoutes::column);
        StubServer.route("GET", "/api/specials/(\\d+)", HomeRoutes::special);
        StubServer.route("GET", "/api/search", HomeRoutes::search);
        StubServer.route("GET", "/h5/orgs/(\\d+)", HomeRoutes::orgPage);
        StubServer.route("GET", "/h5/special/(\\d+)", HomeRoutes::specialPage);
        StubServer.route("GET", "/h5/character", HomeRoutes::characterPage);
    }

    private static Object columns(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.rows("columns")) {
            out.add(columnView(c));
        }
        return out;
    }

    private static JSONObject columnView(JSONObject c) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "name", "type", "post_type"}) {
            out.put(key, c.get(key));
        }
        return out;
    }

    private static JSONObject storedColumn(int id) {
        JSONObject c = Store.byId("columns", id);
        if (c == null) {
            throw ApiError.notFound("column");
        }
        return c;
    }

    private static Object column(Req r) {
        return columnView(storedColumn(r.pathInt(1)));
    }

    /** The column's modules in their stored order. */
    private static Object decorate(Req r) {
        int id = storedColumn(r.pathInt(1)).getIntValue("id");
        JSONArray modules = new JSONArray();
        for (JSONObject d : Store.rows("decorate")) {
            if (d.getIntValue("column_id") == id) {
                modules = d.getJSONArray("modules");
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("modules", modules);
        return out;
    }

    /** A content as the lists send it: no server-side keys, and {@code top} only on pinned entries. */
    static JSONObject contentView(JSONObject c) {
        JSONObject out = new JSONObject(true);
        out.putAll(c);
        for (String key : new String[]{"likers", "episodes", "columns", "tags", "excellent"}) {
            out.remove(key);
        }
        if (c.getIntValue("top") != 1) {
            out.remove("top");
        }
        return out;
    }

    /** 1 = newest first, 2 = most read, anything else = id ascending. */
    private static Comparator<JSONObject> order(int orderBy) {
        Comparator<JSONObject> byId = Comparator.comparingInt(o -> o.getIntValue("id"));
        if (orderBy == 1) {
            return Comparator.<JSONObject, String>comparing(o -> o.getString("publish_at")).reversed().thenComparing(byId);
        }
        if (orderBy == 2) {
            return Comparator.<JSONObject>comparingInt(o -> -o.getIntValue("view")).thenComparing(byId);
        }
        return byId;
    }

    private static boolean intIn(JSONArray values, String wanted) {
        for (Object v : values == null ? new JSONArray() : values) {
            if (String.valueOf(v).equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Contents of the column (last element of a comma path) of one content type (0 = any), with any of
     * the tags when tags are sent, ordered and cut to {@code limit}. Type 0 answers module content entries.
     */
    private static Object decorateContents(Req r) {
        String[] path = r.str("id", "").split(",");
        String columnId = path[path.length - 1].trim();
        if (columnId.isEmpty()) {
            throw ApiError.bad("id is required");
        }
        int type = r.integer("type", 0);
        int limit = r.integer("limit", 10);
        if (limit < 0) {
            throw ApiError.bad("limit must not be negative");
        }
        List<String> tags = r.list("data_source_tag");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : Store.rows("contents")) {
            if (!intIn(c.getJSONArray("columns"), columnId) || type != 0 && c.getIntValue("type") != type) {
                continue;
            }
            boolean tagged = tags.isEmpty();
            for (String tag : tags) {
                tagged |= intIn(c.getJSONArray("tags"), tag);
            }
            if (tagged) {
                found.add(c);
            }
        }
        found.sort(order(r.integer("order_by", 1)));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : found.subList(0, Math.min(limit, found.size()))) {
            out.add(type == 0 ? entry(c) : contentView(c));
        }
        return out;
    }

    /** A content as a module entry: its web page is the link. */
    private static JSONObject entry(JSONObject c) {
        JSONObject e = new JSONObject(true);
        e.put("id", c.getIntValue("id"));
        e.put("title", c.getString("title"));
        e.put("cover", c.getString("cover"));
        e.put("source_url", Store.root + "/h5/contents/" + c.getIntValue("id"));
        e.put("source_title", c.getString("title"));
        e.put("cate_col_font_color", "#FFFFFF");
        return e;
    }

    private static List<JSONObject> newest(boolean pinned) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : Store.rows("contents")) {
            if (pinned ? c.getIntValue("top") == 1 : c.getIntValue("excellent") == 1 && c.getIntValue("top") != 1) {
                found.add(c);
            }
        }
        found.sort(order(1));
        return found;
    }

    private static Object topPosts(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : newest(true)) {
            out.add(contentView(c));
        }
        return out;
    }

    /** Excellent posts paged with {@code pageSize} (camelCase); a plain array, empty past the end. */
    private static Object marvellousPosts(Req r) {
        JSONObject page = StubServer.page(newest(false), r.integer("page", 1), r.integer("pageSize", 10));
        List<JSONObject> out = new ArrayList<>();
        for (Object c : page.getJSONArray("data")) {
            out.add(contentView((JSONObject) c));
        }
        return out;
    }

    /** Search: the contents whose title contains {@code keyword}, newest first, as a paginator. */
    private static Object search(Req r) {
        String keyword = r.str("keyword", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : Store.rows("contents")) {
            if (c.getString("title").contains(keyword)) {
                found.add(contentView(c));
            }
        }
        found.sort(order(1));
        return StubServer.page(found, r, 10);
    }

    private static JSONObject storedSpecial(int id) {
        JSONObject s = Store.byId("specials", id);
        if (s == null) {
            throw ApiError.notFound("special");
        }
        return s;
    }

    /** The special with its events ({id, original}) as a paginator over page / page_size. */
    private static Object special(Req r) {
        JSONObject s = storedSpecial(r.pathInt(1));
        List<JSONObject> events = new ArrayList<>();
        int n = 0;
        for (Object id : s.getJSONArray("events")) {
            JSONObject c = Store.byId("contents", id);
            if (c != null) {
                JSONObject event = new JSONObject(true);
                event.put("id", s.getIntValue("id") * 1000 + ++n);
                event.put("original", contentView(c));
                events.add(event);
            }
        }
        JSONObject out = new JSONObject(true);
        out.putAll(s);
        out.remove("events");
        JSONObject special = new JSONObject(true);
        special.put("events", StubServer.page(events, r, 10));
        out.put("special", special);
        return out;
    }

    private static Object html(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Object orgPage(Req r) {
        JSONObject org = Store.byId("organisations", r.pathInt(1));
        if (org == null) {
            throw ApiError.notFound("organisation");
        }
        return html(org.getString("name"), "<p>" + escape(org.getString("des")) + "</p>");
    }

    private static Object specialPage(Req r) {
        JSONObject s = storedSpecial(r.pathInt(1));
        return html(s.getString("title"), "<img src=\"" + escape(s.getString("cover")) + "\">");
    }

    /** The entry of a character banner (type 30 module) by its id. */
    private static Object characterPage(Req r) {
        int id = r.integer("id");
        for (JSONObject d : Store.rows("decorate")) {
            for (Object m : d.getJSONArray("modules")) {
                for (Object e : ((JSONObject) m).getJSONArray("contents")) {
                    JSONObject entry = (JSONObject) e;
                    if (((JSONObject) m).getIntValue("type") == 30 && entry.getIntValue("id") == id) {
                        return html(entry.getString("title"), "<img src=\"" + escape(entry.getString("cover")) + "\">");
                    }
                }
            }
        }
        throw ApiError.notFound("character");
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
