/*
 * Second step of SMS login. It shows the number from the "phone" extra, runs a 60-second resend
 * countdown on a main-thread Handler, and submits once VerifyCodeView reports the code complete.
 * The tick Runnable, startCountdown and showTimer share secondsLeft, and showTimer enables the
 * timer view only at zero. On a login reply, the "data" object becomes the User instance and the
 * activity finishes with RESULT_OK. sendCode is static and takes any Activity; it runs onSent only
 * from the reply callback.
 */
package com.cylario.software.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.customview.VerifyCodeView;
import com.cylario.software.entity.User;
import com.cylario.software.utils.ServerInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Map;

/** 说明 ：短信验证码登录的第二步：输入发到手机上的 6 位验证码 */
public class NewVerifyCodeLoginActivity extends AppCompatActivity {
    /** 手机号 extra */
    public static final String PHONE = "phone";
    /**
     * Seconds before a resend is allowed; startCountdown resets secondsLeft to this value.
     */
    static final int COUNTDOWN_SECONDS = 60;

    QMUITopBarLayout activityTitle;
    TextView phoneNum;
    TextView timer;
    VerifyCodeView verifyCodeView;

    String phone;
    private int secondsLeft;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs every 1000 ms. It decrements, redraws, and reposts only while time remains, so from 60
     * it runs 60 times and stops at 0, which enables the timer view.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showTimer();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_verify_code);
        ButterKnife.bind(this);
        activityTitle.setTitle("输入验证码");
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        phone = getIntent().getStringExtra(PHONE);
        phoneNum.setText(phone);
        // Login starts from the code view's completion callback, with no separate submit button.
        verifyCodeView.setOnCodeCompleteListener(this::submit);
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the Handler stops reposting after the activity is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /** 倒计时结束后点击重新发送验证码 */
    public void onViewClicked(View view) {
        // Taps during the countdown are ignored, and the countdown restarts only when the SMS
        // request's reply callback runs.
        if (secondsLeft <= 0) {
            sendCode(this, phone, this::startCountdown);
        }
    }

    private void startCountdown() {
        secondsLeft = COUNTDOWN_SECONDS;
        showTimer();
        // Removing first keeps a single tick chain; otherwise a restart mid-countdown would tick
        // twice per second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void showTimer() {
        timer.setText(secondsLeft > 0 ? secondsLeft + "秒后重新获取" : "重新获取验证码");
        timer.setEnabled(secondsLeft <= 0);
    }

    /** 验证码输满：登录，保存用户（含 token） */
    void submit(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        AccountCalls.post(this, ServerInfo.serviceIP + "/auth/login", params, reply -> {
            // The shared user, including its token, is built from the reply's "data" field.
            User.setInstance(reply.getJSONObject("data").toJavaObject(User.class));
            setResult(RESULT_OK);
            finish();
        });
    }

    /** 向手机发送验证码，成功后执行 onSent */
    static void sendCode(Activity activity, String phone, Runnable onSent) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        AccountCalls.post(activity, ServerInfo.serviceIP + "/auth/sms_code", params, reply -> {
            AccountCalls.toast(activity, reply.getString("msg"));
            onSent.run();
        });
    }
}
