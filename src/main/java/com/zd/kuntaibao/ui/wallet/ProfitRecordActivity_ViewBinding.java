/*
 * Fills ProfitRecordActivity's back image, title, list and right-hand text fields from views found
 * under the given root, and nulls them again on unbind.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ProfitRecordActivity_ViewBinding implements Unbinder {
    private ProfitRecordActivity target;

    public ProfitRecordActivity_ViewBinding(ProfitRecordActivity target) {
        // The decor view is the lookup root, so the ids are found anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ProfitRecordActivity_ViewBinding(ProfitRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so a mismatched
        // layout fails at construction.
        target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfitRecordActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnImg = null;
        target.titleTxt = null;
        target.recyclerView = null;
        target.rightTxt = null;
    }
}
