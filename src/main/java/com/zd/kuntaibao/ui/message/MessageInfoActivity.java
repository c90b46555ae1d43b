/*
 * Fetches one system message by the id in the launching intent and renders its HTML content in a
 * WebView under the title 消息. The request starts from initData, and only a reply with code 0 loads
 * anything.
 */
package com.zd.kuntaibao.ui.message;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.message.model.MessageInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageInfoActivity extends BaseHeadActivity {


    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("消息");
        systemmessage_info();
    }

    @SuppressLint("CheckResult")
    public void systemmessage_info() {
        // A missing "id" extra requests id 0.
        ApiRetrofit.getApiService().systemmessage_info(getIntent().getIntExtra("id", 0)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MessageInfoModel>() {
                    @Override
                    public void onNext(MessageInfoModel res) {
                        int code = res.getCode();
                        if (code == 0) {//成功
                            // The content string is loaded as UTF-8 HTML with a null base URL.
                            webView.loadDataWithBaseURL(null, res.getList().getContent(), "text/html", "UTF-8", null);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page stays blank; only the loading view is dismissed.
                        dismissLoading();

                    }
                });

    }

}
