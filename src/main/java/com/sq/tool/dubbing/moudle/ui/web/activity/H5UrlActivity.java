package com.sq.tool.dubbing.moudle.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityWebBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;

/**
 * Shows one web page (agreements, privacy policy, help, tutorial) under a title bar. Links open
 * inside the page; back steps back through the page history before leaving.
 */
public class H5UrlActivity extends BaseActivity<SqActivityWebBinding, BaseViewModel> {

    private WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, H5UrlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_web;
    }

    @Override
    public void initData() {
        // sq_activity_web has no ids: a title bar holding the title text, a divider and the
        // page area as last child.
        ViewGroup root = (ViewGroup) binding().getRoot();
        TextView title = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        FrameLayout pageArea = (FrameLayout) root.getChildAt(root.getChildCount() - 1);
        String titleText = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        pageArea.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
