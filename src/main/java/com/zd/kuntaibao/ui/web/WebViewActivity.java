/*
 * JavaScript is turned on in initView, before initData loads the page, so scripts can run from the
 * first load. A missing or empty url leaves the view blank. The return button finishes the screen,
 * and onDestroy destroys the WebView before the activity's own teardown.
 */
package com.zd.kuntaibao.ui.web;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        titleTxt.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats null and an empty string alike, so a missing extra loads
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.returnLin)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
