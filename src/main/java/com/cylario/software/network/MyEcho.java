/*
 * Wraps one MySocketIOConnector built from the given EchoOptions and forwards each call to it.
 * Connecting, event handlers, channel subscriptions and leaving all go through that connector. The
 * no-argument constructor uses default EchoOptions.
 */
package com.cylario.software.network;

import android.util.Log;

import net.mrbin99.laravelechoandroid.EchoCallback;
import net.mrbin99.laravelechoandroid.EchoOptions;

public final class MyEcho {
    private MySocketIOConnector connector;

    public MyEcho() {
        this(new EchoOptions());
    }

    public MyEcho(EchoOptions options) {
        this.connector = new MySocketIOConnector(options);
    }

    /**
     * The arguments are handed to the connector unchanged.
     */
    public void send(Object... args) {
        this.connector.send(args);
    }

    public void connect(EchoCallback success, EchoCallback error) {
        this.connector.connect(success, error);
    }

    public void on(String eventName, EchoCallback callback) {
        this.connector.on(eventName, callback);
    }

    public void off(String eventName) {
        this.connector.off(eventName);
    }

    /**
     * Returns the channel object the connector gives back, so later calls can be made on that
     * channel.
     */
    public MySocketIOChannel listen(String channel, String event, EchoCallback callback) {
        return this.connector.listen(channel, event, callback);
    }

    public MySocketIOChannel channel(String channel) {
        return this.connector.channel(channel);
    }

    public MySocketIOPrivateChannel privateChannel(String channel) {
        return this.connector.privateChannel(channel);
    }

    public MySocketIOPresenceChannel presenceChannel(String channel) {
        return this.connector.presenceChannel(channel);
    }

    public void leave(String channel) {
        this.connector.leave(channel);
    }

    public boolean isConnected() {
        return this.connector.isConnected();
    }

    /**
     * Exceptions from the connector are logged and do not reach the caller.
     */
    public void disconnect() {
        try {
            this.connector.disconnect();
        } catch (Exception e) {
            Log.e("test", e.toString());
        }
    }
}
