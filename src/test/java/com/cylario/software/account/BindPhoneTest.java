/*
 * Drives the phone-binding flow against the stub server. The flow goes from account and security
 * to BindPhoneActivity, then a code request, then NewVerifyCodeBindPhoneActivity with the code the
 * stub recorded typed in. Each test points the app at a freshly reset stub and signs in user 1 as
 * 小依 first. Each test clears the user and stops the server afterwards. One test binds an unused
 * number; the other tries a number another account holds and expects a refusal.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.activity.AccountAndSecurityActivity;
import com.cylario.software.activity.BindPhoneActivity;
import com.cylario.software.activity.NewVerifyCodeBindPhoneActivity;
import com.cylario.software.customview.VerifyCodeView;
import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Before
    public void setUp() {
        // The stub's root is set as the app's server before the reset, so every request in the
        // test reaches this stub.
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
        Wait.signIn(1, "小依", "tok-1");
    }

    @After
    public void tearDown() {
        // Clears the signed-in user so the next test does not inherit it.
        User.setInstance(null);
        StubServer.stop();
    }

    /** From account and security to the code step, then the code entered. */
    private static NewVerifyCodeBindPhoneActivity enterCode(String phone) throws InterruptedException {
        AccountAndSecurityActivity security = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        Wait.click(security.findViewById(R.id.modifyPassword));
        Wait.click(security.findViewById(R.id.phoneBind));
        Intent bind = shadowOf(security).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity first = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        assertEquals("小依", ((TextView) first.findViewById(R.id.nickname)).getText().toString());
        ((EditText) first.findViewById(R.id.phoneNum)).setText(phone);
        // The queue of for-result starts is emptied before sending, so the peek after the click
        // can only find the verify screen's start.
        while (shadowOf(first).getNextStartedActivityForResult() != null) {
            // the start of this screen is on the same record
        }
        Wait.click(first.findViewById(R.id.sendCode));
        // The verify step is started for a result only after the stub replies, so the test waits
        // for that record to appear.
        Wait.until(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        Intent verify = shadowOf(first).getNextStartedActivityForResult().intent;
        NewVerifyCodeBindPhoneActivity second = Robolectric.buildActivity(NewVerifyCodeBindPhoneActivity.class, verify).setup().get();
        VerifyCodeView code = second.findViewById(R.id.verifyCodeView);
        ((EditText) code.getChildAt(1)).setText((String) Store.state.get("sms-last-" + phone));
        return second;
    }

    @Test
    public void theIssuedCodeBindsTheNumberToTheSignedInUser() throws Exception {
        // 13900000077 belongs to no account, so the code binds it.
        NewVerifyCodeBindPhoneActivity second = enterCode("13900000077");
        Wait.until(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // Both sides must change: the stub's record for user 1 and the local User instance.
        assertEquals("13900000077", Store.byId("users", 1).getString("phone"));
        assertEquals("13900000077", User.getInstance().getPhone());
    }

    @Test
    public void aNumberOfAnotherAccountIsRefused() throws Exception {
        NewVerifyCodeBindPhoneActivity second = enterCode("13800000002");
        // 13800000002 is held by another account, so binding is refused with the toast "this
        // number is already bound to another account".
        Wait.until(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // User 1 keeps the phone it was seeded with, and the still-visible timer shows the screen
        // stayed on the code step.
        assertEquals("13800000001", Store.byId("users", 1).getString("phone"));
        assertTrue(second.findViewById(R.id.timer).isShown());
    }
}
