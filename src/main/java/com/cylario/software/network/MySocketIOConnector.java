package com.cylario.software.network;

import android.util.Log;

import net.mrbin99.laravelechoandroid.EchoCallback;
import net.mrbin99.laravelechoandroid.EchoOptions;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import io.socket.client.IO;
import io.socket.client.Socket;

/** A Laravel Echo connection over socket.io to options.host, with its subscribed channels. */
public class MySocketIOConnector {
    private final EchoOptions options;
    private final Socket socket;
    private final Map<String, MySocketIOChannel> channels = new HashMap<>();

    public MySocketIOConnector(EchoOptions options) {
        this.options = options;
        try {
            socket = IO.socket(options.host);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("bad host " + options.host, e);
        }
    }

    public void send(Object... args) {
        socket.send(args);
    }

    public void connect(EchoCallback success, EchoCallback error) {
        socket.on(Socket.EVENT_CONNECT, success);
        socket.on(Socket.EVENT_CONNECT_ERROR, error);
        socket.connect();
    }

    public void on(String event, EchoCallback callback) {
        socket.on(event, callback);
    }

    public void off(String event) {
        socket.off(event);
    }

    public MySocketIOChannel listen(String channel, String event, EchoCallback callback) {
        return channel(channel).listen(event, callback);
    }

    public MySocketIOChannel channel(String channel) {
        return subscribe(channel, new MySocketIOChannel(socket, channel, options));
    }

    public MySocketIOPrivateChannel privateChannel(String channel) {
        String name = "private-" + channel;
        return (MySocketIOPrivateChannel) subscribe(name, new MySocketIOPrivateChannel(socket, name, options));
    }

    public MySocketIOPresenceChannel presenceChannel(String channel) {
        String name = "presence-" + channel;
        return (MySocketIOPresenceChannel) subscribe(name, new MySocketIOPresenceChannel(socket, name, options));
    }

    private MySocketIOChannel subscribe(String name, MySocketIOChannel fresh) {
        MySocketIOChannel existing = channels.get(name);
        if (existing != null) {
            return existing;
        }
        try {
            fresh.subscribe(args -> Log.d("MySocketIOConnector", "subscribed " + name));
        } catch (Exception e) {
            Log.e("MySocketIOConnector", "subscribe " + name, e);
        }
        channels.put(name, fresh);
        return fresh;
    }

    public void leave(String channel) {
        for (String name : new String[]{channel, "private-" + channel, "presence-" + channel}) {
            MySocketIOChannel c = channels.remove(name);
            if (c != null) {
                try {
                    c.unsubscribe();
                } catch (Exception e) {
                    Log.e("MySocketIOConnector", "leave " + name, e);
                }
            }
        }
    }

    public boolean isConnected() {
        return socket.connected();
    }

    public void disconnect() {
        for (String name : channels.keySet().toArray(new String[0])) {
            leave(name);
        }
        socket.disconnect();
    }
}
