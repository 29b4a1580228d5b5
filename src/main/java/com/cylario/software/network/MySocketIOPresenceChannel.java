package com.cylario.software.network;

import net.mrbin99.laravelechoandroid.EchoOptions;

import io.socket.client.Socket;

/** A presence Echo channel ("presence-" + name). */
public class MySocketIOPresenceChannel extends MySocketIOPrivateChannel {
    public MySocketIOPresenceChannel(Socket socket, String name, EchoOptions options) {
        super(socket, name, options);
    }
}
