package com.cylario.software.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylario.software.entity.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String root;
    private volatile String seenQuery;
    private volatile String seenAuth;
    private volatile String seenBody;
    private final CountDownLatch handled = new CountDownLatch(1);

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenQuery = exchange.getRequestURI().getQuery();
            seenAuth = exchange.getRequestHeaders().getFirst("Authorization");
            seenBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"code\":100000}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            handled.countDown();
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        User.setInstance(null);
    }

    /** 回调投递到主线程：请求返回前、主线程空闲前都不会调用 */
    private static class Recorder extends OkHttpCallback {
        final CountDownLatch posted = new CountDownLatch(1);
        volatile String response;
        volatile Exception failure;
        volatile Thread thread;

        Recorder() {
            super(null);
        }

        @Override
        public void onFailure(Call call, Exception e) {
            failure = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onResponse(Call call, String body) {
            response = body;
            thread = Thread.currentThread();
        }
    }

    private static void awaitMain(Recorder cb) throws InterruptedException {
        // 等请求结束，再让主线程执行投递的回调
        for (int i = 0; i < 100 && cb.thread == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void get_sendsLiteralKeysAndBearer_deliversAnyStatusOnMainThread() throws Exception {
        User user = new User();
        user.setToken("tok1");
        User.setInstance(user);
        Map<String, String> params = new HashMap<>();
        params.put("user_ids[0]", "7");
        Recorder cb = new Recorder();
        OkHttpUtils.get(root + "/api/x", params, cb);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertNull(cb.response);
        awaitMain(cb);
        assertEquals("{\"code\":100000}", cb.response);
        assertEquals(Looper.getMainLooper().getThread(), cb.thread);
        assertEquals("user_ids[0]=7", seenQuery);
        assertEquals("Bearer tok1", seenAuth);
    }

    @Test
    public void post_formWithoutUser_hasNoAuthorization() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id[0]", "3");
        Recorder cb = new Recorder();
        OkHttpUtils.post(root + "/api/like", params, cb);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        awaitMain(cb);
        assertNotNull(cb.response);
        assertNull(seenAuth);
        assertEquals("id%5B0%5D=3", seenBody);
    }

    @Test
    public void get_nullParamsAndTransportError_callOnFailure() throws Exception {
        server.stop(0);
        Recorder cb = new Recorder();
        OkHttpUtils.get(root + "/api/x", null, cb);
        awaitMain(cb);
        assertNotNull(cb.failure);
        assertEquals(Looper.getMainLooper().getThread(), cb.thread);
    }
}
