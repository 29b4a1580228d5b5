/*
 * Checks the floating play window that FloatingPlayService adds through the WindowManager, reading
 * the attached views from Robolectric's shadow window manager. For a service from
 * TvRadioTestUtil.audioService, the test expects exactly one window. Its first child shows the
 * title passed to play, and clicking its second child returns the player to idle and removes the
 * window. FloatWindowUtil switches the same window between GONE and VISIBLE. Without overlay
 * permission, creating and starting the service adds no window.
 */
package com.cylario.software.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylario.software.TvRadioTestUtil;
import com.cylario.software.utils.FloatWindowUtil;
import com.cylario.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingPlayServiceTest {

    /**
     * The shadow lists the views currently added to the application's WindowManager, so the list's
     * size counts the open floating windows.
     */
    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void floatingWindowShowsWhatPlaysHidesWithFloatWindowUtilAndCloseStopsIt() {
        FloatingPlayService.PlayerBinder player = TvRadioTestUtil.audioService();
        assertEquals(1, windows().size());
        ViewGroup window = (ViewGroup) windows().get(0);
        player.play(StubServer.root() + "/static/tone.wav", "新闻广播");
        // Idling the main looper runs whatever play posted before the state and title are read.
        ShadowLooper.idleMainLooper();
        assertEquals(FloatingPlayService.STATE_PLAYING, player.getPlayerState());
        assertEquals("新闻广播", ((TextView) window.getChildAt(0)).getText().toString());
        FloatWindowUtil.getInstance().hideWindow();
        assertEquals(View.GONE, window.getVisibility());
        FloatWindowUtil.getInstance().visibleWindow();
        assertEquals(View.VISIBLE, window.getVisibility());
        // The test treats child 1 as the close control: the click must stop playback and also
        // remove the view.
        window.getChildAt(1).performClick();
        assertEquals(FloatingPlayService.STATE_IDLE, player.getPlayerState());
        assertEquals(0, windows().size());
    }

    @Test
    public void withoutOverlayPermissionShowsNothing() {
        // Makes the overlay-permission check fail; startCommand(0, 1) passes flags 0 and start id
        // 1.
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildService(FloatingPlayService.class).create().startCommand(0, 1);
        assertEquals(0, windows().size());
    }
}
