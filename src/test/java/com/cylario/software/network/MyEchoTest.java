/*
 * Starts a local socket.io server on a free port and drives MyEcho against it. The server's
 * subscribe handler puts the client into a room named after the channel, and the server's
 * broadcasts then stand in for Echo events. The test expects three things: listen and
 * privateChannel(...).listen each cause a subscribe, a broadcast reaches a listener only when both
 * event name and channel match, and leave stops delivery. Connecting after the server is stopped
 * must fire the failure callback. until polls server-side room membership, since subscribe and
 * unsubscribe arrive asynchronously.
 */
package com.cylario.software.network;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import net.mrbin99.laravelechoandroid.EchoOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/** MyEcho against a socket.io server that keeps Laravel Echo Server's channel rules. */
@RunWith(RobolectricTestRunner.class)
public class MyEchoTest {

    @Test
    public void channelsGetTheirBroadcastsUntilLeftAndAFailedConnectIsReported() throws Exception {
        int port;
        // Port 0 asks the OS for a free port, and the socket is closed straight away so the
        // socket.io server can bind that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketIOServer server = new SocketIOServer(config);
        // a private channel is joined only with the auth headers
        server.addEventListener("subscribe", Map.class, (client, data, ack) -> {
            String channel = (String) data.get("channel");
            Map<?, ?> headers = (Map<?, ?>) ((Map<?, ?>) data.get("auth")).get("headers");
            if (!channel.startsWith("private-") || "Bearer tok-6".equals(headers.get("Authorization"))) {
                client.joinRoom(channel);
            }
            ack.sendAckData();
        });
        // Unsubscribe sends no ack, so the test learns of a leave only by polling the room.
        server.addEventListener("unsubscribe", Map.class, (client, data, ack) -> client.leaveRoom((String) data.get("channel")));
        server.start();
        EchoOptions options = new EchoOptions();
        options.host = "http://127.0.0.1:" + port;
        // This header must reach the server inside the subscribe payload's auth.headers for the
        // private-channel check above to admit the client.
        options.headers.put("Authorization", "Bearer tok-6");
        MyEcho echo = new MyEcho(options);
        try {
            CountDownLatch connected = new CountDownLatch(1);
            // The first callback serves as the connect callback and the second as the failure
            // callback, as the offline connect below also shows.
            echo.connect(args -> connected.countDown(), args -> { });
            assertTrue(connected.await(10, SECONDS));
            BlockingQueue<String> got = new LinkedBlockingQueue<>();
            // Broadcasts are sent with arguments (channel, message), so each listener records
            // "channel message".
            echo.listen("room.301", "RoomMessage", args -> got.add(args[0] + " " + args[1]));
            // The server only ever sees "private-user.6", so privateChannel is expected to add
            // that prefix to "user.6".
            echo.privateChannel("user.6").listen("Notice", args -> got.add(args[0] + " " + args[1]));
            // Waits until each room holds one client, because sending before the joins land would
            // reach nobody.
            until(() -> server.getRoomOperations("room.301").getClients().size() == 1
                    && server.getRoomOperations("private-user.6").getClients().size() == 1);

            // Events go out as "App.Events.RoomMessage" and "App.Events.Notice", while listeners
            // register the short names, so MyEcho has to match the namespaced form.
            server.getRoomOperations("room.301").sendEvent("App.Events.RoomMessage", "room.301", "hi");
            server.getRoomOperations("private-user.6").sendEvent("App.Events.Notice", "private-user.6", "psst");
            // Goes to every connected client with channel room.302, and nothing listens there, so
            // the 500 ms poll below must stay empty.
            server.getBroadcastOperations().sendEvent("App.Events.RoomMessage", "room.302", "elsewhere");
            assertEquals("room.301 hi", got.poll(5, SECONDS));
            assertEquals("private-user.6 psst", got.poll(5, SECONDS));
            assertNull(got.poll(500, MILLISECONDS));

            // After the room empties, the late event is broadcast to all clients, so the client
            // still receives it raw. The empty poll therefore shows that MyEcho itself dropped the
            // room.301 listener.
            echo.leave("room.301");
            until(() -> server.getRoomOperations("room.301").getClients().isEmpty());
            server.getBroadcastOperations().sendEvent("App.Events.RoomMessage", "room.301", "late");
            assertNull(got.poll(500, MILLISECONDS));
        } finally {
            // Runs even when an assertion fails, so the socket and server threads do not outlive
            // the test.
            echo.disconnect();
            server.stop();
        }

        CountDownLatch failed = new CountDownLatch(1);
        // Reuses options that still point at the stopped server's port, so the connect has to fail
        // within 10 s.
        MyEcho offline = new MyEcho(options);
        offline.connect(args -> { }, args -> failed.countDown());
        assertTrue(failed.await(10, SECONDS));
        offline.disconnect();
    }

    /**
     * Polls up to 200 times at 25 ms each, about 5 s in total, then asserts once more so that a
     * timeout fails the test instead of passing silently.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
