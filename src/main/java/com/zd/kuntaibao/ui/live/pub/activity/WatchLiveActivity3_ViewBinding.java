/*
 * Butter Knife binding that looks up rvVideo as a required VideoPlayRecyclerView in the given
 * view, defaulting to the window's decor view, and assigns it to the activity. unbind clears the
 * field and the target, so a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.VideoRecyclerView.VideoPlayRecyclerView;

public class WatchLiveActivity3_ViewBinding implements Unbinder {
    private WatchLiveActivity3 target;

    public WatchLiveActivity3_ViewBinding(WatchLiveActivity3 target) {
        this(target, target.getWindow().getDecorView());
    }

    public WatchLiveActivity3_ViewBinding(WatchLiveActivity3 target, View source) {
        this.target = target;

        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", VideoPlayRecyclerView.class);
    }

    @Override
    public void unbind() {
        WatchLiveActivity3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideo = null;
    }
}
