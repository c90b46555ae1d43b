/*
 * Shows a bottom sheet that lists the top-level comments of one video, and lets the user load more
 * pages, post, reply and delete through ApiRetrofit calls whose results arrive on the main thread.
 * Text is entered in EditorViewActivity, which is started from the host Fragment with request code
 * 1001. Text handed back through sendTxt is either posted or only placed in the input. The fields
 * replyId, selectcpmmin and twoLevelCommentsAdapter1 carry a pending reply from the reply click to
 * publicComment and its delayed refresh, and a replyId of 0 means a top-level comment. A -20 code
 * in any of the four responses clears stored preferences, finishes all activities and opens
 * LoginActivity.
 */
package com.zd.kuntaibao.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.base.BaseBottomSheetDialog;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.comment.CommentModel;
import com.zd.kuntaibao.ui.comment.CommentsAdapter;
import com.zd.kuntaibao.ui.comment.TwoLevelCommentModel;
import com.zd.kuntaibao.ui.comment.TwoLevelCommentsAdapter;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.util.StringUtil;
import com.zd.kuntaibao.util.ToastUtil;
import com.zd.kuntaibao.view.CircleImageView;
import com.zd.kuntaibao.view.editorview.EditorViewActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonDialog extends BaseBottomSheetDialog {
    private Context context;
    /**
     * Id of the video whose comments are shown; it is sent with the list requests and the post
     * request.
     */
    private int video_id;
    private String message1;

    private LinearLayoutManager layoutManager;


    public OnClickBottomListener onClickBottomListener;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.btn_clear)
    CircleImageView btnClear;
    @BindView(R.id.comment_text)
    EditText commentText;
    @BindView(R.id.none_comment)
    LinearLayout noneComment;
    RecyclerView recyclerView;

    private List<CommentModel.ListBean> commentModels = new ArrayList<>();

    /**
     * Zero-based index of the last top-level page loaded; the scroll listener compares it with
     * commentTotalPage to decide whether another page exists.
     */
    private int commentCurrentPage = 0;

    /**
     * Page count, either taken from the server or derived in getComments after a reload that spans
     * several pages.
     */
    private int commentTotalPage = 0;
    private int twoLevelCurrentPage = 0;

    private int twoLevelTotalPage = 0;


    CommentsAdapter adapter;
    TwoLevelCommentsAdapter twoLevelCommentsAdapter1;
    private static final int pageSize=10;
    /**
     * Parent comment id for the next post, where 0 posts a top-level comment. getReplyId sets it,
     * each send clears it, publicComment's onError restores it, and every delete response resets
     * it.
     */
    private int replyId=0;
    /**
     * Shown in the title only until the first successful list response replaces it with the server
     * count.
     */
    long comment_count = 0;

    public String getMessage() {
        return message1;
    }

    public CommonDialog setMessage(String message) {
        this.message1 = message;
        return this;
    }

    /**
     * The Fragment must be attached whenever the input is tapped, because skipCommon calls its
     * getActivity and startActivityForResult.
     */
    public CommonDialog(Context context, int video_id, long comment_count, OnSelectedListener onSelectedListener, Fragment activity) {
        super(context, R.style.dialog11);
        this.context = context;
        this.onSelectedListener = onSelectedListener;
        this.video_id = video_id;
        this.comment_count = comment_count;
        this.activity = activity;
    }

    /**
     * Receives the server's comment total as a string after every successful list load.
     */
    OnSelectedListener onSelectedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        ButterKnife.bind(this);
        initEvent();

        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Anchors the window at the bottom with zero decor padding, so the sheet touches the
        // screen edges.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Sets the width to the display width in pixels.
        attributes.width = defaultDisplay.getWidth() * 1;
        attributes.dimAmount = 0.0f;// 设置背景透明度
        dialogWindow.setAttributes(attributes);


        // Runs after ButterKnife.bind, because initView uses the bound commentText.
        initView();

        title.setText(comment_count + "条评论");

        // With focus disabled, a tap does not raise the keyboard and reaches the click listener
        // instead, which opens the editor activity with the current text.
        commentText.setFocusable(false);
        commentText.setFocusableInTouchMode(false);

        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipCommon(commentText.getText().toString(), "", 0);
            }
        });


    }

    Fragment activity;

    /**
     * Puts content, type and hint into the extras and starts EditorViewActivity from the Fragment,
     * so the result reaches that Fragment's onActivityResult under code 1001. The type is 0 for
     * plain input and for replies, and 100 from biaoqingImg; Constants.isplay is set to true
     * before each launch.
     */
    private void skipCommon(String txt, String hint, int isDel) {
        Constants.isplay = true;

        Bundle bundle = new Bundle();
        bundle.putString("content", txt);
        bundle.putInt("type", isDel);
        bundle.putString("hint", hint);
        Intent intent = new Intent(activity.getActivity(), EditorViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Undoes the non-focusable setup from onCreate, then asks the input method to show the
     * keyboard.
     */
    public void showKeyboard(EditText edt) {
        //设置可获得焦点
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        //请求获得焦点
        edt.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
    }


    /**
     * getData is called with the comment total as a string.
     */
    public interface OnSelectedListener {
        void getData(String s);
    }


    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @OnClick({R.id.imgClose, R.id.btn_clear,R.id.sendTxt,R.id.biaoqingImg})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgClose:
                dismiss();
                break;
            case R.id.btn_clear:

                commentText.setText("");
                break;

            case R.id.sendTxt:
                if(!commentText.getText().toString().equals("")){
                    publicComment(video_id,replyId,commentText.getText().toString());
                    // Cleared as soon as the request goes out; publicComment keeps its own copy
                    // and puts it back on error, so a failed reply can be retried to the same
                    // parent.
                    replyId=0;
                }

                break;

            case R.id.biaoqingImg:
                skipCommon(commentText.getText().toString(), "", 100);
                break;

        }
    }

    public interface OnClickBottomListener {

        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * With isSend true, non-empty text is posted under the current replyId, as the send button
     * does; with false, the text is only placed in the input.
     */
    public void sendTxt(String txt,boolean isSend) {
        if(isSend){
            if(!txt.equals("")){
                publicComment(video_id,replyId,txt);
                replyId=0;
            }
        }else {
            commentText.setText(txt);

        }
    }


    private void initView() {

        initCommentAdapter();
        // The first load asks for page 0 with pageSize (10) items; page 0 also empties
        // commentModels before filling it.
        getComments(0,pageSize,video_id,2);

        commentText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only ACTION_UP key events (action 1) post, so a null event or the ACTION_DOWN
                // half never sends. Every path except the null-field one returns true and consumes
                // the action.
                if ((event != null && 1 == event.getAction())) {
                    if (commentText == null) {
                        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER ? true : false;
                    }
                    if (!commentText.getText().toString().equals("")) {
                        publicComment(video_id, replyId, commentText.getText().toString());
                        replyId = 0;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Index in commentModels of the row whose replies are being answered; a reply click sets it,
     * and the delayed refresh after posting reads it and then resets it to 0.
     */
    int selectcpmmin = 0;

    private void initCommentAdapter() {
        recyclerView = findViewById(R.id.comments);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//添加滚动监听

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //得到当前显示的最后一个item的view
                    int lastVisiblePosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {//通过LayoutManager找到当前显示的最后的item的position
                        lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    Log.i("recyclerView","lastVisiblePosition"+lastVisiblePosition+"ItemCount"+(recyclerView.getLayoutManager().getItemCount()-1));
                    //判断lastVisiblePosition是否等于itemcount-1
                    if (lastVisiblePosition == recyclerView.getLayoutManager().getItemCount()-1) {

                        if (commentCurrentPage < (commentTotalPage-1)) {//判断是否还有下一页
                            getComments(commentCurrentPage+1,pageSize, video_id,2);
                        } else if (commentCurrentPage == (commentTotalPage-1)) {
                            Toast.makeText(context, "已到最底部", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
        adapter=new CommentsAdapter(context,commentModels);
        // The "回复" action sets the @nickname hint, opens the editor with empty content and that
        // hint, and stores the row's reply adapter, row index and parent id for the refresh after
        // posting. Any other action deletes the id with type 2, which reloads the top-level list.
        adapter.SetReplyOnClickListener(new CommentsAdapter.IReplyClickListener() {
            @Override
            public void OnitemClick(String action,String name,String id,String nickname,TwoLevelCommentsAdapter adapter1,int selectitem) {
                if(action.equals("回复")){
                    commentText.setHint("@"+nickname);
                    commentText.requestFocus();
                    skipCommon("","@"+nickname,0);

                    twoLevelCommentsAdapter1=adapter1;
                    selectcpmmin=selectitem;
                    getReplyId(id);
                }else {
                    delete_comment(2,StringUtil.getInt(id));
                }

            }
        });
        // The adapter supplies page, size, parent id, its reply adapter and the row index, and
        // getTwoComments uses them to fill that row's replies.
        adapter.SetZhanKaiClickListener(new CommentsAdapter.IZhanKaiClickListener() {
            @Override
            public void OnItemClick(int currentcount,int totalcount,int id,TwoLevelCommentsAdapter twoLevelCommentsAdapter,int selectcpmmin) {
                getTwoComments(currentcount,totalcount,id,twoLevelCommentsAdapter,selectcpmmin);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    int count =0;

    /**
     * Created on the thread that builds the dialog; publicComment posts its one-second delayed
     * refreshes through it.
     */
    Handler handler = new Handler();
    private void publicComment(int video_id,int reply_id,String content){
        ApiRetrofit.getApiService().public_commnet(video_id,reply_id,content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel userinfoModel) {
                ToastUtil.show(userinfoModel.getMessage());
                if(userinfoModel.getCode()==0) {
                    // A top-level post reloads the whole loaded top-level list, while a reply
                    // reloads only the replies of the row at selectcpmmin.
                    if (reply_id == 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Page 0 with size equal to the loaded pages times pageSize brings
                                // back the new comment and the loaded list in one response, and
                                // page 0 clears first. With 2 pages loaded, this asks for size 20.
                                getComments(0, (commentCurrentPage + 1) * pageSize, video_id,0);
                            }
                        }, 1000);


                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Asks for page 0 with one more item than the replies already
                                // shown, so the new reply fits in one response: 3 shown gives size
                                // 4, and a row with no list gives size 1. Page 0 makes
                                // getTwoComments clear the adapter first.
                                if(commentModels.get(selectcpmmin).getTwolist()!=null) {
                                    getTwoComments(0, commentModels.get(selectcpmmin).getTwolist().size() + 1, reply_id, twoLevelCommentsAdapter1, selectcpmmin);
                                }else {
                                    getTwoComments(0, 1, reply_id, twoLevelCommentsAdapter1, selectcpmmin);
                                }
                                // getTwoComments has already captured the index as its own
                                // parameter, so this reset does not change the row that response
                                // updates.
                                selectcpmmin=0;
                            }
                        }, 1000);
                    }

                    // Runs at once on success rather than after the delay, so the input clears
                    // before the refresh.
                    commentText.setText("");
                    commentText.setHint("说点什么...");

                }else if(userinfoModel.getCode()==-20){
                    // Removes the token, clears all stored preferences, writes one fixed entry,
                    // closes every activity tracked by ActivityCollectorUtil and opens the login
                    // screen.
                    SPUtils.remove(context, "token");
                    SPUtils.clear(context);
                    SPUtils.put(context, "111", "11");
                    ActivityCollectorUtil.finishAllActivity();
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }



            @Override
            public void onError(Throwable e) {
                // Restores the parent id that the caller cleared, so the next send targets the
                // same comment.
                replyId = reply_id;
                ToastUtil.show("发送失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getComments(int page,int size,int video_id,int isone){
        ApiRetrofit.getApiService().get_video_comments(String.valueOf(page),String.valueOf(size),String.valueOf(video_id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentModel commentModel) {
                if(commentModel.getCode()==0) {
                    title.setText(commentModel.getCount() + "条评论");
                    if(commentModel.getCount()==0){
                        adapter.notifyDataSetChanged();
                    }
                    onSelectedListener.getData(""+commentModel.getCount());
                    // A size above pageSize means a multi-page reload from page 0, so page values
                    // come from size. Size 30 gives current page 2, and a total of 4 if the server
                    // reports more than one page of that size, otherwise 3. With a total of 4,
                    // reaching the bottom then loads page 3.
                    if (size > pageSize) {
                        commentCurrentPage = size / pageSize - 1;
                        commentTotalPage = commentModel.getTotal_pages() > 1 ? commentCurrentPage + 2 : commentCurrentPage + 1;
                    } else {
                        // For a normal single-page request, the server's current_page and
                        // total_pages are used as given.
                        commentCurrentPage = commentModel.getCurrent_page();
                        commentTotalPage = commentModel.getTotal_pages();
                    }
                    showNoneCommentIcon(""+commentModel.getCount());
                    if(commentModel.getList()!=null) {
                        // Page 0 replaces the list and later pages append; a null list leaves
                        // commentModels unchanged.
                        if(page==0){
                            commentModels.clear();
                        }
                            commentModels.addAll(commentModel.getList());
                            adapter.notifyDataSetChanged();

                    }else {
                        Log.d("TAG", "onNext: 返回对象为空");
                    }
                }else if(commentModel.getCode()==-20){
                    ToastUtil.show("登录过期");
                    SPUtils.remove(context, "token");
                    SPUtils.clear(context);
                    SPUtils.put(context, "111", "11");
                    ActivityCollectorUtil.finishAllActivity();
                    context.startActivity(new Intent(context,LoginActivity.class));
                }

            }

            // On a network error the list, title and page values stay as they were.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one page of replies to comment_id into the given row adapter and writes them back into
     * row selectcpmmin of commentModels.
     */
    private void getTwoComments(int page,int size,int comment_id
            ,TwoLevelCommentsAdapter twoLevelCommentsAdapter,int selectcpmmin){

        ApiRetrofit.getApiService().get_video_twolevel_comments(page,size,video_id,comment_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TwoLevelCommentModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TwoLevelCommentModel commentModel) {
                if(commentModel.getCode()==0) {
                    if(commentModel.getList()!=null) {
                        if(page==0){
                            // Page 0 replaces the row's replies, and later pages append to them.
                            twoLevelCommentsAdapter.clear();

                        }
                            twoLevelCommentsAdapter.addlist(commentModel.getList());
                            twoLevelCommentsAdapter.notifyDataSetChanged();
                            // Stores the adapter's full list in the row model; publicComment reads
                            // its size when sizing the refresh after a reply.
                            commentModels.get(selectcpmmin).setTwolist(twoLevelCommentsAdapter.getlist());


                    }else {
                        Log.d("TAG", "onNext: 返回对象为空");
                    }
                }else if(commentModel.getCode()==-20){
                    ToastUtil.show("登录过期");
                    SPUtils.remove(context, "token");
                    SPUtils.clear(context);
                    SPUtils.put(context, "111", "11");
                    ActivityCollectorUtil.finishAllActivity();
                    context.startActivity(new Intent(context,LoginActivity.class));
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a JSON body holding a single id field built by Gson. On success, type 2 reloads the
     * top-level list from page 0, and any other type clears twoLevelCommentsAdapter1 and reloads
     * the first pageSize replies of replyId. This class passes only 2.
     */
    private void delete_comment(int type,int comment_id){

        Map map = new HashMap();
        map.put("id", comment_id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        ApiRetrofit.getApiService().delete_comment(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel userinfoModel) {
                ToastUtil.show(userinfoModel.getMessage());
                if(userinfoModel.getCode()==0){
                 if(type==2){
                     // Clearing and notifying before the request leaves the list empty on screen
                     // until the first page arrives.
                     commentModels.clear();
                     adapter.notifyDataSetChanged();
                     getComments(0, pageSize,video_id,2);
                 }else {
                     twoLevelCommentsAdapter1.clear();
                     getTwoComments(0, pageSize, replyId, twoLevelCommentsAdapter1, selectcpmmin);
                 }
                }else if(userinfoModel.getCode()==-20){
                    ToastUtil.show("登录过期");
                    SPUtils.remove(context, "token");
                    SPUtils.clear(context);
                    SPUtils.put(context, "111", "11");
                    ActivityCollectorUtil.finishAllActivity();
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
                // Reset after every response, whatever its code.
                replyId=0;
            }

            @Override
            public void onError(Throwable e) {
               replyId=0;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * An empty id leaves replyId unchanged, and a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void getReplyId(String parentid) {
        if(!parentid.equals("")){
            replyId=Integer.parseInt(parentid);
        }

    }

    /**
     * Only the exact string "0" shows the empty-state view; INVISIBLE hides it but keeps its space
     * in the layout.
     */
    private void showNoneCommentIcon(String result) {
        if (result.equals("0")) {
            noneComment.setVisibility(View.VISIBLE);
        } else {
            noneComment.setVisibility(View.INVISIBLE);
        }
    }


    private void initEvent() {


    }


    @Override
    public void show() {
        super.show();
    }
}
