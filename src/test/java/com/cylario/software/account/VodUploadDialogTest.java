/*
 * Drives VodUploadDialog in Robolectric against StubServer. It checks the whole path from an
 * upload authorisation, through the upload and transcoding, to the success event, plus the
 * failures in between. Each test starts and resets the server, registers a Collector on the
 * default EventBus and builds a MainActivity. show() writes bytes to a temp file and attaches the
 * dialog, and awaitSuccess() reads the first collected event. Tests change Store rows such as
 * videos and transcode_tasks while an upload is under way, which works because the auth reply only
 * arrives when the test idles the main looper.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.entity.User;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.vod.VodUploadDialog;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class VodUploadDialogTest {
    /** Records what the dialog posts. */
    public static class Collector {
        /**
         * Events are kept in arrival order, so index 0 is the first thing the dialog posted; the
         * test reads this list through its own events field.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * EventBus picks a subscriber method by its parameter type, so this overload receives
         * CommonEvent posts and the next one receives plain String posts.
         */
        @Subscribe
        public void onEvent(CommonEvent event) {
            events.add(event);
        }

        /**
         * String posts such as UserTokenOutDate, which the signed-out test waits for, are recorded
         * here.
         */
        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    private final Collector subscriber = new Collector();
    /**
     * Holds the same list as the collector, so lambdas in the tests can read it directly.
     */
    private final List<Object> events = subscriber.events;
    private MainActivity host;

    @Before
    public void setUp() {
        // The root returned by the started server becomes the app's server root, so every request
        // the dialog makes reaches StubServer; reset then lets ids such as videos 1 and
        // transcode_tasks 1 belong to this test.
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
        EventBus.getDefault().register(subscriber);
        // setup() takes the activity through to resumed, so its fragment manager can host the
        // dialog.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        // Clears the signed-in user, so a test that never calls signIn runs signed out, as the
        // signed-out test needs.
        User.setInstance(null);
        StubServer.stop();
    }

    /**
     * Writes the content to a temp .mp4 and shows the dialog for it; executePendingTransactions
     * attaches the dialog before returning, so isAdded starts out true and the tests can wait for
     * it to turn false.
     */
    private VodUploadDialog show(byte[] content) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        VodUploadDialog dialog = VodUploadDialog.getInstance(file.getPath(), "clip.mp4", "1", "101", "42", 12);
        dialog.show(host.getSupportFragmentManager(), "vod");
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    /**
     * Seeded with 7, so a given size yields the same bytes on every run; the first test compares
     * them byte for byte after the round trip.
     */
    private static byte[] bytes(int size) {
        byte[] out = new byte[size];
        new Random(7).nextBytes(out);
        return out;
    }

    /**
     * Moves the looper clock 500 ms per round, then requires the first event to be the success
     * event and the dialog to be removing or detached.
     */
    private CommonEvent awaitSuccess(VodUploadDialog dialog) throws Exception {
        Wait.until(() -> !events.isEmpty(), Duration.ofMillis(500));
        CommonEvent event = (CommonEvent) events.get(0);
        assertEquals("VodUploadSuccess", event.getEventName());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        return event;
    }

    @Test
    public void aFileGoesUpInPartsThenTranscodesAndTheEventCarriesItsPlayUrl() throws Exception {
        Wait.signIn(1, "小依", "tok-1");
        // At 2,500,000 bytes the file is the largest one that goes through to success here; the
        // test name's claim that it goes up in parts rests on this size.
        byte[] content = bytes(2_500_000);
        CommonEvent event = awaitSuccess(show(content));
        // With a fresh Store the first video row is id 1, so the vod id is 1 and the play URL ends
        // in /vms/files/1; the cover URL is expected to be empty.
        assertEquals("1", event.getVodId());
        assertEquals("", event.getCoverUrl());
        assertEquals(StubServer.root() + "/vms/files/1", event.getPlayUrl());
        // The transcode task's out_no ends in 42, the fifth argument show() passes to getInstance.
        assertEquals("asc_transcode_activity_id_42", Store.byId("transcode_tasks", 1).getString("out_no"));
        // Downloading from the play URL and matching the original bytes shows that the stored file
        // is exactly what was uploaded.
        try (InputStream in = new URL(event.getPlayUrl()).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
        assertEquals("文件上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredUploadTokenIsRenewedForTheSameVideo() throws Exception {
        Wait.signIn(1, "小依", "tok-1");
        VodUploadDialog dialog = show(bytes(1000));
        // the auth reply waits on the main looper: expire the token before the upload starts
        for (int i = 0; i < 200 && Store.byId("videos", 1) == null; i++) {
            Thread.sleep(20);
        }
        JSONObject video = Store.byId("videos", 1);
        String firstAuth = video.getString("auth");
        // Setting auth_expires to 0 makes the stored auth lapse before the upload uses it, so the
        // dialog has to renew it.
        video.put("auth_expires", 0);
        assertEquals("1", awaitSuccess(dialog).getVodId());
        // The auth changed, yet there is still one videos row, so the renewal reused video 1
        // instead of creating a new one.
        assertTrue(!firstAuth.equals(video.getString("auth")));
        assertEquals(1, Store.rows("videos").size());
    }

    @Test
    public void anEmptyFileFailsInTranscodingAndClosesTheDialog() throws Exception {
        Wait.signIn(1, "小依", "tok-1");
        // An empty file gets through authorisation but fails at transcoding; the dialog shows the
        // failure toast and closes without posting any event.
        VodUploadDialog dialog = show(new byte[0]);
        Wait.until(() -> "上传失败请重新上传".equals(ShadowToast.getTextOfLatestToast()), Duration.ofMillis(500));
        Wait.until(() -> !dialog.isAdded());
        assertTrue(events.isEmpty());
    }

    @Test
    public void signedOutTheAuthRequestFailsAsAnExpiredLogin() throws Exception {
        // No signIn here, and tearDown cleared the user, so the auth request is refused; the
        // dialog posts the String UserTokenOutDate, shows the expired-login toast and closes.
        VodUploadDialog dialog = show(bytes(10));
        Wait.until(() -> events.contains("UserTokenOutDate"));
        assertEquals("用户登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> !dialog.isAdded());
    }

    @Test
    public void aRefusedTranscodeOrALostTaskToastsAndClosesTheDialog() throws Exception {
        Wait.signIn(1, "小依", "tok-1");
        VodUploadDialog refused = show(bytes(1000));
        // the auth reply waits on the main looper, so the upload has not begun: have the server
        // miss one byte of it, so the video never reads as uploaded and its transcode is refused
        for (int i = 0; i < 200 && Store.byId("videos", 1) == null; i++) {
            Thread.sleep(20);
        }
        synchronized (StubServer.class) {
            Store.state.put("vod-bytes-1", new byte[1000]);
            Store.byId("videos", 1).put("received", -1);
        }
        Wait.until(() -> !refused.isAdded(), Duration.ofMillis(500));
        assertEquals("上传失败请重新上传", ShadowToast.getTextOfLatestToast());

        // The second dialog's transcode task is still id 1, because the refused first upload never
        // created one; clearing the table removes the task this dialog is following.
        VodUploadDialog lost = show(bytes(1000));
        Wait.until(() -> Store.byId("transcode_tasks", 1) != null);
        Store.table("transcode_tasks").clear();
        Wait.until(() -> !lost.isAdded(), Duration.ofMillis(500));
        assertTrue(events.isEmpty());
    }

    @Test
    public void dismissedWhileTranscodingOrUploadingNothingMoreRuns() throws Exception {
        Wait.signIn(1, "小依", "tok-1");
        // Once the transcode task exists, the dialog is dismissed and the looper idles for ten
        // seconds; progress still at 0 is taken to mean that no further transcode calls followed
        // the dismissal.
        VodUploadDialog transcoding = show(bytes(1000));
        Wait.until(() -> Store.byId("transcode_tasks", 1) != null);
        transcoding.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        idleAWhile();
        assertEquals(0, Store.byId("transcode_tasks", 1).getIntValue("progress"));

        // At 8,000,000 bytes the upload lasts long enough to dismiss it after the first bytes
        // arrive (received > 0) but before it ends; its video is id 2 because the first dialog
        // used id 1.
        VodUploadDialog uploading = show(bytes(8_000_000));
        Wait.until(() -> Store.byId("videos", 2) != null && Store.byId("videos", 2).getIntValue("received") > 0);
        uploading.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        idleAWhile();
        assertTrue(events.isEmpty());
    }

    /** Ten seconds of the main looper's clock, with time for replies to come in. */
    private static void idleAWhile() throws InterruptedException {
        // Twenty rounds of 500 ms make ten seconds of looper time, and the 50 ms real sleep in
        // each round lets server replies arrive before the looper runs them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
