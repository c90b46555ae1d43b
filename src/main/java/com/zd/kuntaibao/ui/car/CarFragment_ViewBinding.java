/*
 * Holds the CarFragment's recyclerView and container fields, looked up by id in the view the
 * fragment passes in. Unlike the activity bindings it has no constructor that uses a window.
 * unbind clears both fields once, and a second call throws.
 */
package com.zd.kuntaibao.ui.car;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class CarFragment_ViewBinding implements Unbinder {
    private CarFragment target;

    @UiThread
    public CarFragment_ViewBinding(CarFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or the found view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CarFragment target = this.target;
        // The guard allows only one unbind per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.container = null;
    }
}
