/*
 * Withdrawal form. The user picks a payout channel ("zfb" or "wx") and either the whole balance or
 * a typed amount, then submits. The two choices live in the channel and all fields. selectChannel
 * and selectAmount update each field together with its radio-style icons, so what is shown always
 * matches what will be sent. onCreate fetches /wallet to fill in the balance and account.
 * onViewClicked posts amount and channel to /wallet/cash, opens CashDetailActivity with the
 * returned id and closes the form.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.utils.ServerInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Map;

/** 说明 ：提现：选择到账方式（支付宝 / 微信）和金额（全部 / 自定义），提交后打开这笔提现的详情 */
public class CashActivity extends AppCompatActivity {
    QMUITopBarLayout activtyTitle;
    TextView money;
    FontIconView zfbSelectedIcon;
    RelativeLayout zfb;
    FontIconView wxSelectedIcon;
    RelativeLayout wx;
    TextView allMoney;
    FontIconView allSelectedIcon;
    RelativeLayout cashAll;
    EditText customAmount;
    FontIconView customSelectedIcon;
    TextView account;
    TextView modifyAccount;
    RelativeLayout accountLayout;
    TextView cash;
    LinearLayout regular;
    RelativeLayout customAmountLayout;
    TextView weixinTip;

    /**
     * Defaults are the Alipay channel and the whole-balance amount; onCreate pushes both through
     * the setters.
     */
    private String channel = "zfb";
    private boolean all = true;
    /**
     * Filled from the /wallet reply and sent as the amount whenever all is true.
     */
    private String balance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        activtyTitle.setTitle("提现");
        activtyTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        zfb.setOnClickListener(v -> selectChannel("zfb"));
        wx.setOnClickListener(v -> selectChannel("wx"));
        cashAll.setOnClickListener(v -> selectAmount(true));
        customAmountLayout.setOnClickListener(v -> selectAmount(false));
        // Focusing the custom field switches to the custom amount, so typing alone is enough to
        // select it.
        customAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                selectAmount(false);
            }
        });
        // Running the defaults through the same setters makes the icons and the WeChat tip match
        // the fields from the start.
        selectChannel(channel);
        selectAmount(all);
        AccountCalls.get(this, ServerInfo.serviceIP + "/wallet", null, reply -> {
            JSONObject wallet = reply.getJSONObject("data");
            balance = wallet.getString("balance");
            money.setText(balance);
            allMoney.setText("全部提现 ¥" + balance);
            account.setText(wallet.getString("account"));
        });
    }

    private void selectChannel(String channel) {
        this.channel = channel;
        mark(zfbSelectedIcon, "zfb".equals(channel));
        mark(wxSelectedIcon, "wx".equals(channel));
        // The WeChat tip is visible only while "wx" is the chosen channel.
        weixinTip.setVisibility("wx".equals(channel) ? View.VISIBLE : View.GONE);
    }

    private void selectAmount(boolean all) {
        this.all = all;
        mark(allSelectedIcon, all);
        mark(customSelectedIcon, !all);
    }

    /**
     * Selection is shown twice: the view's selected state, and a filled or empty circle glyph.
     */
    private static void mark(FontIconView icon, boolean selected) {
        icon.setSelected(selected);
        icon.setText(selected ? "●" : "○");
    }

    /** 提现；规则说明：项目里没有说明 */
    public void onViewClicked(View view) {
        // Only the cash button submits; any other view routed here is ignored.
        if (view.getId() != R.id.cash) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Example: with all true and balance "12.50", the amount sent is "12.50". With all false
        // it is the trimmed custom text, e.g. "5".
        params.put("amount", all ? balance : customAmount.getText().toString().trim());
        params.put("channel", channel);
        AccountCalls.post(this, ServerInfo.serviceIP + "/wallet/cash", params, reply -> {
            // The detail screen loads the new record by this id. finish() closes the form, so Back
            // returns past it.
            startActivity(new Intent(this, CashDetailActivity.class)
                    .putExtra(CashDetailActivity.CASH_ID, reply.getJSONObject("data").getIntValue("id")));
            finish();
        });
    }
}
