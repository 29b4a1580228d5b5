/*
 * Robolectric tests for the circle member screen and its two pager pages: pending join requests
 * and current members. page() starts CircleMemberAuditActivity once per test, moves the ViewPager2
 * to a page and returns the root view of that page's fragment. list() then waits until the page's
 * RecyclerView holds an exact number of rows and lays it out, so rows can be read with getChildAt.
 * Each test signs in before its first page() call, drives checkboxes, buttons, search and dialogs,
 * then checks the toast text and the member rows kept by the stub server's Store. The shared
 * activity field lets several page() calls in one test reuse one screen.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cylario.software.R;
import com.cylario.software.fragment.CircleAuditMemberFragment;
import com.cylario.software.fragment.CircleMemberListFragment;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The member screen and its two pages, CircleAuditMemberFragment and CircleMemberListFragment. */
@RunWith(RobolectricTestRunner.class)
public class CircleMemberAuditActivityTest extends CircleTestBase {

    /**
     * Built lazily by page() unless a test assigns it first. JUnit makes a new test instance per
     * method, so the field never carries a screen from one test into the next.
     */
    private CircleMemberAuditActivity activity;

    /**
     * Returns the view of the first attached fragment of the given type, or null if none is found
     * after the wait. The lookup is done twice because the await lambda can only report true or
     * false, not hand back the view.
     */
    private <T extends Fragment> View page(Class<T> type, int index) throws InterruptedException {
        // Reuses the existing screen, so opening page 0 and then page 1 in one test switches tabs
        // on the same activity instead of starting a second one.
        activity = activity != null ? activity : Robolectric.buildActivity(CircleMemberAuditActivity.class,
                withCircle(CircleMemberAuditActivity.class, 11, 201)).setup().visible().get();
        ((ViewPager2) activity.findViewById(R.id.circle_viewpager)).setCurrentItem(index, false);
        // Setting the current item does not by itself mean the fragment exists, so the wait asks
        // for both a fragment of the type and a created view.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(View page, int rows) throws InterruptedException {
        // the skeleton stands in for the list until the first page arrives
        await(() -> {
            RecyclerView list = page.findViewById(R.id.recyclerView);
            // The count must match exactly. Callers use this to wait for a reload; for example,
            // after an approval the request list goes from 2 rows to 1, and list(requests, 1)
            // returns only once the reloaded adapter reports 1.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Lays the list out so its child views exist and hold bound rows before the tests index
        // into them.
        layout(list);
        return list;
    }

    @Test
    public void tabsShowRequestsAndMembers() throws Exception {
        signIn(1, "tok-1");
        View requests = page(CircleAuditMemberFragment.class, 0);
        TabLayout tabs = activity.findViewById(R.id.circle_tab_layout);
        assertEquals("待审核", tabs.getTabAt(0).getText().toString());
        assertEquals("已加入", tabs.getTabAt(1).getText().toString());
        assertEquals("成员管理", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        assertTrue(texts(list(requests, 2)).contains("申请者二"));
        // The members page holds 3 rows, and its joined text starts with the owner's name, so the
        // owner is the first row.
        assertTrue(texts(list(page(CircleMemberListFragment.class, 1), 3)).startsWith("小依"));
    }

    @Test
    public void tickedRequestsAreApprovedAndTheTicksCleared() throws Exception {
        signIn(1, "tok-1");
        View requests = page(CircleAuditMemberFragment.class, 0);
        RecyclerView list = list(requests, 2);
        View agree = requests.findViewById(R.id.agree_layout);
        // The agree button's activated state means disabled. It flips to enabled as soon as one
        // request is ticked.
        assertTrue(agree.isActivated()); // nothing ticked: disabled
        ((CheckBox) list.getChildAt(0).findViewById(R.id.check)).setChecked(true);
        assertFalse(agree.isActivated());
        tap(agree);
        await(() -> "通过成功".equals(lastToast()));
        // Row 0 is user 4. After the approval the server row's status becomes 2.
        assertEquals(2, member(11, 4).getIntValue("status"));
        // The reload drops the handled request, so the list shrinks from 2 rows to 1.
        list(requests, 1);
        assertTrue(agree.isActivated()); // the handled ids are gone with the reload
    }

    @Test
    public void aRefusalOfAWithdrawnRequestFails() throws Exception {
        signIn(1, "tok-1");
        View requests = page(CircleAuditMemberFragment.class, 0);
        RecyclerView list = list(requests, 2);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.check)).setChecked(true);
        Store.table("members").remove(member(11, 5));
        tap(requests.findViewById(R.id.refuse_layout));
        await(() -> "拒绝失败".equals(lastToast()));
    }

    @Test
    public void membersAreSearchedDemotedAndKicked() throws Exception {
        signIn(1, "tok-1");
        View members = page(CircleMemberListFragment.class, 1);
        list(members, 3);
        EditText search = members.findViewById(R.id.search_edit);
        search.setText("阿");
        // The clear button appears as soon as the field holds text, before any search is sent.
        assertEquals(View.VISIBLE, members.findViewById(R.id.close).getVisibility());
        // Fires the keyboard's done action, which starts the search. Setting the text alone only
        // shows the clear button.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView list = list(members, 1);
        // The single match is an admin, so its action button offers demotion.
        TextView change = list.getChildAt(0).findViewById(R.id.change);
        assertEquals("取消小圈主", change.getText().toString());
        tap(change);
        await(() -> "取消小圈主成功".equals(lastToast()));
        // The demotion clears is_admin on user 2's member row.
        assertEquals(0, member(11, 2).getIntValue("is_admin"));

        // Clearing the search brings back the full list of 3 members.
        tap(members.findViewById(R.id.close));
        list = list(members, 3);
        tap(list.getChildAt(2).findViewById(R.id.quit)); // 路人甲
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Kicking asks for confirmation first. Only the positive button sends the request, and the
        // test then checks that user 3's row is deleted.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "踢出成员成功".equals(lastToast()));
        assertNull(member(11, 3));
    }

    @Test
    public void theOwnerCannotBeKicked() throws Exception {
        signIn(1, "tok-1");
        RecyclerView list = list(page(CircleMemberListFragment.class, 1), 3);
        tap(list.getChildAt(0).findViewById(R.id.quit)); // 小依, the owner
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "踢出成员失败".equals(lastToast()));
    }

    @Test
    public void aRefreshDropsTheTicksItClears() throws Exception {
        signIn(1, "tok-1");
        View requests = page(CircleAuditMemberFragment.class, 0);
        ((CheckBox) list(requests, 2).getChildAt(0).findViewById(R.id.check)).setChecked(true); // user 4
        SmartRefreshLayout refresh = requests.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        await(() -> refresh.getState() == RefreshState.None);
        RecyclerView list = list(requests, 2);
        // Same 2 rows after the refresh, but the first checkbox is no longer ticked.
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.check)).isChecked());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.check)).setChecked(true); // user 5
        tap(requests.findViewById(R.id.refuse_layout));
        await(() -> "拒绝成功".equals(lastToast()));
        assertNull(member(11, 5));
        // Only user 5 was refused. User 4 keeps status 1, which shows the stale tick was not sent
        // along.
        assertEquals(1, member(11, 4).getIntValue("status"));
    }

    @Test
    public void failedListRequestsStopTheirSpinnersAndARefreshRecovers() throws Exception {
        signIn(1, "tok-1");
        // The real root is kept so it can be put back between the failing and succeeding requests.
        String root = ServerInfo.root;
        ServerInfo.setRoot("http://127.0.0.1:1");
        // Both pages are built while the root is unreachable, so each first load fails.
        View requests = page(CircleAuditMemberFragment.class, 0);
        View members = page(CircleMemberListFragment.class, 1);
        for (View page : new View[]{requests, members}) {
            await(() -> page.findViewById(R.id.refreshLayout) != null); // the skeleton has gone
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            // With the root restored, a refresh must fill the page: 2 rows for requests, 3 for
            // members.
            ServerInfo.setRoot(root);
            refresh.autoRefresh();
            list(page, page == requests ? 2 : 3);
            ServerInfo.setRoot("http://127.0.0.1:1");
            // A load-more against the unreachable root must still return the layout to the idle
            // state.
            refresh.autoLoadMore();
            await(() -> refresh.getState() == RefreshState.None);
        }
        ServerInfo.setRoot(root);
        // With the root restored, the refusal for a non-staff user must also stop the refresh
        // spinner.
        signIn(4, "tok-4"); // not staff: the requests are refused
        SmartRefreshLayout refresh = requests.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        await(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void repliesAfterTheScreenHasGoneAreDropped() throws Exception {
        signIn(1, "tok-1");
        ActivityController<CircleMemberAuditActivity> screen = Robolectric.buildActivity(CircleMemberAuditActivity.class,
                withCircle(CircleMemberAuditActivity.class, 11, 201)).setup().visible();
        activity = screen.get();
        View requests = page(CircleAuditMemberFragment.class, 0);
        ((CheckBox) list(requests, 2).getChildAt(0).findViewById(R.id.check)).setChecked(true);
        RecyclerView members = list(page(CircleMemberListFragment.class, 1), 3);
        // As in CirclePostsTest, waiting 510 ms before each click gets past the double-tap guard.
        // The clicks go through performClick, not tap.
        Thread.sleep(510);
        requests.findViewById(R.id.agree_layout).performClick();
        Thread.sleep(510);
        members.getChildAt(1).findViewById(R.id.change).performClick(); // 阿森, an admin
        // The screen is destroyed right after both requests are sent, so their replies can only
        // arrive afterwards.
        screen.pause().stop().destroy();
        // The server changes show both requests were handled. settle() then lets the late replies
        // run against the destroyed screen; the test passes only if they do so without throwing.
        await(() -> member(11, 4).getIntValue("status") == 2 && member(11, 2).getIntValue("is_admin") == 0);
        settle();
    }
}
