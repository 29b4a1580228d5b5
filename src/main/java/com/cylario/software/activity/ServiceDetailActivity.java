/*
 * Service detail screen that binds only a top bar, sets its title and wires the back button to
 * finish; it reads no extras and loads nothing.
 */
package com.cylario.software.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：服务详情页；项目里没有它的内容来源，只有标题栏 */
public class ServiceDetailActivity extends AppCompatActivity {
    QMUITopBarLayout activtyTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ButterKnife.bind(this);
        activtyTitle.setTitle("服务详情");
        activtyTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
