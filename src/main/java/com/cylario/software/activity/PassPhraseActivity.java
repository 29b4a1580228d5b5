/*
 * Pass phrase screen that inflates its layout, binds the title, indicator, input and verify views,
 * and sets the title text; no listener is attached to any of them here.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cylario.software.R;

/** 说明 ：口令验证页；项目里没有说明口令从哪里来、验证什么，“验证”不做处理 */
public class PassPhraseActivity extends AppCompatActivity {
    TextView title;
    ImageView indicator;
    EditText verifyCode;
    TextView verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_phrase);
        ButterKnife.bind(this);
        title.setText("输入口令");
    }
}
