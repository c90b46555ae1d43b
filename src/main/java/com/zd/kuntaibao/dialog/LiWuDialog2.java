/*
 * Shows a bottom sheet with two ViewPager pages: a "Buy" GiftFragment filled by get_gifts and a
 * "Store" GiftFragment filled by get_stockgifts. giftTxt and boxTxt act as tabs whose colours
 * follow the current page. The two requests run in sequence, because get_stockgifts starts only
 * after get_gifts returns code 0. The adapter is set only in get_stockgifts' callbacks, so the
 * pager stays without pages if the first request does not succeed. The sheet also shows grade data
 * from Constants.LIVEUSERMODEL and opens a RechargeListDialog from rechargeLin.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.LiWuModel;
import com.zd.kuntaibao.ui.live.pub.fragment.GiftFragment;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;
import com.zd.kuntaibao.view.BannerIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiWuDialog2 extends BottomSheetDialogFragment {
    private Context mContext;
    private View view;
    ViewpagerAdapter adapter;
    ViewPager viewPager;
    BannerIndicator indicator;
    TextView giftTxt, boxTxt;
    int page_num = 8;
    /**
     * Filled in request order: index 0 comes from get_gifts and index 1 from get_stockgifts. The
     * tab clicks and onPageSelected rely on this order.
     */
    List<Fragment> fragments = new ArrayList<>();
    ImageView iconImg;
    TextView lvTxt;
    LinearLayout rechargeLin;
    int live_id;
    private List<LiWuModel.ListBean> list = new ArrayList<>();

    public LiWuDialog2() {
    }

    /**
     * Stores live_id in the arguments as well as the field, so onCreateView can read it back from
     * the bundle. The arguments are what a fragment recreated through the empty constructor would
     * still carry.
     */
    public LiWuDialog2(int live_id) {
        this.live_id = live_id;
        Bundle args = new Bundle();
        args.putInt("live_id", live_id);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Log.e("TAG", "onCreateDialog: ");
        // Only the themed dialog is built here; its content comes from onCreateView.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.TransBottomSheetDialogStyle);


        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        Log.e("TAG", "onStart: ");
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        // Makes the sheet container's background transparent so the layout's own background is
        // what shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Looks the container up again through the delegate to reach its BottomSheetBehavior. This
        // runs in onStart because the dialog and its sheet exist by then.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Sets the peek height and then forces the expanded state, so the sheet opens fully
            // rather than at peek height.
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Integer division rounds the subtracted third down. For example, 1920 px gives 1920 - 640 =
     * 1280, and 1000 px gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {
        int peekHeight;
        peekHeight = getResources().getDisplayMetrics().heightPixels;
        // 弹窗高度为屏幕高度的2/3
        return peekHeight - peekHeight / 3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        view = inflater.inflate(R.layout.dialog_liwu2, container, false);
        // When arguments exist, the value from the bundle overwrites the field.
        if (getArguments() != null) {
            live_id = getArguments().getInt("live_id");
        }
        // init finds every child through view, so it must run after the inflate above.
        init();
        return view;
    }

    void init() {
        viewPager = view.findViewById(R.id.viewpager);
        indicator = view.findViewById(R.id.indicator);
        rechargeLin = view.findViewById(R.id.rechargeLin);
        iconImg = view.findViewById(R.id.iconImg);
        lvTxt = view.findViewById(R.id.lvTxt);
        giftTxt = view.findViewById(R.id.giftTxt);
        boxTxt = view.findViewById(R.id.boxTxt);
        // Starts with the first tab highlighted: #FFCBF88F marks the selected tab and white marks
        // the other.
        giftTxt.setTextColor(Color.parseColor("#FFCBF88F"));
        boxTxt.setTextColor(Color.parseColor("#ffffff"));
        giftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                giftTxt.setTextColor(Color.parseColor("#FFCBF88F"));
                boxTxt.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        boxTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving to the second page also fires onPageSelected, which applies the same
                // colours again.
                viewPager.setCurrentItem(1);
                giftTxt.setTextColor(Color.parseColor("#ffffff"));
                boxTxt.setTextColor(Color.parseColor("#FFCBF88F"));
            }
        });
        rechargeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates and shows a new RechargeListDialog on each click, using the host
                // activity.
                new RechargeListDialog(getContext(), getActivity()).show();
            }
        });
        // Starts the request chain and returns at once; the pages are added later, on the main
        // thread.
        get_gifts();
        shuaxin();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 highlights boxTxt, which with two pages means position
                // 1.
                if (position == 0) {
                    giftTxt.setTextColor(Color.parseColor("#FFCBF88F"));
                    boxTxt.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    giftTxt.setTextColor(Color.parseColor("#ffffff"));
                    boxTxt.setTextColor(Color.parseColor("#FFCBF88F"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Public so callers can refresh the grade display. The icon is loaded only when non-null, but
     * the number is set whenever grade info exists. Any exception is swallowed, which leaves the
     * views as they were.
     */
    public void shuaxin() {
        try {
            if (Constants.LIVEUSERMODEL != null) {
                if (Constants.LIVEUSERMODEL.getGrade_info() != null) {
                    if (Constants.LIVEUSERMODEL.getGrade_info().getGrade_icon() != null)
                        ImageUtil.setimg(getContext(), Constants.LIVEUSERMODEL.getGrade_info().getGrade_icon(), iconImg, 0, false);
                    lvTxt.setText("" + Constants.LIVEUSERMODEL.getGrade_info().getGrade_num());
                }
            }
        } catch (Exception e) {
        }
    }

    public void get_gifts() {
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // views can be changed.
        ApiRetrofit.getApiService().get_gifts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LiWuModel>() {

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to 网络错误 when the error has no message or its message mentions
                        // a hostname; otherwise the exception's own message is shown.
                        ToastUtil.show(e.getMessage()==null||e.getMessage().contains("hostname")?"网络错误":e.getMessage());
                    }

                    @Override
                    public void onNext(LiWuModel model) {
                        try {
                            // Code 0 adds the Buy page first and only then starts get_stockgifts,
                            // which keeps the page order. Any other code passes the model to
                            // LandingoverdueUtil.verification, and the chain stops.
                            if (model.getCode() == 0) {
                                list = model.getList();
                                fragments.add(new GiftFragment(list, live_id, "Buy"));
                                get_stockgifts();
                            } else {
                                LandingoverdueUtil.verification(model, getContext(), getActivity());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public void get_stockgifts() {
        ApiRetrofit.getApiService().get_stockgifts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LiWuModel>() {

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // On failure, the Store page is still added with a null list, so the
                            // pager still gets its second page and an adapter.
                            fragments.add(new GiftFragment(null, live_id, "Store"));
                            // A new adapter is built over the whole list at this last step. The
                            // child fragment manager is used because the pages live inside this
                            // fragment.
                            adapter = new ViewpagerAdapter(LiWuDialog2.this.getChildFragmentManager(), fragments);
                            viewPager.setAdapter(adapter);
                            // The offscreen limit equals the page count (2 after both steps), so
                            // neither page is destroyed while switching.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            // The indicator is attached only after the adapter is set, so it sees
                            // the final page count.
                            indicator.setUpWidthViewPager(viewPager);
                        } catch (Exception es) {

                        }
                    }

                    @Override
                    public void onNext(LiWuModel model) {
                        try {
                            // Same setup as the failure path, but the Store page gets the list the
                            // request returned.
                            fragments.add(new GiftFragment(model.getList(), live_id, "Store"));
                            adapter = new ViewpagerAdapter(LiWuDialog2.this.getChildFragmentManager(), fragments);
                            viewPager.setAdapter(adapter);
                            viewPager.setOffscreenPageLimit(fragments.size());
                            indicator.setUpWidthViewPager(viewPager);
                        } catch (Exception e) {

                        }
                    }
                });
    }
}
