package com.cylario.software.network;

import net.mrbin99.laravelechoandroid.EchoOptions;

import io.socket.client.Socket;

/** A private Echo channel ("private-" + name). */
public class MySocketIOPrivateChannel extends MySocketIOChannel {
    public MySocketIOPrivateChannel(Socket socket, String name, EchoOptions options) {
        super(socket, name, options);
    }
}
