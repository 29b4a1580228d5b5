package com.cylario.software.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.cylario.software.utils.FloatWindowUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingPlayServiceTest {

    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void floatingWindowShowsHidesWithFloatWindowUtilAndGoesWithTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<FloatingPlayService> controller = Robolectric.buildService(FloatingPlayService.class).create().startCommand(0, 1);
        assertEquals(1, windows().size());
        View window = windows().get(0);
        FloatWindowUtil.getInstance().hideWindow();
        assertEquals(View.GONE, window.getVisibility());
        FloatWindowUtil.getInstance().visibleWindow();
        assertEquals(View.VISIBLE, window.getVisibility());
        controller.destroy();
        assertEquals(0, windows().size());
    }

    @Test
    public void withoutOverlayPermissionShowsNothing() {
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildService(FloatingPlayService.class).create().startCommand(0, 1);
        assertEquals(0, windows().size());
    }
}
