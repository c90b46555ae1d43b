/*
 * Runs the user's "my" profile screen: name, avatar, fan and follow counts, unread message count,
 * VIP and role badges, and a four-tab pager of child fragments. Its data comes from several
 * Retrofit/RxJava requests that run on the io scheduler and deliver results on the main thread.
 * Most of them branch on the response code: 0 fills views, and unexpected codes go to
 * LandingoverdueUtil.verification. get_user is the hub: it runs on first view setup, on lazy load
 * and on every resume, and each run also starts the VIP-status check and, once per instance, the
 * VIP info request. Row clicks open other activities or, for the shop row, pass "2" to the
 * listener given to newInstance.
 */
package com.zd.kuntaibao.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.address.AddressActivity;
import com.zd.kuntaibao.ui.fans.FansActivity;
import com.zd.kuntaibao.ui.home.HomeVideoInfoFragment;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.ui.message.MessageActivity;
import com.zd.kuntaibao.ui.message.model.SystemMessageModel;
import com.zd.kuntaibao.ui.my.model.InvitesModel;
import com.zd.kuntaibao.ui.my.model.IsVipModel;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.ui.order.NewOrderActivity;
import com.zd.kuntaibao.ui.recommend.RecommendActivity;
import com.zd.kuntaibao.ui.set.SetActivity;
import com.zd.kuntaibao.ui.shop.ShopListActivity;
import com.zd.kuntaibao.ui.shop.model.CateModel;
import com.zd.kuntaibao.ui.vip.ApplyVipActivity;
import com.zd.kuntaibao.ui.vip.VipActivity;
import com.zd.kuntaibao.ui.vip.model.VipModel;
import com.zd.kuntaibao.ui.wallet.WalletClassActivity;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 我的
 */

public class MyFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.fansLin1)
    LinearLayout fansLin1;
    @BindView(R.id.fans_countTxt)
    TextView fansCountTxt;
    @BindView(R.id.fansLin2)
    LinearLayout fansLin2;
    @BindView(R.id.focus_countTxt)
    TextView focusCountTxt;
    @BindView(R.id.fansLin3)
    LinearLayout fansLin3;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.addressLin)
    LinearLayout addressLin;
    @BindView(R.id.shareLin)
    LinearLayout shareLin;
    @BindView(R.id.orderLin)
    LinearLayout orderLin;
    @BindView(R.id.qianbaoLin)
    LinearLayout qianbaoLin;
    @BindView(R.id.shopLin)
    LinearLayout shopLin;
    @BindView(R.id.loveImg)
    ImageView loveImg;
    @BindView(R.id.vipLin)
    RelativeLayout vipLin;
    @BindView(R.id.newsTxt)
    TextView newsTxt;
    @BindView(R.id.newsLin)
    LinearLayout newsLin;
    @BindView(R.id.setLin)
    LinearLayout setLin;

    @BindView(R.id.topLin)
    ImageView topLin;
    @BindView(R.id.typeTxt1)
    TextView typeTxt1;
    @BindView(R.id.typeTxt2)
    TextView typeTxt2;
    @BindView(R.id.typeTxt3)
    TextView typeTxt3;
    @BindView(R.id.typeTxt4)
    TextView typeTxt4;
    @BindView(R.id.typeLine1)
    LinearLayout typeLine1;
    @BindView(R.id.typeLin)
    LinearLayout typeLin;
    @BindView(R.id.typeLine2)
    LinearLayout typeLine2;
    @BindView(R.id.typeLine3)
    LinearLayout typeLine3;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Pages of the tab pager, in tab order; position 0 through 3 match typeTxt1 through typeTxt4.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewpagerAdapter adapter;
    /**
     * Static, so the listener passed to the most recent newInstance call is the one every instance
     * of this fragment uses when the shop row is tapped.
     */
    public static OnSelectedListener onSelectedListener;
    /**
     * Holds the subscriptions that register themselves in onSubscribe, so onDestroyView can cancel
     * them before the bound views go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Builds the fragment with no arguments bundle; the listener is kept only in the static field.
     */
    public static MyFragment newInstance(OnSelectedListener listener) {
        MyFragment fragment = new MyFragment();
        onSelectedListener = listener;
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // Looks up the platform's status_bar_height dimension by name; if the lookup returns 0
        // (not found), the padding stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态栏的高度
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        // Pushes the settings row below the status bar by that many pixels.
        setLin.setPadding(0, height, 0, 0);
        // Highlights the first tab before the pager exists, matching its initial item 0.
        reset(1);
        get_user();
        init_viewpager();
    }

    void init_viewpager() {
        fragments.add(WorkFragment.newInstance());
        fragments.add(LikeFragment.newInstance());
        fragments.add(FootprintFragment.newInstance());
        fragments.add(new HomeVideoInfoFragment(0));
        adapter = new ViewpagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With the limit equal to the page count (4), every page stays created, so switching tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are 0-based while reset takes 1-4, so swiping to position 2
                // calls reset(3).
                reset(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads the live-user record. Code 1 submits a blank profile via sendroom_info, which calls
     * back into this method on success; code 0 caches the record and fills the header; any other
     * code goes to the verification helper. Network errors are ignored.
     */
    private void get_user() {
        ApiRetrofit.getApiService().get_user()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveUserModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(LiveUserModel model) {
                        if (model.getCode() == 1) {
                            sendroom_info();
                        } else if (model.getCode() == 0) {
                            // A code of 0 is cached both in Constants and in preferences under
                            // "liveusermodel" before the views are filled.
                            Constants.LIVEUSERMODEL = model;
                            SPUtils.put(getContext(), "liveusermodel", GsonUtil.GsonString(model));
                            // The counts are written only when a user object is present, so the
                            // fan and follow texts keep their previous contents otherwise.
                            if (model.getUser() != null) {
                                nameTxt.setText(model.getUser().getName() + "");
                                ImageUtil.set_img_head(getContext(), model.getUser().getAvatar() + "", headImg, 1000);
                                fansCountTxt.setText(model.getFans_count() + "");
                                focusCountTxt.setText(model.getFocus_count() + "");
                            }
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // These two calls run right after the request is subscribed, without waiting for its
        // response, so they also run on every get_user call.
        get_vip_info1();
        get_is_vip();
    }

    /**
     * Shows the VIP row only when the server reports the account as VIP. Requires
     * Constants.ACCOUNT to be set already, since its id is read immediately.
     */
    private void get_is_vip() {
        ApiRetrofit.getApiService().get_is_vip(Constants.ACCOUNT.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsVipModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(IsVipModel model) {
                        if (model.isIs_vip()) {
                            vipLin.setVisibility(View.VISIBLE);
                        } else {
                            vipLin.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Because get_user calls get_vip_info1 just before calling this method, this second call
        // finds the guard already set and does nothing.
        get_vip_info1();
    }

    /**
     * Sends a multipart form whose six profile fields are all empty strings to the live_user
     * endpoint; this is the step taken when get_user returns code 1.
     */
    public void sendroom_info() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("occupation", "");
        builder.addFormDataPart("name", "");
        builder.addFormDataPart("birth_data", "");
        builder.addFormDataPart("province", "");
        builder.addFormDataPart("city", "");
        builder.addFormDataPart("area", "");
        MultipartBody multipartBody = builder.build();

        ApiRetrofit.getApiService().live_user(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            //成功
                            SPUtils.remove(getContext(), "不合规");
                            // After a successful submit the user record is loaded again, so the
                            // header is filled from the new response.
                            get_user();

                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors with no message or one that mentions "hostname" are shown as a
                        // generic network error; all others show the raw message.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs when the base class decides the fragment is first visible; only here is the role
     * request made, while messages and the user record are also refreshed in onResume.
     */
    @Override
    protected void lazyLoad() {
        get_user_info();
        get_user();
        get_systemmessage();
    }

    /**
     * Refreshes the unread count and user record each time the fragment resumes, so changes made
     * in opened activities show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        get_systemmessage();
        get_user();
    }

    @Override
    public void onDestroyView() {
        // clear disposes every registered subscription but leaves the container usable, so
        // get_user can add new ones if the view is created again. Only the get_user, get_is_vip
        // and sendroom_info observers add themselves here.
        disposables.clear();
        super.onDestroyView();
    }

    @OnClick({R.id.fansLin1, R.id.fansLin2, R.id.fansLin3, R.id.addressLin,
            R.id.newsLin, R.id.setLin, R.id.shareLin, R.id.orderLin, R.id.qianbaoLin, R.id.shopLin, R.id.vipLin,
            R.id.typeTxt1, R.id.typeTxt2, R.id.typeTxt3, R.id.typeTxt4})
    public void onViewClicked(View view) {
        // Ignores a repeat tap on the same view id that ClickUtils treats as too fast.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each tab case styles its label and moves the pager to position n-1; the page change
            // listener then applies the same reset if the page actually changes.
            case R.id.typeTxt1:
                reset(1);
                viewpager.setCurrentItem(0);
                break;
            case R.id.typeTxt2:
                reset(2);
                viewpager.setCurrentItem(1);
                break;
            case R.id.typeTxt3:
                reset(3);
                viewpager.setCurrentItem(2);
                break;
            case R.id.typeTxt4:
                reset(4);
                viewpager.setCurrentItem(3);
                break;
            // The three fan rows differ only in the type extra (1, 2 or 3). Integer.valueOf needs
            // both count views to hold plain integer text, as written by get_user; other text
            // throws NumberFormatException.
            case R.id.fansLin1:
                startActivity(new Intent(getContext(), FansActivity.class)
                        .putExtra("type", 1)
                        .putExtra("fans", Integer.valueOf(fansCountTxt.getText().toString()))
                        .putExtra("focus", Integer.valueOf(focusCountTxt.getText().toString())));
                break;
            case R.id.fansLin2:
                startActivity(new Intent(getContext(), FansActivity.class)
                        .putExtra("type", 2)
                        .putExtra("fans", Integer.valueOf(fansCountTxt.getText().toString()))
                        .putExtra("focus", Integer.valueOf(focusCountTxt.getText().toString())));
                break;
            case R.id.fansLin3:
                startActivity(new Intent(getContext(), FansActivity.class)
                        .putExtra("type", 3)
                        .putExtra("fans", Integer.valueOf(fansCountTxt.getText().toString()))
                        .putExtra("focus", Integer.valueOf(focusCountTxt.getText().toString())));
                break;
            case R.id.newsLin:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.setLin:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.shareLin:
                //分享
                startActivity(new Intent(getContext(), RecommendActivity.class));
                break;
            case R.id.orderLin:
                //订单
                startActivity(new Intent(getContext(), NewOrderActivity.class));
                break;
            case R.id.addressLin:
                //地址
                startActivity(new Intent(getContext(), AddressActivity.class));
                break;
            case R.id.shopLin:
                //商品
                onSelectedListener.getData("2");
                break;
            case R.id.qianbaoLin:
                //钱包
                startActivity(new Intent(getContext(), WalletClassActivity.class));
                break;
            case R.id.vipLin:
                // Tapping the VIP row looks up the VIP category and opens its shop list.
                get_category();
                break;
        }
    }

    /**
     * Requests categories with arguments 0 and 9999 and scans the list for the category named
     * "VIP专区". Each match opens a ShopListActivity with that category's id, so two matches open
     * two screens and none opens nothing.
     */
    public void get_category() {
        ApiRetrofit.getApiService().get_category(0, 9999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CateModel>() {
                    @Override
                    public void onNext(CateModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            //数据解析
                            if (model.getList() != null && model.getList().size() > 0) {
                                for (int i = 0; i < model.getList().size(); i++) {
                                    if (model.getList().get(i).getCategory().equals("VIP专区")) {
                                        startActivity(new Intent(getContext(), ShopListActivity.class).putExtra("id", model.getList().get(i).getId()));
                                    }
                                }
                            }
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Styles the four tab labels for selected tab a (1-4): the chosen label turns black and bold,
     * the rest grey #706969 and normal. For example, reset(2) makes typeTxt2 black bold and shows
     * only typeLine2.
     */
    void reset(int a) {
        typeTxt1.setTextColor(Color.parseColor(a == 1 ? "#000000" : "#706969"));
        typeTxt2.setTextColor(Color.parseColor(a == 2 ? "#000000" : "#706969"));
        typeTxt3.setTextColor(Color.parseColor(a == 3 ? "#000000" : "#706969"));
        typeTxt4.setTextColor(Color.parseColor(a == 4 ? "#000000" : "#706969"));
        typeTxt1.setTypeface(null, a == 1 ? Typeface.BOLD : Typeface.NORMAL);
        typeTxt2.setTypeface(null, a == 2 ? Typeface.BOLD : Typeface.NORMAL);
        typeTxt3.setTypeface(null, a == 3 ? Typeface.BOLD : Typeface.NORMAL);
        typeTxt4.setTypeface(null, a == 4 ? Typeface.BOLD : Typeface.NORMAL);
        // Only three underline views exist, so reset(4) leaves all of them invisible; keeping them
        // INVISIBLE rather than GONE keeps their space in the layout.
        typeLine1.setVisibility(a == 1 ? View.VISIBLE : View.INVISIBLE);
        typeLine2.setVisibility(a == 2 ? View.VISIBLE : View.INVISIBLE);
        typeLine3.setVisibility(a == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取邀请记录
     */
    public void get_invites() {
        // Only a non-zero code leads to further action, which is passing the model to the
        // verification helper.
        ApiRetrofit.getApiService().get_invites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<InvitesModel>() {
                    @Override
                    public void onNext(InvitesModel model) {
                        dismissLoading();
                        if (model.getCode() != 0) {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * get_user runs on every load and resume, so the VIP card (or, without one, the application)
     * opens only on the first of them.
     */
    private boolean vipInfoShown;

    /**
     * Gates get_vip_info behind the vipInfoShown flag, which is set before the request starts, so
     * even a failed request is not retried by later calls.
     */
    public void get_vip_info1() {
        if (!vipInfoShown) {
            vipInfoShown = true;
            get_vip_info();
        }
    }

    /**
     * 获取VIP信息
     */
    public void get_vip_info() {
        // Code 0 opens VipActivity with the model's list serialized to JSON under "data"; code -1
        // opens ApplyVipActivity instead; any other code goes to the verification helper.
        ApiRetrofit.getApiService().get_vip_info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VipModel>() {
                    @Override
                    public void onNext(VipModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            //数据解析
                            startActivity(new Intent(getContext(), VipActivity.class).putExtra("data", GsonUtil.GsonString(model.getList())));
                        } else if (model.getCode() == -1) {
                            startActivity(new Intent(getContext(), ApplyVipActivity.class));
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void get_user_info() {
        // Saves the returned role under the "role" preference key and shows the love badge only
        // for the role "爱心大使", which also triggers get_invites.
        ApiRetrofit.getApiService().get_user_info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            //数据解析
                            SPUtils.put(getContext(), "role", model.getList().getRole());
                            // getRole() must be non-null here, since equals is called on it
                            // directly.
                            if (model.getList().getRole().equals("爱心大使")) {
                                loveImg.setVisibility(View.VISIBLE);
                                get_invites();
                            } else {
                                loveImg.setVisibility(View.GONE);
                            }
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Shows the server's unread count as text on the message row; it is called both on lazy load
     * and on every resume.
     */
    public void get_systemmessage() {
        ApiRetrofit.getApiService().get_systemmessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SystemMessageModel>() {
                    @Override
                    public void onNext(SystemMessageModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            //数据解析
                            newsTxt.setText(model.getUnread_count() + "");
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Callback the hosting screen supplies through newInstance; this fragment calls it only from
     * the shop row, with the string "2".
     */
    public interface OnSelectedListener {
        void getData(String data);
    }
}
