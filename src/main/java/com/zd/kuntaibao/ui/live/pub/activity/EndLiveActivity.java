/*
 * Shows the summary screen after a live broadcast ends. The host's name and avatar come from the
 * shared Constants.LIVEUSERMODEL. The stream statistics are then fetched for the live id in the
 * intent and written into the text views. The bound views must exist before initData runs, because
 * both the profile fill and the network callback write to them.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.LiveStatModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.view.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EndLiveActivity extends BaseActivity {
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.live_imeTxt)
    TextView liveImeTxt;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;
    @BindView(R.id.money_numTxt)
    TextView moneyNumTxt;
    @BindView(R.id.likeTxt)
    TextView likeTxt;
    @BindView(R.id.fansTxt)
    TextView fansTxt;
    @BindView(R.id.lookTxt)
    TextView lookTxt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_live;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Both the model and its review must be present. If either is missing, the name and avatar
        // keep their layout defaults, but the statistics are still requested.
        if (Constants.LIVEUSERMODEL != null && Constants.LIVEUSERMODEL.getReview() != null) {
            nameTxt.setText(Constants.LIVEUSERMODEL.getReview().getName());
            if (Constants.LIVEUSERMODEL.getReview().getAvatar() != null) {
                ImageUtil.setimg(this, "" + Constants.LIVEUSERMODEL.getReview().getAvatar(), headImg, 1000);
            } else {
                // A null avatar falls back to the bundled logo image.
                ImageUtil.setimg(this, R.mipmap.logo, headImg, 1000);
            }
        }
        get_livestat_new();
    }

    //获取直播结束信息
    public void get_livestat_new() {
        // A missing live_id extra defaults to 0, and the request is still sent with that value.
        Observable observable = ApiRetrofit.getApiService().get_livestat_new(getIntent().getIntExtra("live_id", 0));
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, which
        // is what lets onNext and onError touch the views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<LiveStatModel>() {
            @Override
            public void onNext(LiveStatModel o) {
                // Code 0 is taken as success; any other code only shows the server message and
                // leaves the text views unchanged.
                if (o.getCode() == 0) {
                    // Appending an empty string turns each value into a String, so setText always
                    // receives a CharSequence whatever type the getter returns.
                    liveImeTxt.setText(o.getLive_time() + "");
                    moneyTxt.setText(o.getLive_ingots() + "");
                    moneyNumTxt.setText(o.getGift_person() + "");
                    likeTxt.setText(o.getLike_count() + "");
                    fansTxt.setText(o.getNew_fans_count() + "");
                    lookTxt.setText(o.getTotal_watch() + "");
                } else showToast(o.getMessage());

            }

            @Override
            public void onError(Throwable e) {
                String message = e.getMessage();
                // Errors whose message mentions a hostname are replaced by a generic network error
                // text; a null message is passed to showToast unchanged.
                if (message != null && message.contains("hostname")) {
                    message = "网络错误";
                }
                showToast(message);
            }

        });
    }


    /**
     * Tapping the close image finishes the activity.
     */
    @OnClick(R.id.closeImg)
    public void onViewClicked() {
        finish();
    }
}
