/*
 * Shows why location cannot be read and sends the user to the matching system settings. onCreate
 * picks the tip text from whether GPS is on: if it is, the app's location permission is what is
 * missing, otherwise the GPS service is. The open button checks GPS again at click time and opens
 * either the app's details page or the location settings. Cancel closes the screen.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.NetUtils;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.cylario.software.R;
import com.cylario.software.utils.CommonUtils;

public class CirclePostGpsActivity extends QMUIActivity {

    /**
     * Kept from bind so onDestroy can release the views.
     */
    Unbinder unbinder;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.open_gps)
    TextView openGps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_post_gps);
        unbinder = ButterKnife.bind(this);
        if (NetUtils.isGPSEnabled(this)) {
            tips.setText("请在“设置-示例应用-权限”中，允许位置信息访问\n权限，以正常访问位置。");
        } else {
            tips.setText("请在“设置”中打开GPS定位\n服务，以正常访问位置。");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.open_gps, R.id.cancel})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.open_gps:
                // GPS is checked again here rather than taken from the text chosen in onCreate, so
                // the target follows the current GPS state.
                if (NetUtils.isGPSEnabled(this)) {
                    openAppInfo();
                } else {
                    openGps();
                }
                break;
            case R.id.cancel:
                this.finish();
                break;
        }
    }

    private void openGps() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // This screen closes once location settings open, while openAppInfo leaves it open.
        finish();
    }

    private void openAppInfo() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every API level: 9 and up opens the app's details page by a
        // package URI, and 8 and below opens the older InstalledAppDetails screen with the package
        // name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }
}
