/*
 * Covers MainActivity's me tab against the stub server. It checks the signed-out and signed-in
 * layouts and the points list with its adapter. It also checks where setting leads, the night-mode
 * switch and its effect on the theme of a newly created screen, the wallet title bar's drawn back
 * arrow, and the discover and service tabs. Navigation is checked through Robolectric's record of
 * started activities. A started screen is built from its recorded intent only where its content is
 * checked.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.activity.AccountAndSecurityActivity;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.activity.MyWalletsActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.TvAndRadioActivity;
import com.cylario.software.adapter.IntegralAdapter;
import com.cylario.software.entity.Integral;
import com.cylario.software.entity.User;
import com.cylario.software.fragment.DiscoverFragment;
import com.cylario.software.fragment.PersonalCenterFragment01;
import com.cylario.software.fragment.ServiceFragment;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Before
    public void setUp() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
    }

    @After
    public void tearDown() {
        // Clears the signed-in user so later tests in this class start signed out.
        User.setInstance(null);
        StubServer.stop();
    }

    /**
     * Pops the next recorded start. It throws NullPointerException if nothing was started, so it
     * is used only where a start is expected.
     */
    private static String startedClass(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutTheMeTabLeadsToSignInAndSignedInItShowsTheUserWalletAndPoints() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Signed out, the me tab shows the no-login layout, and both it and wallet route to
        // NewLoginActivity.
        Wait.click(main.findViewById(R.id.tab_mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.noLoginLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loginLayout).getVisibility());
        Wait.click(main.findViewById(R.id.noLoginLayout));
        assertEquals(NewLoginActivity.class.getName(), startedClass(main));
        Wait.click(main.findViewById(R.id.wallet));
        assertEquals(NewLoginActivity.class.getName(), startedClass(main));

        Wait.signIn(1, "小依", "tok-1");
        // Pausing and resuming lets the me page pick up the user signed in after it was created;
        // without it the signed-out layout would remain.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginLayout).getVisibility());
        assertEquals("小依", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        RecyclerView points = main.findViewById(R.id.rv_integral);
        // The points adapter is set only after the stub's reply is handled, so the test waits for
        // it.
        Wait.until(() -> points.getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_integral).getVisibility());
        assertEquals("123621", ((TextView) main.findViewById(R.id.tv_integral)).getText().toString());
        // A RecyclerView has no child views until it is measured and laid out; a 1000 by 1000 box
        // gives room for all four rows.
        points.measure(0, 0);
        points.layout(0, 0, 1000, 1000);
        assertEquals(4, points.getAdapter().getItemCount());
        assertEquals("12w", ((TextView) points.getChildAt(1).findViewById(R.id.tv_rv_integral)).getText().toString());
        assertEquals("阅读积分", ((TextView) points.getChildAt(1).findViewById(R.id.type_integral)).getText().toString());
        // The fourth row is the "more" entry: its amount text is hidden and fv_rv_integral is
        // shown in its place.
        assertEquals("更多", ((TextView) points.getChildAt(3).findViewById(R.id.type_integral)).getText().toString());
        assertEquals(View.VISIBLE, points.getChildAt(3).findViewById(R.id.fv_rv_integral).getVisibility());
        assertEquals(View.GONE, points.getChildAt(3).findViewById(R.id.tv_rv_integral).getVisibility());

        // Neither the more row nor message starts anything, while wallet, now signed in, opens
        // MyWalletsActivity.
        Wait.click(points.getChildAt(3));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Wait.click(main.findViewById(R.id.wallet));
        assertEquals(MyWalletsActivity.class.getName(), startedClass(main));
        Wait.click(main.findViewById(R.id.message));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aPointsRowFirstBoundAsMoreShowsItsAmountWhenBoundElsewhere() {
        // Four beans with totals 10, 11, 12 and 13 give the adapter four positions, and position
        // 3, the last one, binds as the more entry.
        List<Integral.CreditBean> credits = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Integral.CreditBean.Credit credit = new Integral.CreditBean.Credit();
            credit.setCredit_name("积分" + i);
            credit.setLogo("");
            Integral.CreditBean bean = new Integral.CreditBean();
            bean.setTotal_amount(10 + i);
            bean.setCredit(credit);
            credits.add(bean);
        }
        RecyclerView.Adapter adapter = new IntegralAdapter(credits);
        // View type 0; the FrameLayout parent only supplies a context from a set-up MainActivity.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(Robolectric.buildActivity(MainActivity.class).setup().get()), 0);
        // The same holder is bound at 3 and then at 0, as recycling does. Binding position 0 must
        // undo every visibility the more row set, or the amount would stay hidden.
        adapter.bindViewHolder(holder, 3);
        adapter.bindViewHolder(holder, 0);
        // Position 0 shows its total_amount, 10 + 0 = 10.
        assertEquals("10", ((TextView) holder.itemView.findViewById(R.id.tv_rv_integral)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_rv_integral).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_rv_integral).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.fv_rv_integral).getVisibility());
    }

    @Test
    public void settingLeadsToSignInSignedOutAndToAccountAndSecurityWithThePhoneSignedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.click(main.findViewById(R.id.tab_mine));
        Wait.click(main.findViewById(R.id.setting));
        // Signed out, setting leads to sign-in; signed in, it opens account and security, which
        // shows the user's phone.
        assertEquals(NewLoginActivity.class.getName(), startedClass(main));
        Wait.signIn(1, "小依", "tok-1");
        User.getInstance().setPhone("13800000001");
        Wait.click(main.findViewById(R.id.setting));
        Intent security = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountAndSecurityActivity.class.getName(), security.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AccountAndSecurityActivity.class, security).setup().get();
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.phoneNum)).getText().toString());
    }

    /** The window background the theme of a newly created screen resolves. */
    private static int windowBackground() {
        // A fresh TvAndRadioActivity is created but not started, so its theme reflects the current
        // night mode. The resolve follows references to the final value, which in night mode the
        // assertions expect to be Color.BLACK.
        TypedValue value = new TypedValue();
        Robolectric.buildActivity(TvAndRadioActivity.class).create().get().getTheme()
                .resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.data;
    }

    private static int pageBackground(MainActivity main) {
        View page = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // The fragment's root background must be a ColorDrawable, or this cast fails.
        return ((ColorDrawable) page.getBackground()).getColor();
    }

    @Test
    public void nightModeDarkensTheMePageAndTheNextScreenAndDayModeRestoresBoth() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.click(controller.get().findViewById(R.id.tab_mine));
        // The day-mode page and window colors are captured before the switch, so switching back
        // can be compared against them.
        int page = pageBackground(controller.get());
        int window = windowBackground();
        Wait.click(controller.get().findViewById(R.id.darkModel));
        // After switching, the mine tab is still the selected one, and the toggle now reads 日间模式
        // (day mode).
        assertTrue(controller.get().findViewById(R.id.tab_mine).isSelected());
        assertEquals("日间模式", ((TextView) controller.get().findViewById(R.id.darkModelText)).getText().toString());
        assertEquals(Color.BLACK, pageBackground(controller.get()));
        assertEquals(Color.BLACK, windowBackground());
        Wait.click(controller.get().findViewById(R.id.darkModel));
        assertEquals(page, pageBackground(controller.get()));
        assertEquals(window, windowBackground());
        // A day page that was already black would make the earlier black checks prove nothing.
        assertNotEquals(Color.BLACK, page);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWalletTitleBarDrawsItsBackArrowApartFromTheBar() {
        // Signing in first makes wallet open MyWalletsActivity instead of sign-in.
        Wait.signIn(1, "小依", "tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.click(main.findViewById(R.id.tab_mine));
        Wait.click(main.findViewById(R.id.wallet));
        Activity wallet = Robolectric.buildActivity(MyWalletsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View bar = wallet.findViewById(R.id.wallet_title);
        View back = wallet.findViewById(R.id.qmui_topbar_item_left_back);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int[] at = new int[2];
        int[] barAt = new int[2];
        back.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        // The background is sampled 2 px inside the bar's right edge at half its height, away from
        // the back button on the left.
        int background = drawn.getPixel(bar.getWidth() - 2, bar.getHeight() / 2);
        boolean arrow = false;
        // The back button's window position minus the bar's gives its box in bitmap coordinates.
        // For example, a button at (0, 50) in a bar at (0, 50) is scanned from (0, 0). Any pixel
        // in that box that differs from the background counts as the arrow.
        for (int x = at[0] - barAt[0]; x < at[0] - barAt[0] + back.getWidth(); x++) {
            for (int y = at[1] - barAt[1]; y < at[1] - barAt[1] + back.getHeight(); y++) {
                arrow |= drawn.getPixel(x, y) != background;
            }
        }
        assertTrue(arrow);
    }

    @Test
    public void discoverAndServiceTabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.click(main.findViewById(R.id.tab_discover));
        Fragment discover = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(discover instanceof DiscoverFragment);
        // Discover shows its own title bar.
        assertTrue(discover.getView().findViewById(R.id.activtyTitle).isShown());
        Wait.click(main.findViewById(R.id.tab_service));
        // The visible fragment is chosen because several fragments can sit in the manager after
        // tabs are switched.
        Fragment service = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
        assertTrue(service instanceof ServiceFragment);
        // Visiting only discover and service never adds the me fragment.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PersonalCenterFragment01));
    }
}
