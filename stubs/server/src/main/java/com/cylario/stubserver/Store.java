package com.cylario.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

/**
 * The in-memory data. Every seed file {@code seed/*.json} is an object whose keys name tables (arrays of records
 * with an {@code id}) or single objects; all files are merged into one map. {@code {root}} in the seed becomes the
 * server's root URL.
 */
public final class Store {
    private static final Map<String, Object> data = new HashMap<>();
    private static final Map<String, Integer> counters = new HashMap<>();
    /** token -> user id: the seed users' tokens and the ones issued by login. */
    public static final Map<String, Integer> tokens = new HashMap<>();
    /** Scratch state of the routes (SMS codes and the like), cleared by reset. */
    public static final Map<String, Object> state = new HashMap<>();
    public static String root = "";

    private Store() {
    }

    static synchronized void load(String rootUrl) {
        root = rootUrl;
        data.clear();
        counters.clear();
        tokens.clear();
        state.clear();
        for (String name : seedFiles()) {
            String text = resourceText("seed/" + name).replace("{root}", rootUrl);
            data.putAll(JSON.parseObject(text, Feature.OrderedField));
        }
        for (Object u : table("users")) {
            JSONObject user = (JSONObject) u;
            if (user.getString("token") != null) {
                tokens.put(user.getString("token"), user.getIntValue("id"));
            }
        }
    }

    /** A table; an empty one is created when no seed file has it. */
    public static JSONArray table(String name) {
        Object t = data.get(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return (JSONArray) t;
    }

    /** A single seeded object, e.g. "station". */
    public static JSONObject object(String name) {
        Object o = data.get(name);
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    public static List<JSONObject> rows(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    public static JSONObject find(String table, String key, Object value) {
        for (JSONObject row : rows(table)) {
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public static JSONObject byId(String table, Object id) {
        return find(table, "id", id);
    }

    /** Next id of a table: one past the highest id seen (seeded or issued). */
    public static synchronized int nextId(String name) {
        int next = counters.computeIfAbsent(name, n -> {
            int max = 0;
            for (JSONObject row : rows(n)) {
                max = Math.max(max, row.getIntValue("id"));
            }
            return max;
        }) + 1;
        counters.put(name, next);
        return next;
    }

    /** Adds a record under a new id (put first); returns the stored record. */
    public static JSONObject insert(String name, JSONObject row) {
        JSONObject stored = new JSONObject(true);
        stored.put("id", nextId(name));
        stored.putAll(row);
        table(name).add(stored);
        return stored;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static InputStream resource(String path) {
        return Store.class.getClassLoader().getResourceAsStream(path);
    }

    private static String resourceText(String path) {
        try (InputStream in = resource(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The *.json names under seed/, from a directory or a jar on the class path. */
    private static List<String> seedFiles() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> dirs = Store.class.getClassLoader().getResources("seed");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String f : files == null ? new String[0] : files) {
                        if (f.endsWith(".json")) {
                            names.add(f);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.matches("seed/[^/]+\\.json")) {
                            names.add(n.substring(5));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list seed files", e);
        }
        names.sort(null);
        return names;
    }
}
