/*
 * Checks TestActivity's overlay-permission flow by setting ShadowSettings' canDrawOverlays. With
 * permission, it starts FloatingPlayService and finishes at once. Without permission, it asks
 * through ACTION_MANAGE_OVERLAY_PERMISSION and acts on the result delivered back. The granting
 * test sets the flag to true before delivering the result.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.cylario.software.service.FloatingPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void withOverlayPermissionStartsFloatingPlayerAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The service start is captured by the activity shadow rather than actually run.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingPlayService.class.getName(), service.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPermissionAsksForItThenStartsPlayerOnlyWhenGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // While it waits for consent, the activity stays open.
        assertFalse(activity.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // An OK result on the request intent toasts 授权成功, starts the service and finishes.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FloatingPlayService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionToastsAndStartsNothing() {
        ShadowSettings.setCanDrawOverlays(false);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result, with the flag still false, toasts 授权失败 and starts no service, yet
        // the activity still finishes.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        assertTrue(activity.isFinishing());
    }
}
