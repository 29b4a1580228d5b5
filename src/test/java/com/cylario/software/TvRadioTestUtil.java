/*
 * Test helpers for Robolectric's paused main looper. While the stub server answers in real time,
 * await and settle alternate looper time with real sleeps so its replies can be handled. click
 * idles the looper around a click. audioService builds a FloatingPlayService and routes binding to
 * its binder. Events records the names of EventBus CommonEvents until it is closed.
 */
package com.cylario.software;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cylario.software.event.CommonEvent;
import com.cylario.software.service.FloatingPlayService;
import com.cylario.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for stub-server replies, clicking through ButterKnife's debounce, recording CommonEvents. */
public final class TvRadioTestUtil {
    private TvRadioTestUtil() {
    }

    /** Runs the main looper (and its frames) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // There are 200 rounds of 20 ms looper time and 25 ms real sleep each, so the condition
        // gets 4 s of looper time and at least 5 s of wall time before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked only after an idle, so even one that is already true gets
            // one looper pass first.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out: " + what);
    }

    /** Lets pending replies arrive when there is nothing to wait for. */
    public static void settle() throws InterruptedException {
        // Eight rounds give 200 ms of real sleep and 160 ms of looper time, with no early exit.
        // Each sleep comes before its idle, so a reply that lands during the sleep is handled in
        // the same round.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void click(View view) {
        // Runs anything already posted first, including the runnable ButterKnife's debounce posts
        // to re-enable clicks; without it, a second click soon after the first would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Advances 20 ms so tasks the click posts, due within that window, run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The app's audio service, started with its floating window and handed to every bindService;
     * the stub's tone.wav plays for a minute.
     */
    public static FloatingPlayService.PlayerBinder audioService() {
        // Registers tone.wav at the stub's address as a 60000 ms item with no preparation delay,
        // so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.root() + "/static/tone.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Overlay permission is granted before the service is created, so its floating window can
        // be shown.
        ShadowSettings.setCanDrawOverlays(true);
        FloatingPlayService service = Robolectric.buildService(FloatingPlayService.class).create().startCommand(0, 1).get();
        Application app = RuntimeEnvironment.getApplication();
        FloatingPlayService.PlayerBinder binder = (FloatingPlayService.PlayerBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatingPlayService.class), binder);
        return binder;
    }

    /**
     * Returns null when no toast has been shown; otherwise reads the text of the toast's own view,
     * which must be a TextView or the cast fails.
     */
    public static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null
                : String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText());
    }

    /** Records the names of the CommonEvents posted while registered. */
    public static class Events {
        /**
         * The subscriber uses EventBus's default posting mode, so names are appended on whichever
         * thread posts, in post order.
         */
        public final List<String> names = new ArrayList<>();

        public Events() {
            // Recording starts at construction. close must be called, or the default bus keeps
            // this instance and its list across tests.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(CommonEvent event) {
            names.add(event.getEventName());
        }

        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
