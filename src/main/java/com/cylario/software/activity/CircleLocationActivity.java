/*
 * Shows where a post was made, using three String extras and falling back to placeholder text when
 * they are missing.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

/** Where a post was made: its address and coordinates (extras "address", "lat", "lng", all Strings). */
public class CircleLocationActivity extends AppCompatActivity {
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.coordinates)
    TextView coordinates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_location);
        ButterKnife.bind(this);
        // White status bar with dark icons; the content is padded to sit below it.
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        activity_title.setText("所在位置");
        back.setOnClickListener(v -> finish());
        String place = getIntent().getStringExtra("address");
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        // A null or empty address shows "未知位置".
        address.setText(TextUtils.isEmpty(place) ? "未知位置" : place);
        // Coordinates show only when both lat and lng are present, e.g. lat "30.5" and lng "114.3"
        // give "纬度 30.5，经度 114.3". Otherwise the line is blank.
        coordinates.setText(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) ? "" : "纬度 " + lat + "，经度 " + lng);
    }
}
