/*
 * Shows the wallet balance and the withdrawal history. Both are refetched from "/wallet" on every
 * resume. Each record becomes a tappable row that opens CashDetailActivity with that record's id,
 * and the cash button opens CashActivity.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.utils.ServerInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：我的钱包：余额、提现入口和提现记录 */
public class MyWalletsActivity extends AppCompatActivity {
    private TextView balance;
    private LinearLayout records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallets);
        QMUITopBarLayout title = findViewById(R.id.wallet_title);
        title.setTitle("我的钱包");
        title.addLeftBackImageButton().setOnClickListener(v -> finish());
        balance = findViewById(R.id.wallet_balance);
        records = findViewById(R.id.wallet_records);
        findViewById(R.id.wallet_cash).setOnClickListener(v -> startActivity(new Intent(this, CashActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the balance and the records after returning from a
        // withdrawal or a detail screen.
        AccountCalls.get(this, ServerInfo.serviceIP + "/wallet", null, reply -> {
            JSONObject wallet = reply.getJSONObject("data");
            balance.setText("¥" + wallet.getString("balance"));
            // The old rows are cleared before rebuilding, so repeated resumes do not duplicate the
            // history.
            records.removeAllViews();
            JSONArray list = wallet.getJSONArray("records");
            for (int i = 0; i < list.size(); i++) {
                JSONObject record = list.getJSONObject(i);
                // The row is inflated without attaching it, so that it is added exactly once by
                // addView below.
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_cash_record, records, false);
                // For example, amount "50" yields "提现 ¥50  " followed by the status text from
                // CashDetailActivity, then the creation time on a second line.
                row.setText("提现 ¥" + record.getString("amount") + "  " + CashDetailActivity.statusText(record.getIntValue("status"))
                        + "\n" + record.getString("created_at"));
                row.setOnClickListener(v -> startActivity(new Intent(this, CashDetailActivity.class)
                        .putExtra(CashDetailActivity.CASH_ID, record.getIntValue("id"))));
                records.addView(row);
            }
        });
    }
}
