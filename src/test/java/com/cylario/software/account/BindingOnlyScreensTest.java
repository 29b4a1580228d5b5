/*
 * Opens screens whose logic is mostly view binding, with no server and no signed-in user, and
 * checks what they show. The tests cover four screen titles and a hand-made ButterKnife binding
 * whose second unbind throws. They also cover the search screen's cancel and scan buttons and the
 * empty states of the anchor and organization detail screens. Navigation is judged from
 * Robolectric's record of started activities.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.activity.AdvertActivity;
import com.cylario.software.activity.AdvertActivity_ViewBinding;
import com.cylario.software.activity.AnchorDetailActivity;
import com.cylario.software.activity.MoreServiceActivity;
import com.cylario.software.activity.OrganizationDetailActivity;
import com.cylario.software.activity.PassPhraseActivity;
import com.cylario.software.activity.SearchActivity01;
import com.cylario.software.activity.ServiceDetailActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class BindingOnlyScreensTest {

    /**
     * The view with the given id must be a QMUITopBarLayout, or the cast fails; its title view
     * holds the text.
     */
    private static String title(Activity a, int id) {
        return ((QMUITopBarLayout) a.findViewById(id)).getTitleView().getText().toString();
    }

    @Test
    public void titleOnlyScreensOpenWithTheirTitleAndTheBindingUnbindsOnce() {
        assertEquals("广告", title(Robolectric.buildActivity(AdvertActivity.class).setup().get(), R.id.activtyTitle));
        assertEquals("更多服务", title(Robolectric.buildActivity(MoreServiceActivity.class).setup().get(), R.id.activtyTitle));
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class).setup().get();
        assertEquals("服务详情", title(detail, R.id.activtyTitle));
        PassPhraseActivity pass = Robolectric.buildActivity(PassPhraseActivity.class).setup().get();
        // This screen uses a plain TextView for its title rather than the QMUI top bar.
        assertEquals("输入口令", ((TextView) pass.findViewById(R.id.title)).getText().toString());

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        // A second binding is made by hand on the already set-up activity, so the test owns it and
        // can unbind it twice. ButterKnife's generated unbind clears its target and throws
        // IllegalStateException with this message when called again.
        Unbinder binding = new AdvertActivity_ViewBinding(advert, advert.getWindow().getDecorView());
        binding.unbind();
        try {
            binding.unbind();
            fail("second unbind");
        } catch (IllegalStateException expected) {
            assertEquals("Bindings already cleared.", expected.getMessage());
        }
    }

    @Test
    public void searchCancelClosesAndScanDoesNothing() {
        SearchActivity01 search = Robolectric.buildActivity(SearchActivity01.class).setup().get();
        // The result area stays hidden until a search has run.
        assertEquals(View.GONE, search.findViewById(R.id.searchResult).getVisibility());
        // Scan is wired but starts nothing and leaves the screen open, while cancel finishes it.
        Wait.click(search.findViewById(R.id.scan));
        assertFalse(search.isFinishing());
        Wait.click(search.findViewById(R.id.searchCancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void anAnchorWithoutDataShowsTheEmptyStateAndOpensItsOrganization() {
        // Built with no extras, so there is no anchor data and the no-data view replaces the
        // content layout.
        AnchorDetailActivity anchor = Robolectric.buildActivity(AnchorDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, anchor.findViewById(R.id.layout).getVisibility());
        Wait.click(anchor.findViewById(R.id.attention));
        // Attention starts nothing without data, yet the organization row still opens
        // OrganizationDetailActivity.
        assertNull(shadowOf(anchor).getNextStartedActivity());
        Wait.click(anchor.findViewById(R.id.organizationLayout));
        assertEquals(OrganizationDetailActivity.class.getName(),
                shadowOf(anchor).getNextStartedActivity().getComponent().getClassName());

        OrganizationDetailActivity organization = Robolectric.buildActivity(OrganizationDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, organization.findViewById(R.id.noData).getVisibility());
        Wait.click(organization.findViewById(R.id.more));
        // The organization screen with no extras also shows its empty state, and its more button
        // starts nothing.
        assertNull(shadowOf(organization).getNextStartedActivity());
    }
}
