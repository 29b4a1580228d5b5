/*
 * Tests circle lists against StubServer. CircleMoreListActivity lists the circles of a list id and
 * joins or leaves them through a confirm dialog. CirclePostAuditActivity lists a circle's pending
 * posts to agree to, refuse or preview. rows() waits for an exact adapter count and lays the list
 * out so its children can be read, and pullBothWays() runs a refresh and then a load-more, waiting
 * for each to end. Failures come from pointing ServerInfo at a loopback port with nothing
 * listening, stopping the server, or signing in a user the server refuses.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.entity.ImageInfo;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;
import com.previewlibrary.GPreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** CircleMoreListActivity (with its adapter and dialog) and CirclePostAuditActivity. */
@RunWith(RobolectricTestRunner.class)
public class CircleListScreensTest extends CircleTestBase {

    /**
     * The list id goes in as a string extra; in the Store, 1 holds three circles, 2 holds none,
     * and 999 is unknown.
     */
    private static CircleMoreListActivity startMore(String listId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CircleMoreListActivity.class).putExtra("circleListId", listId);
        return Robolectric.buildActivity(CircleMoreListActivity.class, it).setup().get();
    }

    /**
     * Matches the count exactly, so it also waits for removals; the null checks cover the time
     * before the list and its adapter exist.
     */
    private static RecyclerView rows(android.app.Activity activity, int count) throws InterruptedException {
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        return list;
    }

    /**
     * Lays the list out again before reading, because a reply may have rebound the row.
     */
    private static String joinText(android.app.Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        return ((TextView) list.getChildAt(row).findViewById(R.id.join)).getText().toString();
    }

    /**
     * Finds the confirm dialog by its tag, checks that the button label matches the expected
     * action, then clicks it.
     */
    private static void confirm(CircleMoreListActivity activity, String ok) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleMoreEnterDialog");
        TextView button = dialog.getView().findViewById(R.id.ok);
        assertEquals(ok, button.getText().toString());
        button.performClick();
    }

    @Test
    public void circlesAreJoinedAndLeft() throws Exception {
        signIn(3, "tok-3");
        CircleMoreListActivity activity = startMore("1");
        RecyclerView list = rows(activity, 3);
        assertEquals("全部小圈子", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        TextView reading = list.getChildAt(1).findViewById(R.id.join); // 读书会, private
        assertEquals("加入", reading.getText().toString());
        // Joining the private circle creates a member row for user 3 with status 1 and changes the
        // button to 审核中.
        tap(reading);
        confirm(activity, "我要加入");
        await(() -> "审核中".equals(joinText(activity, 1)));
        assertEquals(1, member(12, 3).getIntValue("status"));

        tap(rows(activity, 3).getChildAt(0).findViewById(R.id.join)); // 摄影圈, a member
        confirm(activity, "我要退出");
        await(() -> "加入".equals(joinText(activity, 0)));
        // Leaving removes user 3's member row for circle 11.
        assertEquals(null, member(11, 3));

        tap(rows(activity, 3).getChildAt(2).findViewById(R.id.join)); // 跑步, the user's own circle
        confirm(activity, "我要退出");
        // The owner cannot leave its own circle; the server refuses, and its message comes back as
        // a toast.
        await(() -> "圈主不能被移除".equals(lastToast()));
    }

    /** A pull-to-refresh and then a load-more, each of which must end whatever its reply. */
    private static void pullBothWays(SmartRefreshLayout pull) throws InterruptedException {
        // autoRefresh and autoLoadMore return true only when they start, and waiting for None
        // proves the layout finished even when the request failed.
        assertTrue(pull.autoRefresh());
        await(() -> pull.getState() == RefreshState.None);
        assertTrue(pull.autoLoadMore());
        await(() -> pull.getState() == RefreshState.None);
    }

    @Test
    public void failedReloadsEndAndKeepTheCirclesAndARefusedListDropsItsSkeleton() throws Exception {
        CircleMoreListActivity activity = startMore("1");
        rows(activity, 3);
        ServerInfo.setRoot("http://127.0.0.1:1"); // nothing listens there
        pullBothWays(activity.findViewById(R.id.refreshLayout));
        // A failed reload after a good load must not show the error view, and the three rows stay.
        assertEquals(View.GONE, activity.findViewById(R.id.networkError).getVisibility());
        rows(activity, 3);

        ServerInfo.setRoot(StubServer.root());
        CircleMoreListActivity unknown = startMore("999"); // no such list
        // An unknown list id is refused, and the test only waits for the noData view to exist.
        await(() -> unknown.findViewById(R.id.noData) != null);
    }

    @Test
    public void aFailedFirstAuditLoadIsMadeGoodByAPullAndLaterFailuresKeepTheList() throws Exception {
        signIn(1, "tok-1");
        ServerInfo.setRoot("http://127.0.0.1:1");
        // With no server reachable at first, the audit screen shows its error view; after the root
        // is restored, a pull loads the two pending posts and hides the error.
        CirclePostAuditActivity activity = startAudit(11, 201);
        await(() -> activity.findViewById(R.id.networkError) != null && activity.findViewById(R.id.networkError).getVisibility() == View.VISIBLE);
        ServerInfo.setRoot(StubServer.root());
        SmartRefreshLayout pull = activity.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh());
        rows(activity, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.networkError).getVisibility());

        ServerInfo.setRoot("http://127.0.0.1:1");
        pullBothWays(pull);
        assertEquals(View.GONE, activity.findViewById(R.id.networkError).getVisibility());
        rows(activity, 2);
    }

    @Test
    public void aLoadMoreKeepsTheScrollAndRefusedReloadsEnd() throws Exception {
        for (int i = 0; i < 20; i++) { // 22 posts wait: two pages
            // Each copy of post 1005 drops its id, so Store.insert assigns new ids and the copies
            // join the two pending posts.
            JSONObject copy = JSONObject.parseObject(row("circle_posts", 1005).toJSONString());
            copy.remove("id");
            Store.insert("circle_posts", copy);
        }
        signIn(1, "tok-1");
        CirclePostAuditActivity activity = startAudit(11, 201);
        RecyclerView list = rows(activity, 20);
        // Measures at 1080x1920, so scrolling 1000 pixels moves the first visible row past 0.
        atPhoneSize(list);
        list.scrollBy(0, 1000);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        SmartRefreshLayout pull = activity.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 22);
        atPhoneSize(list);
        // Load-more appends two rows, and the first visible position is unchanged, so the list
        // kept its scroll.
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        signIn(4, "tok-4"); // not a member: the list is refused
        pullBothWays(pull);
        // The refused reloads leave all 22 rows in place.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    /**
     * Lays the list out at a fixed phone size so that scroll positions can be measured.
     */
    private static void atPhoneSize(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void signedOutJoinGoesToSignIn() throws Exception {
        CircleMoreListActivity activity = startMore("1");
        // Signed out, tapping join starts NewLoginActivity.
        tap(rows(activity, 3).getChildAt(0).findViewById(R.id.join));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListShowsNoDataAndADeadServerTheErrorView() throws Exception {
        CircleMoreListActivity empty = startMore("2");
        await(() -> empty.findViewById(R.id.noData) != null && empty.findViewById(R.id.noData).getVisibility() == View.VISIBLE);

        // With the server stopped, the first load fails and the error view appears.
        StubServer.stop();
        CircleMoreListActivity dead = startMore("1");
        await(() -> dead.findViewById(R.id.networkError) != null && dead.findViewById(R.id.networkError).getVisibility() == View.VISIBLE);
    }

    private static CirclePostAuditActivity startAudit(int id, int categoryId) {
        return Robolectric.buildActivity(CirclePostAuditActivity.class,
                withCircle(CirclePostAuditActivity.class, id, categoryId)).setup().get();
    }

    @Test
    public void pendingPostsAreAgreedAndPreviewed() throws Exception {
        signIn(1, "tok-1");
        CirclePostAuditActivity activity = startAudit(11, 201);
        RecyclerView list = rows(activity, 2);
        View first = list.getChildAt(0); // 新入的镜头, one image, AI pass
        // A pending post shows the judgement bar with agree and refuse, and hides the normal
        // bottom bar.
        assertEquals(View.VISIBLE, first.findViewById(R.id.bottom_judgement).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.bottom).getVisibility());

        RecyclerView media = first.findViewById(R.id.image_recycleview);
        layout(media);
        // Clicking the image starts GPreviewActivity with the post's single image in imagePaths.
        media.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<ImageInfo> images = preview.getParcelableArrayListExtra("imagePaths");
        assertEquals(1, images.size());

        // Agreeing sets post 1005's status to 4, and the list drops it, leaving one row.
        first.findViewById(R.id.agree_layout).performClick();
        await(() -> "同意成功".equals(lastToast()));
        assertEquals(4, row("circle_posts", 1005).getIntValue("status"));
        rows(activity, 1);
    }

    @Test
    public void aRefusalByANonMemberFailsAndAnEmptyCircleShowsNoData() throws Exception {
        signIn(1, "tok-1");
        CirclePostAuditActivity activity = startAudit(11, 201);
        View first = rows(activity, 2).getChildAt(0);
        // User 4 is signed in after the rows load, so the refusal is sent as a non-member, is
        // refused, and leaves status 2.
        signIn(4, "tok-4");
        first.findViewById(R.id.refuse_layout).performClick();
        await(() -> "拒绝失败".equals(lastToast()));
        assertEquals(2, row("circle_posts", 1005).getIntValue("status"));

        signIn(2, "tok-2"); // owner of 读书会, which has no posts
        CirclePostAuditActivity empty = startAudit(12, 202);
        await(() -> empty.findViewById(R.id.noData) != null && empty.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }
}
