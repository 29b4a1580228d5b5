/*
 * Shows a web page under a titled top bar, reading the address and titles from intent extras. The
 * title is the "showTitle" extra, or "title" when that is empty. A user id is added to the address
 * only when the "addParams" extra is true and a user is logged in. Back presses first walk the
 * WebView history.
 */
package com.cylario.software.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cylario.software.R;
import com.cylario.software.entity.User;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import butterknife.ButterKnife;

/**
 * 网页：extras "url"、"title"、"showTitle"、"cover"、"addParams"（本站链接，带上用户 id）、"activityId"。
 * 标题栏显示 showTitle（没有时用 title），返回先退网页历史。
 */
public class WebViewBackActivity extends AppCompatActivity {
    QMUITopBarLayout activtyTitle;

    WebView webView;

    public static void StartActivity(Activity activity, String url, String title, String cover, String showTitle) {
        Intent intent = new Intent(activity, WebViewBackActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("cover", cover);
        intent.putExtra("showTitle", showTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_back);
        ButterKnife.bind(this);
        webView = findViewById(R.id.webView);
        Intent intent = getIntent();
        String showTitle = intent.getStringExtra("showTitle");
        activtyTitle.setTitle(TextUtils.isEmpty(showTitle) ? intent.getStringExtra("title") : showTitle);
        activtyTitle.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(withUser(url, intent.getBooleanExtra("addParams", false)));
        }
    }

    /** 本站链接加上 from_user_id（已登录时） */
    static String withUser(String url, boolean addParams) {
        // Returns the url unchanged when the flag is off or no user is logged in, so callers that
        // never set "addParams" get the raw address.
        if (!addParams || User.getInstance() == null) {
            return url;
        }
        // Appends rather than replaces, so an existing query is kept: "page?a=1" for user 42
        // becomes "page?a=1&from_user_id=42".
        return Uri.parse(url).buildUpon().appendQueryParameter("from_user_id", String.valueOf(User.getInstance().getId())).build().toString();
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
