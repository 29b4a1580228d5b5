/*
 * Stand-in for laravel-echo-android (net.mrbin99.laravelechoandroid.EchoOptions), which no registry
 * serves: the connection options of an Echo client.
 */
package net.mrbin99.laravelechoandroid;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class EchoOptions {
    public String host = "http://localhost:6001";
    public String authEndpoint = "/broadcasting/auth";
    public String eventNamespace = "App.Events";
    public Map<String, String> headers = new HashMap<>();

    public EchoOptions() {
    }

    /** The auth object sent with a channel subscription: {"headers":{...}}. */
    public JSONObject getAuth() throws Exception {
        JSONObject auth = new JSONObject();
        JSONObject h = new JSONObject();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            h.put(e.getKey(), e.getValue());
        }
        auth.put("headers", h);
        return auth;
    }
}
