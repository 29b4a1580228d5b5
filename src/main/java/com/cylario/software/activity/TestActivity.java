/*
 * Starts FloatingPlayService once the app may draw over other apps. onCreate checks the overlay
 * permission: with it, the service starts and the activity finishes at once; without it, a toast
 * asks for it and this package's overlay settings page opens with request code 1111.
 * onActivityResult checks the permission again instead of relying on resultCode, starts the
 * service only when granted, and finishes either way.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.cylario.software.R;
import com.cylario.software.service.FloatingPlayService;

public class TestActivity extends AppCompatActivity {
    @BindView(R.id.circle_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.circle_viewpager)
    ViewPager2 viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.index_circle_layout);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //判断是否有悬浮窗权限
        if (!Settings.canDrawOverlays(this)){
            Toast.makeText(this,"当前无权限，请授权",Toast.LENGTH_SHORT).show();
            // The package: URI opens the overlay settings for this app directly instead of the
            // general list.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1111);
        }else{
            startService(new Intent(TestActivity.this,FloatingPlayService.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收悬浮窗授权结果
        if (requestCode==1111){
            if (!Settings.canDrawOverlays(this)){
                Toast.makeText(this,"授权失败",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"授权成功",Toast.LENGTH_SHORT).show();
                startService(new Intent(TestActivity.this,FloatingPlayService.class));
            }

            finish();
        }
    }
}
