/*
 * Binds top-level comments to rows and nests a reply list in each row through a fresh
 * TwoLevelCommentsAdapter built on every bind. A row reads its ListBean for text, author, likes
 * and time, and the bean's page and is_zhankai fields decide whether the expand bar shows and what
 * it says. Clicks are routed out: the reply button and the expand bar call the two listeners set
 * by the host, while the like button calls the API here and updates both the bean and the row. The
 * bean list is held by reference and its beans are changed in place, so state survives rebinding.
 */
package com.zd.kuntaibao.ui.comment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {
    /**
     * Held as given, not copied; getItemCount reads its size, so the caller must keep it non-null
     * and notify the adapter after changing it.
     */
    private List<CommentModel.ListBean> dtoList;
    private Context context;
    private IReplyClickListener iReplyClickListener;
    private IZhanKaiClickListener iZhanKaiClickListener;

    public CommentsAdapter(Context context, List<CommentModel.ListBean> list) {
        this.context = context;
        this.dtoList = list;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_layout, viewGroup, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        //主评论
        CommentModel.ListBean ListBean = dtoList.get(position);
        //子评论
        List<TwoLevelCommentModel.ListBean> twoList = new ArrayList<>();
        //子评论集合参数
        if (ListBean.isIs_zhankai()) {
            // Only expanded rows show loaded replies; otherwise the nested list starts empty. The
            // bar hides once page*10 exceeds the reply count. Example: with 15 replies, page 2
            // gives 20 > 15, so it is hidden; page 1 gives 10, not above 15, so it reads load
            // more.
            twoList = ListBean.getTwolist();
            if (ListBean.getPage() * 10 > ListBean.getSub_comment_count()) {
                holder.zhankai.setVisibility(View.GONE);
            } else {
                holder.zhankaiTxt.setText("加载更多");
                holder.zhankai.setVisibility(View.VISIBLE);
            }
        }
        //判断是否自己的评论
        if (Constants.ACCOUNT != null) {
            // The label chosen here is later passed to the reply listener as its type, so the host
            // tells delete from reply by this text. With no logged-in account the label is left as
            // the layout or a recycled row had it.
            if (ListBean.getAccount_id() == Constants.ACCOUNT.getId()) {
                holder.reply.setText("删除");
            } else {
                holder.reply.setText("回复");
            }
        }
        //子评论
        TwoLevelCommentsAdapter twoLevelCommentsAdapter = new TwoLevelCommentsAdapter(context, twoList);
        //线性布局
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(context);
        // A new manager and adapter are set on every bind, so the nested list always reflects the
        // bean's current replies; the adapter instance is also handed to both listeners so they
        // can add replies to it.
        holder.recyclerView.setLayoutManager(mLayoutManager1);
        holder.recyclerView.setAdapter(twoLevelCommentsAdapter);
        //评论内容
        holder.comment_content.setText(ListBean.getContent());
        //头像
        if (ListBean.getAccount() != null && ListBean.getAccount().getAvatar() != null) {
            // Falls back to the app logo when the account or avatar is null; the avatar is turned
            // into a String by concatenation.
            ImageUtil.setimg(context, "" + ListBean.getAccount().getAvatar(), holder.avatar, 5000);
        } else {
            ImageUtil.setimg(context, R.mipmap.logo, holder.avatar, 5000);
        }
        //用户名
        if (ListBean.getAccount() != null && ListBean.getAccount().getName() != null) {
            holder.anchor_name.setText("@" + ListBean.getAccount().getName());
        } else {
            holder.anchor_name.setText("");
        }
        //喜欢总数
        holder.like_count.setText(ListBean.getLike_count() + "");
        //是否喜欢
        if (ListBean.isIs_like()) {
            holder.comment_like.setImageResource(R.drawable.ic_pl_dianzan2);
        } else {
            holder.comment_like.setImageResource(R.drawable.ic_pl_dianzan1);
        }
        //点赞评论
        holder.comment_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentLike(holder, ListBean);
            }
        });
        //评论
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when the author's account or name is missing; position is
                // the one captured at bind time.
                if (ListBean.getAccount() != null && ListBean.getAccount().getName() != null) {
                    reply(holder.reply.getText().toString(), "" + ListBean.getVideo_id(), "" + ListBean.getId(), ListBean.getAccount().getName(), twoLevelCommentsAdapter, position);
                }
            }
        });
        // This runs after the expanded-state block above and sets the visibility of rows that are
        // not expanded.
        if (ListBean.getSub_comment_count() != 0 && !ListBean.isIs_zhankai()) {
            // Example: 4 replies, not expanded, shows the bar with 展开4条回复; 0 replies hides it.
            holder.zhankai.setVisibility(View.VISIBLE);
            holder.zhankaiTxt.setText("展开" + ListBean.getSub_comment_count() + "条回复");
        } else if (!ListBean.isIs_zhankai()) {
            holder.zhankai.setVisibility(View.GONE);
        }
        holder.zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the page before it is advanced, so the first tap asks for the
                // bean's starting page. It is called without a null check, so
                // SetZhanKaiClickListener must run before the bar can be tapped. The threshold
                // uses a literal 10, not the size passed along.
                iZhanKaiClickListener.OnItemClick(ListBean.getPage(), ListBean.getSize(), ListBean.getId(), twoLevelCommentsAdapter, position);
                // Page and expanded flag are written to the bean so the next bind keeps the loaded
                // state. Example: page 1 becomes 2 with 12 replies; 20 > 12, so the bar hides.
                dtoList.get(position).setPage(ListBean.getPage() + 1);
                dtoList.get(position).setIs_zhankai(true);
                if (dtoList.get(position).getPage() * 10 > ListBean.getSub_comment_count()) {
                    holder.zhankai.setVisibility(View.GONE);
                } else {
                    holder.zhankaiTxt.setText("加载更多");
                    holder.zhankai.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.comment_time.setText(TimeUtil.stampToDate(ListBean.getCreate_at()));
    }

    @Override
    public int getItemCount() {
        return dtoList.size();
    }

    /**
     * Caches the row's views once per holder; recyclerView is the nested reply list from
     * R.id.twoLevelComment.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        //头像
        ImageView avatar;
        //评论内容
        TextView comment_content;
        //用户名
        TextView anchor_name;
        //喜欢总数
        TextView like_count;
        //是否喜欢
        ImageView comment_like;
        //回复
        TextView reply;
        //子评论
        RecyclerView recyclerView;
        //显示全部回复
        LinearLayout zhankai;
        //加载更多。更多
        TextView zhankaiTxt;
        //时间
        TextView comment_time;

        public CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            comment_content = itemView.findViewById(R.id.comment_content);
            anchor_name = itemView.findViewById(R.id.anchor_name);
            like_count = itemView.findViewById(R.id.like_count);
            comment_like = itemView.findViewById(R.id.comment_like);
            reply = itemView.findViewById(R.id.reply);
            recyclerView = itemView.findViewById(R.id.twoLevelComment);
            zhankai = itemView.findViewById(R.id.zhankai);
            zhankaiTxt = itemView.findViewById(R.id.zhankaiTxt);
            comment_time = itemView.findViewById(R.id.comment_time);
        }
    }


    //回复评论
    private void reply(String type, String thing_id, String id, String name, TwoLevelCommentsAdapter twoLevelCommentsAdapter, int position) {
        if (iReplyClickListener != null) {
            // Does nothing when no reply listener is set.
            iReplyClickListener.OnitemClick(type, thing_id, id, name, twoLevelCommentsAdapter, position);
        }
    }

    //点赞评论
    private void commentLike(CommentHolder holder, CommentModel.ListBean bean) {
        // Sends the like toggle for this comment's id on the io scheduler and observes on the main
        // thread, so the views can be changed directly in onNext.
        ApiRetrofit.getApiService().comment_like(bean.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        Log.d("TAG", "onNext: " + model.getMessage());
                        if (model.getCode() == 0) {
                            // Any successful reply with a message other than this exact text is
                            // treated as an unlike.
                            // The bean keeps the new state, so a rebound row shows it too.
                            if (model.getMessage().equals("添加喜欢成功")) {
                                bean.setIs_like(true);
                                bean.setLike_count(bean.getLike_count() + 1);
                                holder.comment_like.setImageResource(R.drawable.ic_pl_dianzan2);
                                // The label shows the bean's new count. Example: 7 becomes 8, or
                                // 6 on unlike. Failed requests change nothing.
                                holder.like_count.setText(bean.getLike_count() + "");
                            } else {
                                bean.setIs_like(false);
                                bean.setLike_count(bean.getLike_count() - 1);
                                holder.comment_like.setImageResource(R.drawable.ic_pl_dianzan1);
                                holder.like_count.setText(bean.getLike_count() + "");
                            }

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

    //回复点击回调
    public interface IReplyClickListener {
        void OnitemClick(String type, String thing_id, String id, String name, TwoLevelCommentsAdapter twoLevelCommentsAdapter, int position);
    }

    /**
     * Replaces any earlier listener; passing null makes reply clicks do nothing.
     */
    public void SetReplyOnClickListener(IReplyClickListener iReplyClickListener) {
        this.iReplyClickListener = iReplyClickListener;
    }

    public interface IZhanKaiClickListener {
        void OnItemClick(int page, int size, int comment_id, TwoLevelCommentsAdapter twoLevelCommentsAdapter, int position);
    }

    /**
     * Replaces any earlier listener for the expand bar.
     */
    public void SetZhanKaiClickListener(IZhanKaiClickListener iZhanKaiClickListener) {
        this.iZhanKaiClickListener = iZhanKaiClickListener;
    }

    //修改初始化滚动的位置
    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // -1 equals LinearSmoothScroller.SNAP_TO_START, so the target view is aligned with the
            // start edge of the list.
            return -1;//to start
        }

        @Override
        protected int getVerticalSnapPreference() {
            return -1;//to start
        }

    }
}
