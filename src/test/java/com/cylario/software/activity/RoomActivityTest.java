/*
 * Tests the conference room activity, started with no extras. setUp clears the shadow camera list
 * and feeds ScreenCaptureManager a cancelled result for request code 8000, then builds a resumed
 * activity. It keeps the controller so a test can drive the activity to destroy. The click helper
 * idles the main looper around each click. The tests then read the view fields and the
 * AudioManager state that the buttons change.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.cylario.software.R;
import com.cylario.software.activity.ui.UserTrackView;
import com.qiniu.droid.rtc.capture.screen.ScreenCaptureManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** Nothing in the project starts the room and no extras are known: it is started bare. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    /**
     * Kept so the quit test can drive this same instance through pause, stop and destroy.
     */
    private ActivityController<RoomActivity> controller;
    private RoomActivity activity;

    @Before
    public void setUp() {
        ShadowCamera.clearCameraInfo();
        ScreenCaptureManager.onActivityResult(8000, Activity.RESULT_CANCELED, null);
        controller = Robolectric.buildActivity(RoomActivity.class).setup();
        activity = controller.get();
    }

    /** ButterKnife's click debounce needs the main looper idled between clicks. */
    private static void click(View view) {
        // Idling before the click lets the debounce from any previous click reset. Idling after it
        // runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers one camera id with the given facing. setUp clears the cameras, so each test starts
     * with none.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void opensWithTheLocalUserOnOnePrimaryPageAndARunningTimer() {
        // One page holding only the local user, shown in a UserTrackView.
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.viewPager.findViewById(R.id.userTrackView) instanceof UserTrackView);
        assertNotNull(activity.indicator);
        assertNotNull(activity.statusBar);
        // The chronometer's base is set during startup, so less than a second of elapsed realtime
        // has passed.
        assertTrue(SystemClock.elapsedRealtime() - activity.timer.getBase() < 1000);
        assertEquals(View.GONE, activity.stopShareLayout.getVisibility());
    }

    @Test
    public void pagesAfterTheFirstBindFourTiles() {
        // Five members fit on two pages, consistent with one tile on the primary page and four on
        // page 1. Page 1 stores an OtherViewHolder as its view tag.
        RoomActivity.ConferenceMemberAdapter adapter = new RoomActivity.ConferenceMemberAdapter(5);
        assertEquals(2, adapter.getCount());
        View page = (View) adapter.instantiateItem(new FrameLayout(activity), 1);
        RoomActivity.ConferenceMemberAdapter.OtherViewHolder holder =
                (RoomActivity.ConferenceMemberAdapter.OtherViewHolder) page.getTag();
        assertEquals(page.findViewById(R.id.userTrackView1), holder.userTrackView1);
        assertEquals(page.findViewById(R.id.userTrackView4), holder.userTrackView4);
        assertNotNull(holder.userTrackView2);
        assertNotNull(holder.userTrackView3);
    }

    @Test
    public void microphoneVideoAndSpeakerToggle() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Each button is clicked twice to check that the system state and the label both flip and
        // then flip back.
        click(activity.openMute);
        assertTrue(audio.isMicrophoneMute());
        assertEquals("解除静音", text(activity.muteStatusText));
        click(activity.openMute);
        assertFalse(audio.isMicrophoneMute());
        assertEquals("静音", text(activity.muteStatusText));

        click(activity.closeVideo);
        assertEquals("开启视频", text(activity.videoStatusText));
        click(activity.closeVideo);
        assertEquals("关闭视频", text(activity.videoStatusText));

        click(activity.loudspeaker);
        assertTrue(audio.isSpeakerphoneOn());
        assertTrue(activity.loudspeaker.isSelected());

        // interactChat starts nothing and leaves the room open.
        click(activity.interactChat);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void quitLeavesRestoresAudioAndUnbinds() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        View quit = activity.quit;
        // Mute and speaker are switched on first so that destroy can be shown to switch both off
        // again.
        click(activity.openMute);
        click(activity.loudspeaker);
        click(quit);
        assertTrue(activity.isFinishing());

        // Destroy runs ButterKnife's unbind, which nulls the bound view fields and removes their
        // listeners. A second unbind throws IllegalStateException.
        controller.pause().stop().destroy();
        assertFalse(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());
        assertNull(activity.viewPager);
        assertNull(activity.statusBar);
        assertFalse(quit.hasOnClickListeners());
        try {
            activity.unbinder.unbind();
            fail("a second unbind must throw");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void shareDesktopAsksForConsentAndShowsTheStopBarUntilStopped() {
        click(activity.shareDesktop);
        // The consent request uses request code 8000, the same code setUp feeds to
        // ScreenCaptureManager.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8000, consent.requestCode);

        // A cancelled consent keeps the stop bar hidden.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.stopShareLayout.getVisibility());

        click(activity.shareDesktop);
        consent = shadowOf(activity).getNextStartedActivityForResult();
        // A granted consent shows the stop bar and 共享中 until stopShare resets both.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, activity.stopShareLayout.getVisibility());
        assertEquals("共享中", text(activity.shareDesktopText));

        click(activity.stopShare);
        assertEquals(View.GONE, activity.stopShareLayout.getVisibility());
        assertEquals("共享屏幕", text(activity.shareDesktopText));
    }

    @Test
    public void switchCameraMovesToTheOtherCameraOnlyWhenThereAreTwo() throws Exception {
        // With only a back camera, frontCamera stays true after the switch. The sleep lets any
        // background switch finish before the check.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        click(activity.switchCamera);
        Thread.sleep(300);
        assertTrue(activity.frontCamera);

        // Once a front camera with id 1 is added, there are two cameras, so the switch flips
        // frontCamera. The loop polls up to 100 times at 20 ms, at most about 2 s.
        RoomActivity second = Robolectric.buildActivity(RoomActivity.class).setup().get();
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        click(second.switchCamera);
        for (int i = 0; i < 100 && second.frontCamera; i++) {
            Thread.sleep(20);
        }
        assertFalse(second.frontCamera);
    }
}
