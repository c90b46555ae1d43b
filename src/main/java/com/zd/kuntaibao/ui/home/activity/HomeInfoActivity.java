/*
 * Fetches one article by the id passed in the intent and shows its HTML content in a web view,
 * hiding the loading indicator when the request ends either way. A non-zero code hands the model
 * to LandingoverdueUtil.verification, and a failed request shows its message in a short toast.
 */
package com.zd.kuntaibao.ui.home.activity;

import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.home.model.ArticleModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//文章  公告
public class HomeInfoActivity extends BaseHeadActivity {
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
        get_article_article();
    }


    public void get_article_article() {
        // A missing id extra becomes 0 and is still requested.
        ApiRetrofit.getApiService().get_article_article(getIntent().getIntExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ArticleModel>() {
                    @Override
                    public void onNext(@NonNull ArticleModel model) {
                        dismissLoading();
                        if (model.getCode() == 0){
                            // With a null base URL the HTML is loaded as text, so relative links
                            // and images in it have no page to resolve against.
                            webView.loadDataWithBaseURL(null, model.getList().getContent(),"text/html", "UTF-8",null);
                        }else {
                            LandingoverdueUtil.verification(model,getContext(),getActivity());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
