/*
 * Connects the jifenTxt field of a GetJfDialog to the TextView with id jifenTxt under a root view,
 * and clears the field again on unbind.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class GetJfDialog_ViewBinding implements Unbinder {
    private GetJfDialog target;

    public GetJfDialog_ViewBinding(GetJfDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set, or
        // the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public GetJfDialog_ViewBinding(GetJfDialog target, View source) {
        this.target = target;

        target.jifenTxt = Utils.findRequiredViewAsType(source, R.id.jifenTxt, "field 'jifenTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        GetJfDialog target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jifenTxt = null;
    }
}
