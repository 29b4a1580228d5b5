/*
 * Stand-in for laravel-echo-android (net.mrbin99.laravelechoandroid.EchoCallback), which no
 * registry serves: one callback for socket.io events and acknowledgements.
 */
package net.mrbin99.laravelechoandroid;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

public interface EchoCallback extends Emitter.Listener, Ack {
}
