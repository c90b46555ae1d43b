/*
 * Binds ChatActivity's header, list and input views by id and routes clicks on the return image
 * and the send button to its onViewClicked handler through debounced listeners. The send button is
 * kept only in sendBtView, not in a field on the activity. unbind clears the six activity fields,
 * then detaches both listeners, and may run only once.
 */
package com.zd.kuntaibao.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    private View returnImgView;
    private View sendBtView;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the window's decor view as the lookup root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
        View view;
        // returnImg is both stored on the activity and given a click listener, so one lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
        target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
        returnImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.positionTxt = Utils.findRequiredViewAsType(source, R.id.positionTxt, "field 'positionTxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.messageEt = Utils.findRequiredViewAsType(source, R.id.messageEt, "field 'messageEt'", EditText.class);
        // Binds only a click listener for sendBt, so sendBtView is this binding's only reference
        // to that button.
        view = Utils.findRequiredView(source, R.id.sendBt, "method 'onViewClicked'");
        sendBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLin = null;
        target.returnImg = null;
        target.titleTxt = null;
        target.positionTxt = null;
        target.recyclerView = null;
        target.messageEt = null;

        // Detaching the listeners drops the anonymous listeners, which hold the activity.
        returnImgView.setOnClickListener(null);
        returnImgView = null;
        sendBtView.setOnClickListener(null);
        sendBtView = null;
    }
}
