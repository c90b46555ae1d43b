/*
 * Builds a three-tab area picker view, which a dialog hosts through getView(). Picking an item
 * stores it for the current level and loads the next level, using that item's id as the parent. A
 * pick on the third level hands all three picks to the listener. Tapping a tab at or above the
 * current level reloads that level and clears the picks below it. Each load raises a request
 * counter, so only the newest reply fills the list.
 */
package com.zd.kuntaibao.dialog.select_address;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.dialog.select_address.bean.addressModel;
import com.zd.kuntaibao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks a province, then one of its cities, then one of its districts, each level loaded from the
 * server's area list; a tab goes back to its level.
 */
public class AddressSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Indexed by level (0 to 2). The entry is sent as the area type of each request.
     */
    private static final String[] TYPES = {"province", "city", "area"};

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[3];
    private final View indicator;
    /**
     * Holds the same entries, in the same order, as the adapter's rows. A row's position indexes
     * this list, so the two are always cleared and filled together.
     */
    private final List<addressModel.ListBean> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /**
     * load(i) nulls entries i and above, so an entry is set only for levels already passed. After
     * the last pick, entry 2 is set as well.
     */
    private final addressModel.ListBean[] picked = new addressModel.ListBean[3];
    private int level;
    /**
     * Raised on every load. A reply that carries an older number is ignored.
     */
    private int request;
    private int selectedColor = R.color.colorPrimary;
    private int unSelectedColor = R.color.text_dark;
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;

    public AddressSelector(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_address_selector, null);
        tabs[0] = view.findViewById(R.id.provinceTxt);
        tabs[1] = view.findViewById(R.id.cityTxt);
        tabs[2] = view.findViewById(R.id.countyTxt);
        indicator = view.findViewById(R.id.indicator);
        ListView listView = view.findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> pick(items.get(position)));
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(v -> {
                // Only the current level or an earlier one can be reopened. For example, while
                // cities are shown (level 1), the district tab does nothing, and the province tab
                // reloads provinces and clears the chosen city.
                if (tab <= level) {
                    load(tab);
                }
            });
        }
        view.findViewById(R.id.closeTxt).setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.dialogclose();
            }
        });
        // The province request starts as soon as the selector is constructed, before any dialog
        // shows it.
        load(0);
    }

    public View getView() {
        return view;
    }

    private void pick(addressModel.ListBean item) {
        // At level 2 the level stays 2. Tapping another district replaces entry 2 and calls the
        // listener again with the new set.
        picked[level] = item;
        tabs[level].setText(item.getName());
        if (level < 2) {
            load(level + 1);
        } else if (listener != null) {
            // The fourth argument is always null here.
            listener.onAddressSelected(picked[0], picked[1], picked[2], null);
        }
    }

    /** Shows the areas of level i under the area picked on the level above. */
    private void load(int i) {
        level = i;
        // The request number is captured at the moment this request is sent, so that its reply can
        // be compared against the latest number.
        final int req = ++request;
        items.clear();
        adapter.clear();
        // Clears this level and every level below it. For example, load(1) nulls the city and
        // district picks, shows the prompt on the city tab, blanks the district tab and keeps the
        // chosen province's name.
        for (int k = i; k < tabs.length; k++) {
            picked[k] = null;
            tabs[k].setText(k == i ? "请选择" : "");
        }
        for (int k = 0; k < tabs.length; k++) {
            tabs[k].setTextColor(ContextCompat.getColor(context, k == i ? selectedColor : unSelectedColor));
        }
        // Level 0 uses parent 0. Every path into load(i) with i above 0 (a pick, or a tab at or
        // above the current level) has already set the pick at level i-1.
        int parent = i == 0 ? 0 : picked[i - 1].getId();
        ApiRetrofit.getApiService().get_area_info_list(TYPES[i], parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<addressModel>() {
                    @Override
                    public void onNext(addressModel model) {
                        // Drops a stale reply. For example, the user picks a province (request 2)
                        // and quickly taps the province tab again (request 3); a late reply to
                        // request 2 is then ignored.
                        if (req != request) {
                            return;
                        }
                        // A non-zero code or a missing list leaves the list empty, apart from the
                        // message shown.
                        if (model.getCode() != 0 || model.getList() == null) {
                            ToastUtil.show(model.getMessage());
                            return;
                        }
                        items.clear();
                        items.addAll(model.getList());
                        adapter.clear();
                        for (addressModel.ListBean item : items) {
                            adapter.add(item.getName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list stays empty. Tapping the same tab runs the load again.
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Applies to all three tabs, with the size in dp.
     */
    public void setTextSize(float dp) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Only the current tab is recoloured now. The other tabs pick up the new colour when load()
     * next recolours them.
     */
    public void setTextSelectedColor(int colorRes) {
        selectedColor = colorRes;
        tabs[level].setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = colorRes;
        for (int k = 0; k < tabs.length; k++) {
            if (k != level) {
                tabs[k].setTextColor(ContextCompat.getColor(context, colorRes));
            }
        }
    }
}
