package com.cylario.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Organisations: follow toggle and the filtered, paged list. */
final class OrgRoutes {
    private OrgRoutes() {
    }

    static void register() {
        StubServer.route("POST", "/api/attention", OrgRoutes::attention);
        StubServer.route("GET", "/api/organizations", OrgRoutes::list);
    }

    static JSONArray follows(JSONObject user) {
        JSONArray follows = user.getJSONArray("follows");
        if (follows == null) {
            follows = new JSONArray();
            user.put("follows", follows);
        }
        return follows;
    }

    static boolean follows(JSONObject user, int orgId) {
        return user != null && follows(user).contains(orgId);
    }

    static int followers(int orgId) {
        int n = 0;
        for (JSONObject u : Store.rows("users")) {
            n += follows(u, orgId) ? 1 : 0;
        }
        return n;
    }

    private static Object attention(Req r) {
        JSONObject user = r.needUser();
        int id = r.integer("id");
        int type = r.integer("type");
        if (Store.byId("organisations", id) == null) {
            throw ApiError.notFound("organisation");
        }
        if (type != 0 && type != 1) {
            throw ApiError.bad("type must be 0 or 1");
        }
        JSONArray follows = follows(user);
        follows.remove(Integer.valueOf(id));
        if (type == 1) {
            follows.add(id);
        }
        r.msg = type == 1 ? "关注成功" : "取消关注成功";
        JSONObject out = new JSONObject(true);
        out.put("id", id);
        out.put("is_follow", type);
        return out;
    }

    private static Object list(Req r) {
        String city = r.str("city_code", null);
        int type = r.integer("type", 0);
        List<String> groups = r.list("groups");
        List<String> merchantTypes = r.list("merchant_type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject org : Store.rows("organisations")) {
            if (city != null && !city.equals(org.getString("city_code"))
                    || type != 0 && type != org.getIntValue("type")
                    || !groups.isEmpty() && !anyIn(groups, org.getJSONArray("groups"))
                    || groups.isEmpty() && !merchantTypes.isEmpty() && !anyIn(merchantTypes, org.getJSONArray("merchant_type"))) {
                continue;
            }
            found.add(org);
        }
        found.sort(order(r.integer("order_by", 0)));
        JSONObject page = StubServer.page(found, r, 20);
        List<JSONObject> items = new ArrayList<>();
        for (Object o : page.getJSONArray("data")) {
            JSONObject org = new JSONObject(true);
            org.putAll((JSONObject) o);
            org.put("is_follow", follows(r.user, org.getIntValue("id")) ? 1 : 0);
            JSONObject last = "1".equals(r.str("show_post")) ? lastPost(org.getIntValue("id")) : null;
            if (last != null) {
                org.put("last_post", last);
            }
            items.add(org);
        }
        page.put("data", items);
        return page;
    }

    /** 1 = newest first (id desc), 2 = most followers, anything else = id asc. */
    static Comparator<JSONObject> order(int orderBy) {
        Comparator<JSONObject> byId = Comparator.comparingInt(o -> o.getIntValue("id"));
        if (orderBy == 1) {
            return byId.reversed();
        }
        if (orderBy == 2) {
            return Comparator.<JSONObject>comparingInt(o -> -followers(o.getIntValue("id"))).thenComparing(byId);
        }
        return byId;
    }

    private static boolean anyIn(List<String> wanted, JSONArray have) {
        if (have != null) {
            for (Object h : have) {
                if (wanted.contains(String.valueOf(h))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The organisation's newest content (contents whose author_info.merchant.id is the organisation), or null. */
    private static JSONObject lastPost(int orgId) {
        JSONObject last = null;
        for (JSONObject c : Store.rows("contents")) {
            JSONObject author = c.getJSONObject("author_info");
            JSONObject merchant = author == null ? null : author.getJSONObject("merchant");
            if (merchant != null && merchant.getIntValue("id") == orgId
                    && (last == null || c.getString("publish_at").compareTo(last.getString("publish_at")) > 0)) {
                last = c;
            }
        }
        return last;
    }
}
