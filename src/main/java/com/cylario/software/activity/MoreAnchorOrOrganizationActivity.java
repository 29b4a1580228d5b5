/*
 * Redirects at once to NewMoreAnchorOrOrganizationActivity in its three-per-row grid mode, with
 * empty group and type filters and a blank title, and then closes itself.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * 本城市更多机构：不分组、不分类型的机构网格（每行 3 个）。与 NewMoreAnchorOrOrganizationActivity 的
 * 网格模式相同，所以带上 animate 1、rows 3 和空的分组/类型转给它。Extras: "type" (int), "orderBy" (int)。
 */
public class MoreAnchorOrOrganizationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("groups", new ArrayList<>());
        bundle.putStringArrayList("merchant_types", new ArrayList<>());
        Intent it = new Intent(this, NewMoreAnchorOrOrganizationActivity.class);
        // Both type and orderBy fall back to 1 when the caller omits them.
        it.putExtra("type", getIntent().getIntExtra("type", 1));
        it.putExtra("orderBy", getIntent().getIntExtra("orderBy", 1));
        it.putExtra("animate", 1);
        it.putExtra("rows", 3);
        it.putExtra("title", "");
        it.putExtra("bundle", bundle);
        startActivity(it);
        // Finishing here means that pressing back in the target screen skips this empty screen.
        finish();
    }
}
