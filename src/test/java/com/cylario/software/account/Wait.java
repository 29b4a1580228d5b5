/*
 * Test helpers used by both packages. until() polls a condition by sleeping and idling the main
 * looper, then fails with the latest toast if the condition still does not hold. click() wraps
 * performClick between looper idles, and signIn() installs a User as the current instance.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cylario.software.entity.User;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for stub-server replies and clicking through ButterKnife's debounce. */
final class Wait {
    private Wait() {
    }

    /** Sleeps briefly and runs the main looper (its clock advanced by step) until the condition holds. */
    static void until(BooleanSupplier condition, Duration step) throws InterruptedException {
        // At most 400 rounds of 20 ms, about eight seconds of real time; the final assert names
        // the latest toast to help explain a timeout.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // A zero step runs only the looper tasks already due and never moves its clock, unlike the
        // 500 ms steps the upload tests pass.
        until(condition, Duration.ZERO);
    }

    static void click(View view) {
        // The first idle brings the view up to date before the click; the second runs whatever the
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void signIn(int id, String nickname, String token) {
        User user = new User();
        user.setId(id);
        user.setNickname(nickname);
        user.setToken(token);
        User.setInstance(user);
    }
}
