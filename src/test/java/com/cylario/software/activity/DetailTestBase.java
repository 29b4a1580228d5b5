package com.cylario.software.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stub server around each test, waiting for replies, clicks and list layout. */
public abstract class DetailTestBase {

    @Before
    public void startServer() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
    }

    @After
    public void stopServer() {
        User.setInstance(null);
        StubServer.stop();
    }

    static void signIn(int id, String token) {
        User user = new User();
        user.setId(id);
        user.setToken(token);
        User.setInstance(user);
    }

    /** Sleeps and idles the main looper until the condition holds (replies are posted there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** Lets requests in flight settle. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits out ButterKnife's click debounce, then clicks. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lays a list out at phone size so its rows exist. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Types text into the open comment box and presses 发送. */
    static void sendComment(String text) {
        androidx.appcompat.app.AlertDialog box = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ((ViewGroup) box.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        click(box.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
