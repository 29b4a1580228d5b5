/*
 * Account-and-security screen. onCreate sets the title and back button, onResume shows the phone
 * number from the User singleton, and the click handler opens the phone-binding screen.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.entity.User;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：账号与安全 */
public class AccountAndSecurityActivity extends AppCompatActivity {
    QMUITopBarLayout activityTitle;
    TextView phoneNum;
    RelativeLayout phoneBind;
    RelativeLayout modifyPassword;
    RelativeLayout cancel_layout;
    TextView bindPhoneText;
    TextView wechatBindText;
    RelativeLayout wechatLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        ButterKnife.bind(this);
        activityTitle.setTitle("账号与安全");
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /** 绑定手机号后回到本页时显示新号码 */
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not only in onCreate, so a number changed in BindPhoneActivity
        // appears on return.
        phoneNum.setText(User.getInstance().getPhone());
    }

    /** 修改密码、注销账号、微信绑定：项目里没有对应的页面或接口 */
    public void onViewClicked(View view) {
        // Only the phone-binding row reacts; clicks on any other view do nothing.
        if (view.getId() == R.id.phoneBind) {
            startActivity(new Intent(this, BindPhoneActivity.class));
        }
    }
}
