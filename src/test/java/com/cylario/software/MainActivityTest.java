/*
 * Checks under Robolectric that the manifest's launcher entry is MainActivity and that it runs
 * under MyApplication. It also checks that the home tab starts selected and that clicking the mine
 * tab moves the selection from home to mine.
 */
package com.cylario.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import com.cylario.software.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsUnderTheAppsApplicationWithHomeTabSelected() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Resolved from the manifest rather than named directly, so pointing the launcher at
        // another activity fails the class-name assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        assertFalse(activity.findViewById(R.id.tab_mine).isSelected());

        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(activity.findViewById(R.id.tab_mine).isSelected());
        assertFalse(activity.findViewById(R.id.tab_home).isSelected());
        // The static current city must be set by now: a null sCurrentCity throws here, and a null
        // code fails the assertion.
        assertNotNull(MainActivity.sCurrentCity.getCode());
    }
}
