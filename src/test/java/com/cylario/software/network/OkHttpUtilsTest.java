/*
 * Runs OkHttpUtils get, post (form map and raw JSON string), put and delete against StubServer.
 * Before each test ServerInfo gets the stub's root and the seed data is reset. Each request
 * reports to a Reply, which keeps the parsed body or the exception plus the thread that delivered
 * it, and await pumps the Robolectric main looper until something arrives. The tests expect
 * delivery on the main thread, and only after the request call returns. They also check that
 * signing in through User.setInstance changes the server's answers, and that a stopped server
 * reaches onFailure.
 */
package com.cylario.software.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /** Records the one reply of a request and the thread it came on. */
    static class Reply extends OkHttpCallback {
        /**
         * body stays null unless onResponse runs, and failure stays null unless onFailure runs;
         * thread is set by either one and is what await waits on.
         */
        JSONObject body;
        Exception failure;
        Thread thread;

        Reply() {
            super(null);
        }

        @Override
        public void onFailure(Call call, Exception e) {
            failure = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onResponse(Call call, String response) {
            body = JSONObject.parseObject(response);
            thread = Thread.currentThread();
        }

        /**
         * Sleeps 25 ms and then idles the main looper, up to 200 rounds (about 5 s), so callbacks
         * posted from the network thread get to run. It returns this so a test can chain straight
         * into body.
         */
        Reply await() throws InterruptedException {
            for (int i = 0; i < 200 && thread == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no reply", thread);
            return this;
        }
    }

    @Before
    public void setUp() {
        // reset restores the seed data, so follows and member removals made in one test are not
        // seen by the next.
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
    }

    @After
    public void tearDown() {
        // Clears the signed-in user so later tests start out anonymous.
        User.setInstance(null);
        StubServer.stop();
    }

    private static void signIn(int id, String token) {
        User user = new User();
        user.setId(id);
        user.setToken(token);
        User.setInstance(user);
    }

    /**
     * Pairs the varargs as key, value, key, value. An odd count throws
     * ArrayIndexOutOfBoundsException when it reads the value for the last key.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void getDeliversOnTheMainThreadAfterTheCallReturns() throws Exception {
        Reply reply = new Reply();
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.getRadioAndTvSetting, null, reply);
        // Checked right after get returns: a null thread shows the callback was not run inline.
        assertNull(reply.thread);
        reply.await();
        // The thread is idled only by await, so the reply must have been posted to the main
        // looper.
        assertSame(Looper.getMainLooper().getThread(), reply.thread);
        assertEquals(100000, reply.body.getIntValue("code"));
        assertEquals(1, reply.body.getJSONObject("data").getIntValue("OpenTV"));

        Reply page = new Reply();
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.getCityAnchors,
                params("city_code", "330100", "type", "1", "page", "2", "page_size", "2"), page);
        assertEquals(2, page.await().body.getJSONObject("data").getIntValue("current_page"));
    }

    @Test
    public void postPutAndDeleteCarryTheirParametersAndTheSignedInUser() throws Exception {
        Reply anonymous = new Reply();
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.attention, params("id", "101", "type", "1"), anonymous);
        // With no signed-in user the stub answers 100401. After signIn(1, "tok-1") the same post
        // returns is_follow 1, so the user's credentials must be sent.
        assertEquals(100401, anonymous.await().body.getIntValue("code"));

        signIn(1, "tok-1");
        Reply follow = new Reply();
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.attention, params("id", "101", "type", "1"), follow);
        assertEquals(1, follow.await().body.getJSONObject("data").getIntValue("is_follow"));

        Reply json = new Reply();
        // The String overload sends the raw JSON text as the body instead of form fields.
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.circlePost,
                "{\"content\":\"hello\",\"category_id\":201}", json);
        assertEquals(100000, json.await().body.getIntValue("code"));

        Reply put = new Reply();
        // The non-ASCII name echoed back shows the form value survives encoding on the way to the
        // server and back.
        OkHttpUtils.put(ServerInfo.serviceIP + ServerInfo.CircleChange + 201, params("name", "新名字"), put);
        assertEquals("新名字", put.await().body.getJSONObject("data").getString("name"));

        Reply delete = new Reply();
        OkHttpUtils.delete(ServerInfo.serviceIP + ServerInfo.Circle + 11 + "/member/info",
                params("user_ids[0]", "3"), delete);
        // The first delete returns 100000, and the identical second one returns 100001, because
        // the first already changed the stub's state.
        assertEquals(100000, delete.await().body.getIntValue("code"));
        Reply again = new Reply();
        OkHttpUtils.delete(ServerInfo.serviceIP + ServerInfo.Circle + 11 + "/member/info",
                params("user_ids[0]", "3"), again);
        assertEquals(100001, again.await().body.getIntValue("code"));
    }

    @Test
    public void aDeadServerReachesOnFailure() throws Exception {
        // With the server stopped the get fails. The failure still arrives on the main thread, and
        // body stays null because onResponse never ran.
        StubServer.stop();
        Reply reply = new Reply();
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.getRadioAndTvSetting, null, reply);
        assertNotNull(reply.await().failure);
        assertSame(Looper.getMainLooper().getThread(), reply.thread);
        assertNull(reply.body);
    }
}
