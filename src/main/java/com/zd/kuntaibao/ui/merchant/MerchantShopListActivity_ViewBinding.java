/*
 * Binds the views of MerchantShopListActivity into its fields from one root view and routes taps
 * on returnLin to the activity's onViewClicked(View). The constructor does all the lookups. unbind
 * later nulls every field it set and detaches the click listener. Each lookup uses ButterKnife's
 * required-view helpers, so a layout missing any of these ids fails during construction with a
 * message that names the field. The returnLin view is kept in its own field because unbind nulls
 * target.returnLin before it clears that view's listener.
 */
package com.zd.kuntaibao.ui.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class MerchantShopListActivity_ViewBinding implements Unbinder {
    private MerchantShopListActivity target;

    /**
     * Holds the returnLin view past unbind's nulling of the activity fields, so its click listener
     * can still be removed.
     */
    private View returnLinViewRef;

    public MerchantShopListActivity_ViewBinding(MerchantShopListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantShopListActivity_ViewBinding(final MerchantShopListActivity target, View view) {
        this.target = target;

        target.returnImg = Utils.findRequiredViewAsType(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(view, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.rightTxt = Utils.findRequiredViewAsType(view, R.id.rightTxt, "field 'rightTxt'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(view, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLin = Utils.findRequiredViewAsType(view, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
        // The description names both the field and the click method, so the error for a missing
        // returnLin mentions both uses.
        View returnLinView = Utils.findRequiredView(view, R.id.returnLin, "field 'returnLin' and method 'onViewClicked'");
        target.returnLin = Utils.castView(returnLinView, R.id.returnLin, "field 'returnLin'", RelativeLayout.class);
        returnLinViewRef = returnLinView;
        // DebouncingOnClickListener swallows repeat taps that arrive before the previous click has
        // been handled, so a quick double tap calls onViewClicked once.
        returnLinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
}
    @Override
    public void unbind() {
        MerchantShopListActivity target = this.target;
            // target is nulled right after this check, so a second unbind throws instead of
            // running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

                target.returnImg = null;
                target.titleTxt = null;
                target.rightTxt = null;
                target.searchEt = null;
                target.searchLin = null;
                target.returnLin = null;
                target.recyclerView = null;
                target.refreshLayout = null;

                // Removing the listener drops the inner class's reference to the activity from a
                // view that may outlive it.
                returnLinViewRef.setOnClickListener(null);
                returnLinViewRef = null;

            }
}
