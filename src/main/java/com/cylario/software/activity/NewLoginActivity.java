/*
 * First step of SMS login. The trimmed phone number goes to NewVerifyCodeLoginActivity.sendCode,
 * whose callback opens the code-entry screen for that number. When that screen reports success,
 * this one reports success to its own caller and closes.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.cylario.software.R;

/** 说明 ：短信验证码登录的第一步：输入手机号，获取验证码 */
public class NewLoginActivity extends AppCompatActivity {
    private static final int REQUEST_VERIFY = 1;

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        phone = findViewById(R.id.login_phone);
        findViewById(R.id.login_back).setOnClickListener(v -> finish());
        findViewById(R.id.login_get_code).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            // The number is trimmed but not otherwise checked here, and the same string is passed
            // on as the PHONE extra.
            NewVerifyCodeLoginActivity.sendCode(this, number, () -> startActivityForResult(
                    new Intent(this, NewVerifyCodeLoginActivity.class).putExtra(NewVerifyCodeLoginActivity.PHONE, number),
                    REQUEST_VERIFY));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of code entry, keeps this screen open so the user
        // can retry.
        if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
