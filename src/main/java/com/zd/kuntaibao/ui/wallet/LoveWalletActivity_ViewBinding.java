/*
 * Fills five of LoveWalletActivity's view fields from the given root when constructed and nulls
 * them again on unbind, stacked on BaseHeadActivity_ViewBinding. The superclass binds its own
 * views before this class binds its own, and on unbind this class clears its fields before handing
 * over to super.unbind.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class LoveWalletActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
    private LoveWalletActivity target;

    public LoveWalletActivity_ViewBinding(LoveWalletActivity target) {
        // The window's decor view is the lookup root, so each id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public LoveWalletActivity_ViewBinding(LoveWalletActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is absent from source or the view has another type, so a
        // layout without one of these ids fails here instead of leaving a null field.
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        LoveWalletActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceTxt = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.headImg = null;
        target.typeTxt = null;

        super.unbind();
    }
}
