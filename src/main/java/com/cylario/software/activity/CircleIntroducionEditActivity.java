/*
 * Edits either the description or the name of a circle, chosen by the "type" intent extra, and
 * saves the result to the server. onCreate fills the text box from the intent and caps its length
 * at 50 for a description or 5 for a name. It also keeps a matching "n/limit" counter up to date
 * as the text changes. Tapping the done text sends the text in a PUT to the circle's change URL
 * under "des" or "name". The reply goes through mHandler to handleMessage, which finishes with
 * RESULT_OK only on a success reply.
 */
package com.cylario.software.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CircleIntroducionEditActivity extends AppCompatActivity implements Handler.Callback {
    private static final String TAG = CircleIntroducionEditActivity.class.getSimpleName();
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.count)
    TextView counts;
    @BindView(R.id.count_name)
    TextView count_name;
    /**
     * Values of the "type" extra. Any other value, including the default 0, matches neither branch
     * in onCreate or save.
     */
    public static final int TYPE_EDIT = 0x01;
    public static final int TYPE_NAME = 0x02;
    private int type;
    /**
     * des and name are both copied from the intent, but only the one matching type is shown in the
     * text box.
     */
    private String des;
    private Handler mHandler;
    public static final int MSG_SAVE = 0x03;
    /**
     * Defaults to 0 when the intent has no "category_id" extra, and is appended to the save URL as
     * is.
     */
    private int category_id;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_des_edit);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Bound to the thread running onCreate, so handleMessage shows its toasts and finishes on
        // that thread.
        mHandler = new Handler(this);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // Any type other than TYPE_EDIT, including a missing extra, gets the name title.
        activity_title.setText(type == TYPE_EDIT ? "修改简介" : "修改名称");
        right_text.setText("完成");
        des = getIntent().getStringExtra("des");
        category_id = getIntent().getIntExtra("category_id", 0);
        name = getIntent().getStringExtra("name");
        right_text.setVisibility(View.VISIBLE);
        switch (type) {
            case TYPE_EDIT:
                count_name.setVisibility(View.GONE);
                edit.setText(des);
                // The filter stops typing or pasting past 50 characters.
                InputFilter filters[] = {new InputFilter.LengthFilter(50)};
                edit.setFilters(filters);
                // The watcher is added after setText, so it never sees the initial text. This line
                // sets the starting count instead, for example "12/50" for a 12-character
                // description.
                counts.setText(edit.getText().length() + "/50");
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after each change, so the counter follows typing, deleting and
                        // pasting alike.
                        counts.setText(s.length() + "/50");
                    }
                });
                break;
            case TYPE_NAME:
                edit.setText(name);
                // Keeps a name on one line while the filter below limits it to 5 characters.
                edit.setMaxLines(1);
                InputFilter filters_name[] = {new InputFilter.LengthFilter(5)};
                edit.setFilters(filters_name);
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        count_name.setText(s.length() + "/5");
                    }
                });
                // count_name is hidden in the description branch and shown here, while counts is
                // hidden, so only the counter matching the type is visible. As in the description
                // branch, the starting count is set by hand because the watcher was added after
                // setText.
                count_name.setVisibility(View.VISIBLE);
                count_name.setText(edit.getText().length() + "/5");
                counts.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick({R.id.back, R.id.right_text})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                save();
                break;
        }
    }

    private void save() {
        // Both types use the same change endpoint; only the parameter name differs.
        String url = ServerInfo.serviceIP + ServerInfo.CircleChange + category_id;
        Map<String, String> params = new HashMap<>();
        // Only the field being edited is sent. With a type that matches neither case, the map is
        // sent empty.
        switch (type) {
            case TYPE_EDIT:
                params.put("des", edit.getText().toString());
                break;
            case TYPE_NAME:
                params.put("name", edit.getText().toString());
                break;
        }

        OkHttpUtils.put(url, params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                // No reply to read: handleMessage shows the failure toast.
                mHandler.sendEmptyMessage(MSG_SAVE);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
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
                // Success requires a parsed object, a "code" of 100000 and a non-null "data"
                // object. Anything else, or an exception while reading the reply, shows the
                // failure toast and leaves the screen open for another try.
                if (jsonObject != null && jsonObject.getIntValue("code") == 100000 && jsonObject.getJSONObject("data") != null) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    // The caller sees RESULT_OK only here; leaving through back finishes without
                    // setting a result, so the caller gets the default cancelled result.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d(TAG, "handleMessage: " + e.getMessage());
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
