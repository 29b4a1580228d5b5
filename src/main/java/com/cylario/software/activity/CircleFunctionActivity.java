/*
 * Lets the user pick one of two display modes and one of two entry modes for a circle, then saves
 * both to the server. onCreate reads a CircleLitterDetail from the intent, binds the views, and
 * preselects the stored modes. It does this through the same select methods that the option rows
 * call on click. Those methods keep each pair of labels and checkboxes mutually exclusive and
 * record the choice in display_type and entry_type. Tapping the save text sends both values in a
 * PUT. The reply travels through mHandler to handleMessage, which closes the screen with result
 * code CHANGE_SHOW_TYPE only on a success reply.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CircleFunctionActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Read once from the intent in onCreate; it supplies the initial modes and the category id
     * appended to the save URL.
     */
    private CircleLitterDetail circleLitterDetail;
    private static final int MSG_SAVE = 1;

    private static final String TAG = CircleFunctionActivity.class.getSimpleName();
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.list_layout)
    ConstraintLayout list_layout;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.list_checkbox)
    CheckBox list_checkbox;
    @BindView(R.id.waterfall_layout)
    ConstraintLayout waterfall_layout;
    @BindView(R.id.waterfall)
    TextView waterfall;
    @BindView(R.id.waterfall_checkbox)
    CheckBox waterfall_checkbox;
    @BindView(R.id.open_layout)
    ConstraintLayout open_layout;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.open_checkbox)
    CheckBox open_checkbox;
    @BindView(R.id.private_layout)
    ConstraintLayout private_layout;
    @BindView(R.id.private_tv)
    TextView private_tv;
    @BindView(R.id.private_checkbox)
    CheckBox private_checkbox;

    private Handler mHandler;

    /**
     * Result code set on a successful save, used here in place of a standard RESULT_ constant.
     */
    public static final int CHANGE_SHOW_TYPE = 0x10;
    /**
     * Values sent by save and set only by the select methods, so each stays 0 if the stored value
     * was neither 1 nor 2 and the user never taps a row.
     */
    int display_type;
    int entry_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_center_change_function);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // The intent must carry a bundle under "Bundle" holding the detail under
        // "CircleLitterDetail"; otherwise this line throws and the screen fails to start.
        circleLitterDetail = (CircleLitterDetail) getIntent().getBundleExtra("Bundle").get("CircleLitterDetail");
        // Created on the thread running onCreate, so handleMessage, with its toasts and finish,
        // runs on that thread whatever thread the network callback uses.
        mHandler = new Handler(this);
        // Must come after setContentView and before the select calls below, because those calls
        // touch the bound views.
        ButterKnife.bind(this);
        activity_title.setText("功能管理");
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("保存");
        right_text.setTextColor(getResources().getColor(R.color.FFE94359));

        // Example: a stored display_type of 2 runs selectWaterFall, which checks the waterfall
        // row, clears the list row and sets display_type to 2. Any value other than 1 or 2 leaves
        // both rows as the layout defines them.
        int currentDisplayType = circleLitterDetail.getDisplay_type();
        switch (currentDisplayType) {
            case 1:
                selectList();
                break;
            case 2:
                selectWaterFall();
                break;
        }

        int currentEntryType = circleLitterDetail.getEntry_type();
        switch (currentEntryType) {
            case 1:
                selectOpen();
                break;
            case 2:
                selectPrivate();
                break;
        }
    }

    /**
     * Sets both the label's activated state and the checkbox so the row shows as chosen, and
     * clears the other display row so only one stays selected.
     */
    public void selectList() {
        list.setActivated(true);
        list_checkbox.setChecked(true);
        waterfall.setActivated(false);
        waterfall_checkbox.setChecked(false);
        display_type = 1;
    }

    public void selectWaterFall() {
        list.setActivated(false);
        list_checkbox.setChecked(false);
        waterfall.setActivated(true);
        waterfall_checkbox.setChecked(true);
        display_type = 2;
    }

    /**
     * Same pattern as the display pair, applied to the entry rows and entry_type.
     */
    public void selectOpen() {
        open.setActivated(true);
        open_checkbox.setChecked(true);
        private_tv.setActivated(false);
        private_checkbox.setChecked(false);
        entry_type = 1;
    }

    public void selectPrivate() {
        open.setActivated(false);
        open_checkbox.setChecked(false);
        private_tv.setActivated(true);
        private_checkbox.setChecked(true);
        entry_type = 2;
    }

    @OnClick({R.id.back, R.id.right_text, R.id.list_layout, R.id.open_layout, R.id.private_layout, R.id.waterfall_layout})
    public void onViewClicked(View view) {
        // Drops the click whenever CommonUtils.isFastDoubleClick(500) returns true, before any
        // branch runs.
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.list_layout:
                selectList();
                break;
            case R.id.waterfall_layout:
                selectWaterFall();
                break;
            case R.id.open_layout:
                selectOpen();
                break;
            case R.id.private_layout:
                selectPrivate();
                break;
            case R.id.right_text:
                save();
                break;
        }
    }

    private void save() {
        // The category id is appended straight onto the path; for example, category 7 gives
        // serviceIP + CircleChange + "7".
        String url = ServerInfo.serviceIP + ServerInfo.CircleChange + circleLitterDetail.getCategory_id();
        Map<String, String> params = new HashMap<>();
        // Both values are always sent as decimal strings such as "1" or "2", even when they are
        // unchanged from the loaded detail.
        params.put("display_type", String.valueOf(display_type));
        params.put("entry_type", String.valueOf(entry_type));

        OkHttpUtils.put(url, params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                // No reply to read: handleMessage shows the failure toast.
                mHandler.sendEmptyMessage(MSG_SAVE);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                // Message.obtain takes a pooled message; the raw reply text rides in obj for
                // handleMessage to parse.
                Message msg = Message.obtain();
                msg.what = MSG_SAVE;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SAVE) {
            try {
                String data = (String) msg.obj;
                JSONObject jsonObject = JSONObject.parseObject(data);
                // Success needs all three of these: a parsed object, an integer "code" of 100000
                // and a non-null "data" object. A reply with the right code but no data still
                // counts as a failure.
                if (jsonObject != null && jsonObject.getIntValue("code") == 100000 && jsonObject.getJSONObject("data") != null) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    setResult(CHANGE_SHOW_TYPE);
                    finish();
                } else {
                    Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d(TAG, "handleMessage: " + e.getMessage());
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
