package com.cylario.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URLConnection;

/** Station settings, the service groups of the 服务 tab and the static files under seed/static/. */
final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register() {
        StubServer.route("GET", "/api/settings/radio_tv", MiscRoutes::radioTv);
        StubServer.route("GET", "/api/services", r -> Store.rows("services"));
        StubServer.route("GET", "/static/([\\w.-]+(?:/[\\w.-]+)*)", MiscRoutes::staticFile);
    }

    private static Object radioTv(Req r) {
        JSONObject station = Store.object("station");
        JSONObject out = new JSONObject(true);
        out.put("OpenTV", station.getIntValue("OpenTV"));
        out.put("OpenRadio", station.getIntValue("OpenRadio"));
        return out;
    }

    private static Object staticFile(Req r) throws Exception {
        String name = r.path(1);
        if (name.contains("..")) {
            throw ApiError.notFound(name);
        }
        try (InputStream in = Store.resource("seed/static/" + name)) {
            if (in == null) {
                return new StubServer.Raw(404, "text/plain", "not found".getBytes());
            }
            String type = URLConnection.guessContentTypeFromName(name);
            return new StubServer.Raw(200, type == null ? "application/octet-stream" : type, in.readAllBytes());
        }
    }
}
