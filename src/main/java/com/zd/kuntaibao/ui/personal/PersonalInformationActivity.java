/*
 * Shows another user's profile: name, avatar and a follow or unfollow button loaded from the
 * server, plus two swipeable pages for that user's works and likes. The user id arrives as the
 * account_id intent extra and is used by the page fragments, the profile request, the follow calls
 * and the chat shortcut. After each successful follow change the state is written to the shared
 * Constants.FOCUSMAP. The profile load prefers that map over the server flag, so a change made
 * here shows the next time the same profile opens. reset keeps the two tab labels in step with the
 * pager.
 */
package com.zd.kuntaibao.ui.personal;

import android.content.Intent;
import android.graphics.Color;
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
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.chat.ChatActivity;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.ui.personal.fragment.UserLikeFragment;
import com.zd.kuntaibao.ui.personal.fragment.UserWorkFragment;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.focusLin)
    LinearLayout focusLin;
    @BindView(R.id.nofocusLin)
    LinearLayout nofocusLin;
    @BindView(R.id.setLin)
    LinearLayout setLin;
    @BindView(R.id.vipImg)
    ImageView vipImg;


    ViewpagerAdapter adapter;
    @BindView(R.id.typeTxt1)
    TextView typeTxt1;
    @BindView(R.id.typeTxt2)
    TextView typeTxt2;
    @BindView(R.id.typeLin)
    LinearLayout typeLin;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Set from the intent and after each follow call. The visible pair of buttons is driven by the
     * server response and FOCUSMAP instead.
     */
    private boolean is_focus_user;
    private String live_state = "";
    private String privacy = "Open";

    /**
     * Avatar text from the profile load. It stays null until a load succeeds with a user, and
     * initView sends an empty avatar in that case.
     */
    String head;
    int account_id;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information_new;
    }


    @Override
    protected void initData() {
        // A missing extra leaves account_id at 0, which is then used for every request.
        account_id = getIntent().getIntExtra("account_id", 0);
        is_focus_user = getIntent().getBooleanExtra("is_focus_user", true);
        // The profile request is asynchronous, so the pager and tabs below are set up before its
        // result arrives.
        get_live_user();
        init_viewpager();
        visitor_report(account_id);
        // Pushes the header below the status bar, minus 20 pixels of overlap.
        topLin.setPadding(0, getStatusBarHeight() - 20, 0, 0);
        // Starts on the first tab to match the pager's item 0.
        reset(1);
        typeTxt1.setTextColor(Color.parseColor("#000000"));
        typeTxt1.setBackgroundResource(R.drawable.circular_solid_fff_yuan);
    }

    void init_viewpager() {
        fragments.add(new UserWorkFragment(account_id));
        fragments.add(new UserLikeFragment(account_id));
        adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 2, so both pages stay alive while swiping between them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, while reset takes 1 for the first tab and 2 for the second.
                // For example, swiping to page 1 highlights the second tab.
                reset(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Highlights the tab that matches type with black text on the white pill and dims the other. A
     * value other than 1 or 2 dims both.
     */
    void reset(int type) {
        typeTxt1.setTextColor(Color.parseColor(type == 1 ? "#000000" : "#ECE2E2"));
        typeTxt2.setTextColor(Color.parseColor(type == 2 ? "#000000" : "#ECE2E2"));
        typeTxt1.setBackgroundResource(type == 1 ? R.drawable.circular_solid_fff_yuan : R.drawable.circular_solid_706969_yuan);
        typeTxt2.setBackgroundResource(type == 2 ? R.drawable.circular_solid_fff_yuan : R.drawable.circular_solid_706969_yuan);
    }

    /**
     * The chat shortcut reads the name and avatar at tap time. Tapping before the profile loads
     * sends whatever phoneTxt holds and an empty avatar.
     */
    @Override
    protected void initView() {
        // 私信 opens the chat with this user.
        setLin.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)
                .putExtra("title1", phoneTxt.getText().toString()).putExtra("accountId", account_id)
                .putExtra("orderSeq", 0L).putExtra("avatar", head == null ? "" : head)));
    }

    @OnClick({R.id.focusLin, R.id.nofocusLin, R.id.typeTxt1, R.id.typeTxt2})
    public void onViewClicked(View view) {
        // Repeat taps on the same view are ignored when ClickUtils.isFastDoubleClick reports true.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.focusLin:
                focus(account_id);
                break;
            case R.id.nofocusLin:
                cancelfocus(account_id);
                break;
            // Tab taps update the labels directly and also move the pager, whose page listener
            // then calls reset again with the same value.
            case R.id.typeTxt1:
                reset(1);
                viewpager.setCurrentItem(0);
                break;
            case R.id.typeTxt2:
                reset(2);
                viewpager.setCurrentItem(1);
                break;
        }
    }


    public void focus(int id) {
        // The loading indicator is dismissed in both the result callback and the error callback.
        showLoading(false);
        ApiRetrofit.getApiService().focus(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel model) {
                dismissLoading();
                // On code 0 the follow button is hidden, the unfollow button is shown and the new
                // state is recorded in FOCUSMAP under this user's id. Other codes go to
                // LandingoverdueUtil.verification.
                if (model.getCode() == 0) {
                    showToast(model.getMessage());
                    is_focus_user = true;
                    focusLin.setVisibility(View.GONE);
                    nofocusLin.setVisibility(View.VISIBLE);
                    Constants.FOCUSMAP.put(id, is_focus_user);
                } else {
                    LandingoverdueUtil.verification(model, PersonalInformationActivity.this, PersonalInformationActivity.this);
                }
            }


            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                dismissLoading();
            }
        });
    }

    public void cancelfocus(int id) {
        showLoading(false);
        ApiRetrofit.getApiService().cancelfocus(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel model) {
                dismissLoading();
                // Mirror of focus: on success the follow button is shown again and false is
                // recorded in FOCUSMAP.
                if (model.getCode() == 0) {
                    showToast(model.getMessage());
                    is_focus_user = false;
                    focusLin.setVisibility(View.VISIBLE);
                    nofocusLin.setVisibility(View.GONE);
                    Constants.FOCUSMAP.put(id, is_focus_user);
                } else {
                    LandingoverdueUtil.verification(model, PersonalInformationActivity.this, PersonalInformationActivity.this);
                }
            }


            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                dismissLoading();
            }
        });
    }

    public void visitor_report(int account_id) {
    }

    public void get_live_user() {
        // Runs without a loading indicator, so an error only produces a toast.
        ApiRetrofit.getApiService().get_live_user(account_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<LiveUserModel>() {
            @Override
            public void onNext(LiveUserModel model) {
                try {
                    if (model.getCode() == 0) {
                        // Name and avatar are filled only when the response has a user. The follow
                        // buttons below are set either way.
                        if (model.getUser() != null) {
                            phoneTxt.setText(model.getUser().getName() + "");
                            head = model.getUser().getAvatar() + "";
                            ImageUtil.setimg(PersonalInformationActivity.this, model.getUser().getAvatar() + "", headImg, 1000);
                        }

                        // a locally cached follow state takes precedence over the server's
                        if (Constants.FOCUSMAP.get(account_id) != null) {
                            // Unboxes the entry already found to be non-null above. True means the
                            // user is already followed, so the unfollow button is shown.
                            if (Constants.FOCUSMAP.get(account_id)) {
                                focusLin.setVisibility(View.GONE);
                                nofocusLin.setVisibility(View.VISIBLE);
                            } else {
                                focusLin.setVisibility(View.VISIBLE);
                                nofocusLin.setVisibility(View.GONE);
                            }
                        } else {
                            // With no local record the server's is_focus flag decides, using the
                            // same mapping: followed shows the unfollow button.
                            if (model.isIs_focus()) {
                                focusLin.setVisibility(View.GONE);
                                nofocusLin.setVisibility(View.VISIBLE);
                            } else {
                                focusLin.setVisibility(View.VISIBLE);
                                nofocusLin.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        LandingoverdueUtil.verification(model, PersonalInformationActivity.this, PersonalInformationActivity.this);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());

            }
        });
    }
}
