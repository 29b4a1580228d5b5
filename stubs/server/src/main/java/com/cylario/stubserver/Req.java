package com.cylario.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: path groups, parameters (query, form or JSON body), bracketed arrays and the signed-in user. */
public class Req {
    private static final Pattern BRACKET = Pattern.compile("^(.+)\\[(\\d*)\\]$");

    public final HttpExchange ex;
    public final String method;
    public final String path;
    public final byte[] body;
    /** The JSON body, or null when the request has none. */
    public final JSONObject json;
    public final Map<String, String> params = new HashMap<>();
    private final Map<String, TreeMap<Integer, String>> arrays = new HashMap<>();
    public final JSONObject user;
    Matcher match;
    /** Message of a successful reply; "ok" unless the route sets another. */
    public String msg = "ok";

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        path = ex.getRequestURI().getPath();
        body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("application/json") && !text.isBlank()) {
            json = JSON.parseObject(text);
            for (Map.Entry<String, Object> e : json.entrySet()) {
                if (e.getValue() != null && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        } else {
            json = null;
            if (type.contains("x-www-form-urlencoded")) {
                parseForm(text);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Integer uid = auth != null && auth.startsWith("Bearer ") ? Store.tokens.get(auth.substring(7).trim()) : null;
        user = uid == null ? null : Store.byId("users", uid);
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
            Matcher m = BRACKET.matcher(key);
            if (m.matches()) {
                TreeMap<Integer, String> arr = arrays.computeIfAbsent(m.group(1), k -> new TreeMap<>());
                arr.put(m.group(2).isEmpty() ? arr.size() : Integer.parseInt(m.group(2)), value);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Path group i of the route's pattern. */
    public String path(int i) {
        return match.group(i);
    }

    public int pathInt(int i) {
        return Integer.parseInt(match.group(i));
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** An int parameter; a missing one gives def, a malformed one 100001. */
    public int integer(String name, int def) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(name + " must be a number");
        }
    }

    /** An int parameter that must be present. */
    public int integer(String name) {
        if (str(name, null) == null) {
            throw ApiError.bad(name + " is required");
        }
        return integer(name, 0);
    }

    /** {@code name[0], name[1]…} ordered by index, or a JSON array {@code name}; empty when absent. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        if (json != null && json.get(name) instanceof JSONArray) {
            for (Object o : json.getJSONArray(name)) {
                out.add(String.valueOf(o));
            }
        } else if (arrays.containsKey(name)) {
            out.addAll(arrays.get(name).values());
        }
        return out;
    }

    /** The signed-in user, or 100401. */
    public JSONObject needUser() {
        if (user == null) {
            throw new ApiError(ApiError.SIGN_IN, "sign-in needed");
        }
        return user;
    }

    public int userId() {
        return user == null ? 0 : user.getIntValue("id");
    }
}
