/*
 * Exercises StubServer directly over HttpURLConnection, without Robolectric. The server starts
 * once for the class and reset restores its seed before each test. call sends a request with an
 * optional bearer token and form body, requires HTTP 200 and parses the JSON reply. Refusals come
 * back in the JSON "code" field and not as an HTTP status, so the tests assert on code. They cover
 * paging of a filtered organisation list and who may update circle 201.
 */
package com.cylario.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubServerTest {
    private static String root;

    @BeforeClass
    public static void startServer() {
        // The returned root is prefixed to every request path in call.
        root = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void resetSeed() {
        StubServer.reset();
    }

    private static JSONObject call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(root + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        // The form is written as UTF-8 before getResponseCode sends the request; the Content-Type
        // marks it as url-encoded.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test, even for refused requests, because the stub
        // reports refusal only in code.
        assertEquals(200, c.getResponseCode());
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static JSONObject orgPage(int page) throws Exception {
        // The filter is fixed: city 330100, type 1, order_by 3, groups[0]=g1 (encoded as
        // groups%5B0%5D) and page_size 2. Only the page number varies.
        JSONObject r = call("GET", "/api/organizations?city_code=330100&type=1&order_by=3&page_size=2&groups%5B0%5D=g1&page=" + page, "tok-1", null);
        assertEquals(100000, r.getIntValue("code"));
        return r.getJSONObject("data");
    }

    @Test
    public void organisationsArePagedOverTheFilteredList() throws Exception {
        JSONObject first = orgPage(1);
        // 5 matching items at 2 per page give last_page 3, and page 1 ends at item 2. Page 3 holds
        // item 5 alone, with "to" 5. Page 4 is empty, has no "to", and still reports total 5.
        assertEquals(5, first.getIntValue("total"));
        assertEquals(3, first.getIntValue("last_page"));
        assertEquals(2, first.getIntValue("to"));
        JSONArray items = first.getJSONArray("data");
        assertEquals(2, items.size());
        assertEquals(101, items.getJSONObject(0).getIntValue("id"));
        // The seed has the tok-1 user following the second organisation on the first page.
        assertEquals(1, items.getJSONObject(1).getIntValue("is_follow"));

        JSONObject last = orgPage(3);
        assertEquals(1, last.getJSONArray("data").size());
        assertEquals(105, last.getJSONArray("data").getJSONObject(0).getIntValue("id"));
        assertEquals(5, last.getIntValue("to"));

        JSONObject past = orgPage(4);
        assertEquals(0, past.getJSONArray("data").size());
        assertNull(past.get("to"));
        assertEquals(5, past.getIntValue("total"));
    }

    @Test
    public void ownerUpdatesCircleAndOthersAreRefused() throws Exception {
        String name = URLEncoder.encode("新摄影", "UTF-8");
        // The owner's PUT changes name and entry_type together, and the GET that follows shows
        // both changes plus is_super 1 for tok-1.
        JSONObject put = call("PUT", "/api/circles/201", "tok-1", "name=" + name + "&entry_type=2");
        assertEquals(100000, put.getIntValue("code"));
        assertEquals("新摄影", put.getJSONObject("data").getString("name"));

        JSONObject info = call("GET", "/api/circle/201/info", "tok-1", null).getJSONObject("data");
        assertEquals("新摄影", info.getString("name"));
        assertEquals(2, info.getIntValue("entry_type"));
        assertEquals(1, info.getIntValue("is_super"));

        // The test expects code 100403 for another user's token, 100401 for no token, and 100001
        // for a six-character name. After these refusals an unauthenticated read still shows the
        // owner's name.
        assertEquals(100403, call("PUT", "/api/circles/201", "tok-3", "name=x").getIntValue("code"));
        assertEquals(100401, call("PUT", "/api/circles/201", null, "name=x").getIntValue("code"));
        assertEquals(100001, call("PUT", "/api/circles/201", "tok-1", "name=" + URLEncoder.encode("六个字的名字", "UTF-8")).getIntValue("code"));
        assertEquals("新摄影", call("GET", "/api/circle/201/info", null, null).getJSONObject("data").getString("name"));
    }
}
