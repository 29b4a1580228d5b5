/*
 * Drives the two-step code sign-in against the stub server. NewLoginActivity takes a phone number
 * and requests a code. It then starts NewVerifyCodeLoginActivity for a result with that number,
 * where typing the code the stub recorded signs the user in. The tests cover a new number creating
 * a user, a wrong code, a malformed number, and the resend timer's countdown.
 */
package com.cylario.software.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.NewVerifyCodeLoginActivity;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
    }

    @After
    public void tearDown() {
        User.setInstance(null);
        StubServer.stop();
    }

    /** Step one: a phone number, a code sent, the second step started with the number. */
    private static Intent requestCode(NewLoginActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        Wait.click(login.findViewById(R.id.login_get_code));
        // The second step is started for a result only after the stub replies. peek leaves the
        // record in place, so the next line can pop it.
        Wait.until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        return shadowOf(login).getNextStartedActivityForResult().intent;
    }

    private static VerifyCodeView codeView(Activity activity) {
        return activity.findViewById(R.id.verifyCodeView);
    }

    /**
     * The whole code goes into the code view's child at index 1.
     */
    private static void type(VerifyCodeView view, String code) {
        ((EditText) view.getChildAt(1)).setText(code);
    }

    @Test
    public void theIssuedCodeSignsInANewUserAndBothStepsClose() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Intent verify = requestCode(login, "13900000009");
        assertEquals(NewVerifyCodeLoginActivity.class.getName(), verify.getComponent().getClassName());
        NewVerifyCodeLoginActivity second = Robolectric.buildActivity(NewVerifyCodeLoginActivity.class, verify).setup().get();
        assertEquals("13900000009", ((TextView) second.findViewById(R.id.phoneNum)).getText().toString());

        type(codeView(second), (String) Store.state.get("sms-last-13900000009"));
        Wait.until(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        User user = User.getInstance();
        // A new user's nickname ends with the last four digits of its number, 0009.
        assertEquals("用户0009", user.getNickname());
        assertEquals("13900000009", user.getPhone());
        assertNotNull(user.getToken());
        assertTrue(user.getId() > 5);

        // Feeding the verify screen's OK result back to the login screen makes it finish with
        // RESULT_OK too, so both steps close.
        shadowOf(login).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysSignedOut() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Intent verify = requestCode(login, "13800000001");
        NewVerifyCodeLoginActivity second = Robolectric.buildActivity(NewVerifyCodeLoginActivity.class, verify).setup().get();
        String issued = (String) Store.state.get("sms-last-13800000001");
        // Only the first digit changes: 1 becomes 2 and anything else becomes 1. The wrong code
        // keeps the issued length but never matches it; for example, 123456 becomes 223456 and
        // 987654 becomes 187654.
        type(codeView(second), (issued.charAt(0) == '1' ? "2" : "1") + issued.substring(1));
        // The stub's "code wrong or expired" message is shown as a toast, and no user is signed
        // in.
        Wait.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(User.getInstance());
        assertFalse(second.isFinishing());
    }

    @Test
    public void aMalformedNumberGetsNoCodeAndNoSecondStep() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("12345");
        Wait.click(login.findViewById(R.id.login_get_code));
        Wait.until(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void theTimerResendsOnlyAfterItsCountdown() throws Exception {
        // The intent is built by hand with only the phone extra, skipping step one, so no code has
        // been issued for this number yet.
        Intent verify = new Intent().putExtra(NewVerifyCodeLoginActivity.PHONE, "13800000002");
        NewVerifyCodeLoginActivity second = Robolectric.buildActivity(NewVerifyCodeLoginActivity.class, verify).setup().get();
        TextView timer = second.findViewById(R.id.timer);
        assertEquals("60秒后重新获取", timer.getText().toString());
        Wait.click(timer);
        // A real 300 ms sleep gives any request time to reach the stub. A still-missing entry then
        // shows that clicking during the countdown sent nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Store.state.get("sms-last-13800000002"));

        // Advances 60 s of looper time to run the countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", timer.getText().toString());
        Wait.click(timer);
        // Once the countdown has ended, the click makes the stub record a code, and the timer
        // restarts at 60 seconds.
        Wait.until(() -> Store.state.get("sms-last-13800000002") != null);
        Wait.until(() -> "60秒后重新获取".equals(timer.getText().toString()));
    }
}
