/*
 * Base for the live-room tests. Before each test it starts StubServer with port 0, points
 * ServerInfo at it, resets the server and V2TIMManager, and destroys the shared TRTCCloud. After
 * each test it clears the signed-in User and stops the server. The helpers pair short real sleeps
 * with idling Robolectric's main looper, so subclasses wait with await and settle and click
 * through click. The remaining helpers find views by id and flatten their text for assertions.
 */
package com.cylario.software.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stub server and a fresh IM hub around each test; waiting for replies and clicks. */
public abstract class LiveTestBase {

    @Before
    public void startServer() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
        V2TIMManager.reset();
        // Drops the shared TRTCCloud so the next sharedInstance call in this test starts from a
        // new one.
        TRTCCloud.destroySharedInstance();
    }

    @After
    public void stopServer() {
        // Clears the current user so the next test starts signed out; tests that need a user call
        // signIn.
        User.setInstance(null);
        StubServer.stop();
    }

    /**
     * Installs a User as the current instance; the avatar URL is built from ServerInfo.root, so
     * call this only after startServer has set it.
     */
    protected static void signIn(int id, String token, String nickname) {
        User user = new User();
        user.setId(id);
        user.setToken(token);
        user.setNickname(nickname);
        user.setAvatar(ServerInfo.root + "/static/placeholder.png");
        User.setInstance(user);
    }

    /** Sleeps and idles the main looper until the condition holds (replies are posted there). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep and a 20 ms looper idle, about 5 s of real time,
        // before the final check fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked once more after the loop so a condition that became true in the last round still
        // passes.
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** Lets requests in flight settle. */
    protected static void settle() throws InterruptedException {
        // Ten fixed rounds with no early exit, about a quarter second of real time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    protected static void idle() {
        // Runs main-looper tasks due within the next 20 ms of Robolectric's clock and advances the
        // clock by that much; tasks due later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits out ButterKnife's click debounce, then clicks. */
    protected static void click(View view) {
        idle();
        view.performClick();
        // The idle after the click runs what the click posted, so callers can assert right away.
        idle();
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        // String.valueOf gives the text "null" for a null CharSequence instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // False for a missing view as well as for an invisible or gone one.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** All texts under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Depth-first, with a view's own text before its children's, so lines follow the order of
        // the view tree.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
