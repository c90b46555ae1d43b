/*
 * Finds typeTxt and recyclerView in the given view, by default the dialog's decor view, and stores
 * them in the ListDialog's fields. unbind sets both fields back to null.
 * Utils.findRequiredViewAsType fails with an error if either view is missing from the layout.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ListDialog_ViewBinding implements Unbinder {
    private ListDialog target;

    public ListDialog_ViewBinding(ListDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ListDialog_ViewBinding(ListDialog target, View source) {
        this.target = target;

        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeTxt = null;
        target.recyclerView = null;
    }
}
