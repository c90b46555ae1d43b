/*
 * Shows a scrolling live-chat feed as a vertical list of inflated rows. setData queues each
 * BulletChatModel in one of two lists, and the Handler drains them one entry per tick through
 * addview_JoinRoom and addview_message. Join notices (type 0) appear every 500 ms and chat
 * messages every 1000 ms. Join notices that arrive back to back rewrite a single row, tracked by
 * isadd, and a chat message or qingkong makes the next notice start a new row. A LayoutTransition
 * fades new rows in and, through message 1, fades the first row out at the same moment, while
 * destory stops all draining by dropping the Handler.
 */
package com.zd.kuntaibao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.live.model.BulletChatModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDanmuView extends LinearLayout {
    private int maxItem = 4;
    /**
     * Views of the current join-notice row, kept in fields so addview_JoinRoom can rewrite that
     * row in place while isadd is false.
     */
    TextView nameTxt;
    TextView idTxt;
    TextView lvTxt;
    ImageView iconImg;
    LinearLayout linearLayout;
    RelativeLayout lvRel;
    OnSelectedListener OnSelectedListener;
    View view;
    /**
     * Pending join notices, with select1 pointing at the next one to show; both are reset once the
     * list is used up.
     */
    List<BulletChatModel> list_JoinRoom = new ArrayList<>();
    /**
     * Pending chat messages, with select2 pointing at the next one to show; both are reset once
     * the list is used up.
     */
    List<BulletChatModel> list_message = new ArrayList<>();
    /**
     * True when the next join notice must get a new row rather than overwrite the last one.
     * addview_message and qingkong set it, and addview_JoinRoom clears it after adding a row.
     */
    boolean isadd=true;
    int select1 = 0, select2 = 0;
    /**
     * When true, each newly added row scrolls scrollView to the bottom.
     */
    boolean ishuadong=true;
    NestedScrollView scrollView;
    private LayoutTransition transition;
    /**
     * Message codes: 1 fades the first child, 2 removes it, 3 shows the next join notice, and 4
     * shows the next chat message. Every send checks for null because destory sets this field to
     * null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Sent when a new row's appear animation starts, so the oldest row fades
                        // to transparent over the same duration but stays in the layout. Any
                        // exception here is swallowed.
                        if (getChildAt(0) != null) {
                            getChildAt(0).animate()
                                    .alpha(0f)
                                    .setDuration(transition.getDuration(LayoutTransition.APPEARING))
                                    .start();
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    removeViewAt(0);
                    break;
                case 3:
                    // Shows one entry and reschedules itself 500 ms later. The size check runs on
                    // each tick, so entries added while draining are still picked up. Once the
                    // index passes the end, index and list are reset, which lets setData start the
                    // loop again.
                    if (select1 < list_JoinRoom.size()) {
                        addview_JoinRoom(list_JoinRoom.get(select1));
                        select1++;
                        // Above 1000 rows the oldest row is removed, one per tick, which keeps the
                        // child count bounded.
                        if (getChildCount() > 1000) {
                            if (handler != null) {
                                handler.sendEmptyMessage(2);
                            }
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(3, 500);
                        }
                    } else {
                        select1 = 0;
                        list_JoinRoom.clear();
                    }
                    break;
                case 4:
                    // Same loop as case 3, for chat messages at 1000 ms per entry.
                    if (select2 < list_message.size()) {
                        addview_message(list_message.get(select2));
                        select2++;
                        if (getChildCount() > 1000) {
                            if (handler != null) {
                                handler.sendEmptyMessage(2);
                            }
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(4, 1000);
                        }
                    } else {
                        select2 = 0;
                        list_message.clear();
                    }
                    break;
            }
        }
    };

    public MyDanmuView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the maxItem attribute and installs the layout transition through
     * init.
     */
    public MyDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.MyDanmuView);
        maxItem = tya.getInteger(0, maxItem);
        tya.recycle();
        init();

    }

    public MyDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the LayoutTransition so that appearing rows fade from alpha 0 to 1. The start of that
     * animation posts message 1.
     */
    private void init() {
        transition = new LayoutTransition();

        ObjectAnimator appear = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        appear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });

        transition.setAnimator(LayoutTransition.APPEARING, appear);

        // Disappearing rows are held at alpha 0 for the disappear duration, so removed rows vanish
        // without a visible fade.
        PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofFloat("alpha", 0, 0);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder((Object) null, pvhLeft)
                .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
        //为transition设置出场动画
        transition.setAnimator(LayoutTransition.DISAPPEARING, animator);

        //最后，将这个transition设置给Layout容器
        setLayoutTransition(transition);
    }

    public void setMaxItem(int maxItem) {
        this.maxItem = maxItem;
    }

    /**
     * Adds an inflated row with zero margins and GONE visibility, so it takes no space on screen.
     */
    public void setDate1() {

        View textView = getTextView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(GONE);
        addView(textView);

    }

    /**
     * Routes type 0 to the join queue and any other type to the message queue. The drain loop
     * starts only when a list goes from empty to one entry; otherwise the running loop picks up
     * the new entry. removeMessages keeps a second loop from running for the same queue.
     */
    public void setData(int type, BulletChatModel bulletChat) {
        if (list_message == null) {
            return;
        }
        if (list_JoinRoom == null) {
            return;
        }
        if (type == 0) {
            list_JoinRoom.add(bulletChat);
            if (list_JoinRoom.size() == 1) {
                if (handler != null) {
                    handler.removeMessages(3);
                    handler.sendEmptyMessage(3);
                }
            }
        } else {
            list_message.add(bulletChat);
            if (list_message.size() == 1) {
                if (handler != null) {
                    handler.removeMessages(4);
                    handler.sendEmptyMessage(4);
                }
            }

        }

    }

    /**
     * 添加新的View到ViewGroup
     *
     */
    void addview_message(BulletChatModel bulletChat) {
        // Always inflates a fresh row and uses local views, unlike addview_JoinRoom.
        final View view = getTextView();
        final TextView nameTxt = view.findViewById(R.id.nameTxt);
        final TextView idTxt = view.findViewById(R.id.idTxt);
        final TextView lvTxt = view.findViewById(R.id.lvTxt);
        final ImageView iconImg = view.findViewById(R.id.iconImg);
        final LinearLayout linearLayout = view.findViewById(R.id.linear);
       final RelativeLayout lvRel = view.findViewById(R.id.lvRel);
        String sColor = "FFFFFF";
        String userName = "";
        String sColor1="";
        // The content colour is a hex string used after '#', taken from getTowcolor and defaulting
        // to white FFFFFF when null or empty.
        if (bulletChat.getTowcolor() != null&&!bulletChat.getTowcolor().isEmpty()) {
            sColor1=bulletChat.getTowcolor();
        } else {
            sColor1="FFFFFF";
        }

        // The name gets a full-width colon appended; an empty name drops both, so only the content
        // shows.
        userName = bulletChat.getName() + "：";
            if (bulletChat.getName().isEmpty()) {
                userName = "";
            }


        // The level badge is visible only when a grade is present, showing its number and icon.
        if (bulletChat.getGrade()!= null) {
            lvRel.setVisibility(View.VISIBLE);
            lvTxt.setText(""+bulletChat.getGrade().getGrade_num());
            ImageUtil.setimg(getContext(), bulletChat.getGrade().getGrade_icon(), iconImg, 0, false);
        } else {
            lvRel.setVisibility(View.GONE);
        }
            // Name and content are HTML-escaped before going into the two font tags, so markup in
            // user text shows literally. Example: name Ann, content <b>hi and an empty Towcolor
            // give 'Ann：' followed by the literal text '<b>hi', both in white.
            nameTxt.setText(Html.fromHtml(String.format("<font color=\"#%s\">%s</font>" +
                    "<font color=\"#%s\">%s</font>", sColor,Html.escapeHtml(userName),sColor1, Html.escapeHtml(String.valueOf(bulletChat.getContent())))));
        // The id is kept in idTxt and read back on click. The listener is called only when
        // StringUtil.getInt yields a value above 0.
        idTxt.setText(""+bulletChat.getId());
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.getInt(idTxt.getText().toString(),0) > 0) {
                    OnSelectedListener.listener(idTxt.getText().toString());
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 15);
        view.setLayoutParams(layoutParams);
        this.addView(view);
        // Scrolls to the bottom only when auto-scroll is on and a scroll view has been set.
        if (ishuadong){
            if (scrollView != null) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
        // Makes the next join notice start a new row below this message.
        isadd=true;
    }

    /**
     * 添加新的View到ViewGroup
     *
     */
    void addview_JoinRoom(BulletChatModel bulletChat) {

            // With isadd false, the fields still point at the last join row, so this entry
            // overwrites that row's text. Example: joins A, B and C with no message in between
            // show as one row reading A, then B, then C, 500 ms apart.
            if (isadd){
                view = getTextView();
                nameTxt = view.findViewById(R.id.nameTxt);
                idTxt = view.findViewById(R.id.idTxt);
                lvTxt = view.findViewById(R.id.lvTxt);
                iconImg = view.findViewById(R.id.iconImg);
                linearLayout = view.findViewById(R.id.linear);
                lvRel = view.findViewById(R.id.lvRel);
            }
            String sColor = "FFFFFF";
            String userName = "";
            String sColor1="";

        if (bulletChat.getTowcolor() != null&&!bulletChat.getTowcolor().isEmpty()) {
            sColor1=bulletChat.getTowcolor();
        } else {
            sColor1="FFFFFF";
        }

            userName = bulletChat.getName() + "：";
            if (bulletChat.getName().isEmpty()) {
                userName = "";
            }


            if (bulletChat.getGrade()!= null) {
                lvRel.setVisibility(View.VISIBLE);
                lvTxt.setText(""+bulletChat.getGrade().getGrade_num());
                ImageUtil.setimg(getContext(), bulletChat.getGrade().getGrade_icon(), iconImg, 0, false);
            } else {
                lvRel.setVisibility(View.GONE);
            }
            String string=String.format("<font color=\"#%s\">%s</font>" +
                    "<font color=\"#%s\">%s</font>", sColor,Html.escapeHtml(userName),sColor1, Html.escapeHtml(String.valueOf(bulletChat.getContent())));
            nameTxt.setText(Html.fromHtml(string));

            idTxt.setText(""+bulletChat.getId());
        // On a reused row this listener replaces the previous one, and it reads idTxt at click
        // time.
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.getInt(idTxt.getText().toString(),0) > 0) {
                    OnSelectedListener.listener(idTxt.getText().toString());
                }
            }
        });
        // Only a freshly inflated row is added and scrolled to, because a reused row is already in
        // the layout.
        if (isadd){
            isadd=false;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 15);
            view.setLayoutParams(layoutParams);
            this.addView(view);
            if (ishuadong){
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }

        }
    }

    private View getTextView() {
        // Inflated with no parent, so the layout params that callers set decide the row's size.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_live_danmu, null);
    }

    /**
     * Clears pending messages and drops the Handler. Since every use of it checks for null,
     * setData afterwards only collects entries and nothing more is shown. The transition is
     * dropped only when none of its animations is running.
     */
    public void destory() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (transition != null && !transition.isRunning()) {
            transition = null;
        }

    }

    /**
     * Removes every row and forces the next join notice onto a new row. Queued entries are kept
     * and go on draining.
     */
    public void qingkong() {
        this.removeAllViews();
        isadd=true;
    }

    /**
     * 是否继续滑动
     */
    public void setishuadong(boolean ishuadong) {
        this.ishuadong=ishuadong;
        LogUtils.v(""+ishuadong);
    }

    /**
     * 向下滑动
     */
    public void setscrollView(NestedScrollView scrollView) {

        this.scrollView=scrollView;
    }

    /**
     * Must be set before any row with a positive id is clicked, because the click handlers call it
     * directly.
     */
    public void setOnSelectedListener(MyDanmuView.OnSelectedListener OnSelectedListener) {
        this.OnSelectedListener = OnSelectedListener;
    }

    public interface OnSelectedListener {

        void listener(String userid);

    }
}
