/*
 * First step of binding a phone number: the header shows the signed-in user's avatar and nickname,
 * and the user types a number. The trimmed number goes to NewVerifyCodeLoginActivity.sendCode. The
 * callback passed to sendCode opens NewVerifyCodeBindPhoneActivity for a result. When that screen
 * returns RESULT_OK, this screen passes RESULT_OK on to its own caller and closes.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.entity.User;
import com.cylario.software.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：绑定手机号的第一步：输入手机号，获取验证码 */
public class BindPhoneActivity extends AppCompatActivity {
    /**
     * Request code that ties onActivityResult to the verification screen started from
     * onViewClicked.
     */
    private static final int REQUEST_VERIFY = 1;

    QMUITopBarLayout activityTitle;
    EditText phoneNum;
    Button sendCode;
    SimpleDraweeView head;
    TextView nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        activityTitle.setTitle("绑定手机号");
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        // With no signed-in user (null instance), the avatar and nickname keep their layout
        // defaults.
        User user = User.getInstance();
        if (user != null) {
            // 60 dp converted to pixels, used as both the width and the height of the avatar.
            int size = CommonUtils.dip2px(60);
            CommonUtils.showSimpleDraweeView(head, size, size, user.getAvatar(), R.drawable.ic_user3);
            nickname.setText(user.getNickname());
        }
    }

    public void onViewClicked(View view) {
        // Trimmed so surrounding spaces never reach sendCode. The same trimmed value travels on as
        // the PHONE extra.
        String number = phoneNum.getText().toString().trim();
        NewVerifyCodeLoginActivity.sendCode(this, number, () -> startActivityForResult(
                new Intent(this, NewVerifyCodeBindPhoneActivity.class).putExtra(NewVerifyCodeLoginActivity.PHONE, number),
                REQUEST_VERIFY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other outcomes, such as a cancel or another request code, leave this screen open so the
        // number can be tried again.
        if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
