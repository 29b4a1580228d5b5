package com.cylario.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub backend: routes (method + path regex + handler) over the in-memory {@link Store}.
 * Each area registers its routes in its own class; add one line to {@link #registerAll()}.
 */
public final class StubServer {
    /** A route's work: returns the reply's data (wrapped in the envelope) or a {@link Raw} reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply outside the envelope: static files, web pages, SDK protocols. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private static final List<Route> routes = new ArrayList<>();
    private static HttpServer server;
    private static String root;

    static {
        registerAll();
    }

    private StubServer() {
    }

    private static void registerAll() {
        AuthRoutes.register();
        CircleRoutes.register();
        OrgRoutes.register();
        MiscRoutes.register();
        DetailRoutes.register();
        TvRadioRoutes.register();
        AccountRoutes.register();
        LiveRoutes.register();
        HomeRoutes.register();
    }

    /** Adds a route; the first route whose method and whole path match handles the request. */
    public static void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    /** Starts the server on 127.0.0.1 (port 0 = ephemeral) with a fresh seed; returns the root URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            return root;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        Store.load(root);
        server.createContext("/", StubServer::serve);
        server.start();
        return root;
    }

    /** Stops outside the lock: a request still being served needs it to finish. */
    public static void stop() {
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** Reloads the seed: every change since the start is forgotten. */
    public static synchronized void reset() {
        Store.load(root);
    }

    public static String root() {
        return root;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Object out;
        String msg = "ok";
        try {
            synchronized (StubServer.class) {
                Req r = new Req(ex);
                out = dispatch(r);
                msg = r.msg;
            }
        } catch (ApiError e) {
            out = e;
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw;
        if (out instanceof Raw) {
            raw = (Raw) out;
        } else {
            JSONObject env = new JSONObject(true);
            if (out instanceof ApiError) {
                env.put("code", ((ApiError) out).code);
                env.put("msg", ((ApiError) out).getMessage());
            } else {
                env.put("code", 100000);
                env.put("msg", msg);
                env.put("data", out);
            }
            String text = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            raw = new Raw(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head || raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) {
                os.write(raw.bytes);
            }
        }
    }

    private static Object dispatch(Req r) throws Exception {
        String method = "HEAD".equals(r.method) ? "GET" : r.method;
        for (Route route : routes) {
            if (route.method.equals(method)) {
                Matcher m = route.pattern.matcher(r.path);
                if (m.matches()) {
                    r.match = m;
                    return route.handler.handle(r);
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "no route " + r.method + " " + r.path);
    }

    /** Laravel paginator over a whole list: page p (from 1) of size n. */
    public static JSONObject page(List<?> all, int p, int n) {
        p = Math.max(1, p);
        n = Math.max(1, n);
        int total = all.size();
        int from = (p - 1) * n;
        boolean any = from < total;
        JSONObject page = new JSONObject(true);
        page.put("current_page", p);
        page.put("per_page", n);
        page.put("total", total);
        page.put("last_page", Math.max(1, (total + n - 1) / n));
        page.put("from", any ? from + 1 : null);
        page.put("to", any ? Math.min(p * n, total) : null);
        page.put("data", any ? new ArrayList<>(all.subList(from, Math.min(from + n, total))) : new ArrayList<>());
        return page;
    }

    /** Paginator from the request's {@code page} and {@code page_size} parameters. */
    public static JSONObject page(List<?> all, Req r, int defaultSize) {
        return page(all, r.integer("page", 1), r.integer("page_size", defaultSize));
    }

    public static void main(String[] args) {
        int port = 18080;
        for (int i = 0; i < args.length - 1; i++) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            }
        }
        System.out.println("Stub server at " + start(port));
    }
}
