/*
 * Covers the wallet flow against StubServer. MyWalletsActivity loads a balance and its records,
 * and its cash button starts CashActivity. A withdrawal there finishes and starts
 * CashDetailActivity for the new record, and the wallet reloads on resume. Each screen is built
 * from the intent the previous screen started, so the chain runs as it does in the app, with user
 * 1 signed in for both tests.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.activity.CashActivity;
import com.cylario.software.activity.CashDetailActivity;
import com.cylario.software.activity.MyWalletsActivity;
import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
        Wait.signIn(1, "小依", "tok-1");
    }

    @After
    public void tearDown() {
        User.setInstance(null);
        StubServer.stop();
    }

    /**
     * Reads a TextView's current text; callers poll it inside Wait.until because the text changes
     * when a reply arrives.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndOpensItsDetail() throws Exception {
        ActivityController<MyWalletsActivity> controller = Robolectric.buildActivity(MyWalletsActivity.class).setup();
        MyWalletsActivity wallet = controller.get();
        LinearLayout records = wallet.findViewById(R.id.wallet_records);
        // The reset Store gives user 1 two records and a balance of 88.50.
        Wait.until(() -> records.getChildCount() == 2);
        assertEquals("¥88.50", text(wallet, R.id.wallet_balance));
        Wait.click(wallet.findViewById(R.id.wallet_cash));
        Intent start = shadowOf(wallet).getNextStartedActivity();

        CashActivity cash = Robolectric.buildActivity(CashActivity.class, start).setup().get();
        // The cash screen loads the balance itself, so the test waits for 88.50 in its money
        // field.
        Wait.until(() -> "88.50".equals(text(cash, R.id.money)));
        Wait.click(cash.findViewById(R.id.wx));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.weixinTip).getVisibility());
        Wait.click(cash.findViewById(R.id.customAmountLayout));
        ((EditText) cash.findViewById(R.id.customAmount)).setText("100");
        // 100 exceeds the 88.50 balance, so the withdrawal is refused with the
        // insufficient-balance toast and the screen stays open.
        Wait.click(cash.findViewById(R.id.cash));
        Wait.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) cash.findViewById(R.id.customAmount)).setText("8.5");
        // 8.5 fits the balance; the screen finishes and starts the detail screen with the new
        // record's id, 3, which follows the two existing records.
        Wait.click(cash.findViewById(R.id.cash));
        Wait.until(cash::isFinishing);
        Intent detail = shadowOf(cash).getNextStartedActivity();
        assertEquals(3, detail.getIntExtra(CashDetailActivity.CASH_ID, 0));

        CashDetailActivity shown = Robolectric.buildActivity(CashDetailActivity.class, detail).setup().get();
        // The detail screen formats the amount with two decimals, shows the pending status and the
        // WeChat type picked earlier, and hides the failure row.
        Wait.until(() -> "8.50".equals(text(shown, R.id.money)));
        assertEquals("处理中", text(shown, R.id.status));
        assertEquals("微信", text(shown, R.id.typeName));
        assertEquals(View.GONE, shown.findViewById(R.id.failLayout).getVisibility());

        // Pausing and resuming makes the wallet reload: 88.50 minus 8.50 gives 80.00, and a third
        // record appears.
        controller.pause().resume();
        Wait.until(() -> "¥80.00".equals(text(wallet, R.id.wallet_balance)) && records.getChildCount() == 3);
    }

    @Test
    public void aFailedWithdrawalShowsItsReason() throws Exception {
        // Record 2 in the Store is a failed withdrawal, so the detail screen shows the failure row
        // and its reason.
        Intent detail = new Intent().putExtra(CashDetailActivity.CASH_ID, 2);
        CashDetailActivity shown = Robolectric.buildActivity(CashDetailActivity.class, detail).setup().get();
        Wait.until(() -> "提现失败".equals(text(shown, R.id.status)));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.failLayout).getVisibility());
        assertEquals("微信账号未实名", text(shown, R.id.failReason));
    }
}
