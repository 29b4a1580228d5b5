/*
 * Shows one withdrawal record fetched from /wallet/cash/{id}, where the id comes from the CASH_ID
 * extra. show() fills in the amount, account, channel, times and order number. It maps the status
 * onto a two-step progress line: the processing step is always marked, and the connector and
 * finish step are marked once the status is not 1. Status 3 also reveals the failure reason when
 * the server gives one.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.utils.ServerInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：一笔提现的详情：金额、状态、到账账户和处理进度（1 处理中，2 已到账，3 失败） */
public class CashDetailActivity extends AppCompatActivity {
    /** 提现记录 id extra（int） */
    public static final String CASH_ID = "cashId";

    QMUITopBarLayout activtyTitle;
    TextView money;
    TextView status;
    TextView account;
    TextView applyTime;
    ImageView processIcon;
    TextView processDes;
    TextView processTime;
    ImageView finishIcon;
    TextView finishDes;
    TextView finishTime;
    TextView createTime;
    TextView orderNumber;
    ImageView processDown;
    ImageView finishUp;
    TextView failReason;
    RelativeLayout failLayout;
    FontIconView typeIcon;
    TextView typeName;

    /**
     * Example mappings: 2 gives "已到账", 3 gives "提现失败", and any other value, including 1, gives
     * "处理中".
     */
    static String statusText(int status) {
        return status == 2 ? "已到账" : status == 3 ? "提现失败" : "处理中";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_detail);
        ButterKnife.bind(this);
        activtyTitle.setTitle("提现详情");
        activtyTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra yields id 0, which is still requested.
        int id = getIntent().getIntExtra(CASH_ID, 0);
        AccountCalls.get(this, ServerInfo.serviceIP + "/wallet/cash/" + id, null, reply -> show(reply.getJSONObject("data")));
    }

    private void show(JSONObject record) {
        int state = record.getIntValue("status");
        money.setText(record.getString("amount"));
        status.setText(statusText(state));
        account.setText(record.getString("account"));
        applyTime.setText(record.getString("created_at"));
        // The apply time and the creation time both show created_at.
        createTime.setText(record.getString("created_at"));
        orderNumber.setText(record.getString("order_no"));
        // Any channel other than "wx", including null, is shown as Alipay.
        boolean wx = "wx".equals(record.getString("channel"));
        typeName.setText(wx ? "微信" : "支付宝");
        typeIcon.setText(wx ? "微" : "支");
        processDes.setText("处理中");
        processTime.setText(record.getString("processed_at"));
        processIcon.setSelected(true);
        // Example: status 2 or 3 marks the connector and the finish icon; status 1 leaves both
        // unmarked.
        processDown.setSelected(state != 1);
        finishUp.setSelected(state != 1);
        finishIcon.setSelected(state != 1);
        // Reads "已到账" for every status except 3, including 1. In that case only the unmarked
        // finish icon shows the step is pending.
        finishDes.setText(state == 3 ? "提现失败" : "已到账");
        finishTime.setText(record.getString("finished_at"));
        String reason = record.getString("fail_reason");
        // Shown only for status 3 with a non-empty reason.
        failLayout.setVisibility(state == 3 && !TextUtils.isEmpty(reason) ? View.VISIBLE : View.GONE);
        failReason.setText(reason);
    }
}
