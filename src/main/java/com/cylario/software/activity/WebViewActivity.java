/*
 * Shows one web page in a WebView under a top bar with a back button. startWebViewActivity puts
 * the address in the "url" extra, and onCreate loads it only when it is non-empty. Back presses
 * step through the page history first and close the screen only when there is none.
 */
package com.cylario.software.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cylario.software.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 网页：extra "url"，带返回 */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    public static void startWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_back);
        QMUITopBarLayout topBar = findViewById(R.id.activtyTitle);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
