/*
 * Connects ServiceProvidersClassActivity to its layout. It fills the activity's view fields from
 * the given root and attaches click listeners to the back image and the right-hand text, and both
 * listeners forward to the activity's onViewClicked. The two clickable views are kept in their own
 * fields, so unbind can detach their listeners after the activity's fields are nulled.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class ServiceProvidersClassActivity_ViewBinding implements Unbinder {
    private ServiceProvidersClassActivity target;

    private View returnImgView;
    private View rightTxtView;

    public ServiceProvidersClassActivity_ViewBinding(ServiceProvidersClassActivity target) {
        // The decor view is the lookup root, so ids are found anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceProvidersClassActivity_ViewBinding(final ServiceProvidersClassActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and type check are separate steps, so the same view can be kept for its listener.
        // Both steps throw on a missing id or a wrong type.
        view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
        target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
        returnImgView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before doClick forwards the
        // view, and onViewClicked then switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls the target captured at construction, not this.target, so it
                // keeps forwarding until unbind removes it.
                target.onViewClicked(p0);
            }
        });
        target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rightTxt, "field 'rightTxt' and method 'onViewClicked'");
        target.rightTxt = Utils.castView(view, R.id.rightTxt, "field 'rightTxt'", TextView.class);
        rightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceProvidersClassActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnImg = null;
        target.topLin = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rightTxt = null;

        // The anonymous listeners hold the activity, so they are removed here; nulling the fields
        // alone would leave these views still referencing it.
        returnImgView.setOnClickListener(null);
        returnImgView = null;
        rightTxtView.setOnClickListener(null);
        rightTxtView = null;
    }
}
