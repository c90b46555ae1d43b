/*
 * Assigns ZbLiveFragment's four @BindView fields from the inflated layout and sets them back to
 * null on unbind.
 */
package com.zd.kuntaibao.ui.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class ZbLiveFragment_ViewBinding implements Unbinder {
    private ZbLiveFragment target;

    /**
     * findRequiredViewAsType throws if a view id is missing or has a different type, so layout and
     * field types must match.
     */
    public ZbLiveFragment_ViewBinding(ZbLiveFragment target, View source) {
        this.target = target;

        target.categories_recyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerView, "field 'categories_recyclerView'", RecyclerView.class);
        target.LiveBroadcastrecyclerView = Utils.findRequiredViewAsType(source, R.id.LiveBroadcastrecyclerView, "field 'LiveBroadcastrecyclerView'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZbLiveFragment target = this.target;
        // target is cleared after this check, so a second unbind call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categories_recyclerView = null;
        target.LiveBroadcastrecyclerView = null;
        target.noDataLin = null;
        target.refreshLayout = null;
    }
}
