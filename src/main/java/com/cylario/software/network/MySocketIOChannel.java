package com.cylario.software.network;

import net.mrbin99.laravelechoandroid.EchoCallback;
import net.mrbin99.laravelechoandroid.EchoOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.socket.client.Socket;

/**
 * A Laravel Echo channel on a socket.io connection: subscribes with the options' auth, and passes
 * on the events broadcast to this channel (namespaced unless the name starts with "." or "\").
 */
public class MySocketIOChannel {
    protected final Socket socket;
    protected final String name;
    protected final EchoOptions options;
    private final List<String> events = new ArrayList<>();

    public MySocketIOChannel(Socket socket, String name, EchoOptions options) {
        this.socket = socket;
        this.name = name;
        this.options = options;
    }

    void subscribe(EchoCallback callback) throws Exception {
        JSONObject data = new JSONObject();
        data.put("channel", name);
        data.put("auth", options.getAuth());
        socket.emit("subscribe", new Object[]{data}, callback);
    }

    void unsubscribe() throws Exception {
        for (String event : events) {
            socket.off(event);
        }
        events.clear();
        JSONObject data = new JSONObject();
        data.put("channel", name);
        data.put("auth", options.getAuth());
        socket.emit("unsubscribe", data);
    }

    public MySocketIOChannel listen(String event, EchoCallback callback) {
        String full = format(event);
        events.add(full);
        socket.on(full, args -> {
            if (args.length > 0 && name.equals(String.valueOf(args[0]))) {
                callback.call(args);
            }
        });
        return this;
    }

    private String format(String event) {
        if (event.startsWith(".") || event.startsWith("\\")) {
            return event.substring(1);
        }
        return options.eventNamespace == null || options.eventNamespace.isEmpty() ? event : options.eventNamespace + "." + event;
    }
}
