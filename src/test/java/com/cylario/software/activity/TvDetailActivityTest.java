/*
 * Builds TvDetailActivity and a RadioListFragment with Robolectric. It checks that their bound
 * views are present and that selectChannel flips selectChannelLayout between GONE and VISIBLE on
 * each click.
 */
package com.cylario.software.activity;

import static com.cylario.software.TvRadioTestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cylario.software.fragment.RadioListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two screens known only by their bindings: they open with every bound view. */
@RunWith(RobolectricTestRunner.class)
public class TvDetailActivityTest {

    @Test
    public void selectChannelTogglesThePicker() {
        // Built with no Intent, so the activity has to open without any extras.
        TvDetailActivity activity = Robolectric.buildActivity(TvDetailActivity.class).setup().get();
        assertEquals(View.GONE, activity.selectChannelLayout.getVisibility());
        click(activity.selectChannel);
        assertEquals(View.VISIBLE, activity.selectChannelLayout.getVisibility());
        // A second click hides the picker again, so the click toggles it rather than only opening
        // it.
        click(activity.selectChannel);
        assertEquals(View.GONE, activity.selectChannelLayout.getVisibility());
    }

    @Test
    public void radioListFragmentBindsItsViews() {
        TestHost host = Robolectric.buildActivity(TestHost.class).setup().get();
        RadioListFragment fragment = new RadioListFragment();
        // commitNow adds the fragment synchronously, so its view already exists when the next line
        // looks up contentList.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(com.cylario.software.R.id.contentList));
    }

    /** A plain host for the fragment that nothing in the project creates. */
    public static class TestHost extends androidx.fragment.app.FragmentActivity {
    }
}
