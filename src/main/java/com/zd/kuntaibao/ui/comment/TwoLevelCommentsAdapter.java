/*
 * Binds a list of second-level replies to rows inside a top-level comment row. Each row shows
 * text, author, likes and time; the like button and the own-reply delete button call the API
 * directly and update the list and views on the main thread. The list passed to the constructor is
 * kept by reference, and addlist, addbean, clear and getlist work on that same list, so whoever
 * built the adapter sees every change. None of those helpers notifies the adapter; only a
 * successful delete does, through notifyItemRemoved.
 */
package com.zd.kuntaibao.ui.comment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.TimeUtil;
import com.zd.kuntaibao.util.ToastUtil;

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

public class TwoLevelCommentsAdapter extends RecyclerView.Adapter<TwoLevelCommentsAdapter.CommentHolder> {
    private Context context;
    /**
     * The empty default is replaced by the constructor's argument, which may be null; getItemCount
     * copes with that, but the list helpers below need a non-null list.
     */
    private List<TwoLevelCommentModel.ListBean> dtoList = new ArrayList<>();
    private IReplyClickListener iReplyClickListener;

    public TwoLevelCommentsAdapter(Context context, List<TwoLevelCommentModel.ListBean> list) {
        this.context = context;
        this.dtoList = list;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_two_level_comment_layout, viewGroup, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int i) {
        TwoLevelCommentModel.ListBean ListBean = dtoList.get(i);
        //评论内容
        holder.comment_content.setText(ListBean.getContent());
        //头像
        ImageUtil.setimg(context, ListBean.getAccount().getAvatar(), holder.avatar, 500);
        //用户名
        holder.anchor_name.setText("@" + ListBean.getAccount().getName());
        //喜欢总数
        holder.like_count.setText(ListBean.getLike_count() + "");
        //判断是否自己的评论
        if (Constants.ACCOUNT != null) {
            // Only the author's own replies show the button, and here it deletes; when no account
            // is logged in, visibility is left as the layout or a recycled row had it.
            if (ListBean.getAccount_id() == Constants.ACCOUNT.getId()) {
                holder.reply.setVisibility(View.VISIBLE);
            } else {
                holder.reply.setVisibility(View.GONE);
            }
        }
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
        //删除评论
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 使用点击时的当前位置，之前的删除可能已使绑定时的位置失效
                delete_comment(ListBean.getId(), holder.getAdapterPosition());
            }
        });
        //评论时间
        holder.comment_time.setText(TimeUtil.stampToDate(ListBean.getCreate_at()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dtoList == null ? 0 : dtoList.size();
    }

    /**
     * Caches the row's seven views once per holder; these are the parent row's ids minus the
     * nested list and expand bar.
     */
    class CommentHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView comment_content;
        TextView anchor_name;
        TextView like_count;
        ImageView comment_like;
        TextView reply;
        TextView comment_time;

        public CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            comment_content = itemView.findViewById(R.id.comment_content);
            anchor_name = itemView.findViewById(R.id.anchor_name);
            like_count = itemView.findViewById(R.id.like_count);
            comment_like = itemView.findViewById(R.id.comment_like);
            reply = itemView.findViewById(R.id.reply);
            comment_time = itemView.findViewById(R.id.comment_time);
        }
    }

    //删除评论事件
    private void delete_comment(int comment_id, int position) {
        // The body is a JSON object with a single id key, built with Gson from a map and sent as
        // application/json.
        Map<String, Object> map = new HashMap<>();
        map.put("id", comment_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        ApiRetrofit.getApiService().delete_comment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The server message is toasted whether or not the delete succeeded; only
                        // code 0 removes the row.
                        ToastUtil.show(baseModel.getMessage());
                        if (baseModel.getCode() == 0) {
                            // The list may have shrunk while the request was in flight. Example:
                            // with 3 items, removing position 1 shifts the old item 2 to position
                            // 1. So the reply is looked up by its id.
                            int index = -1;
                            for (int k = 0; k < dtoList.size(); k++) {
                                if (dtoList.get(k).getId() == comment_id) {
                                    index = k;
                                    break;
                                }
                            }
                            // If the reply is already gone, index stays -1 and nothing changes, so
                            // a repeated success is harmless.
                            if (index >= 0) {
                                dtoList.remove(index);
                                // Removing from the list before notifying keeps the adapter's
                                // count in step with what it reports to RecyclerView.
                                notifyItemRemoved(index);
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

    //回复评论
    private void reply(String type, String thing_id, String id) {
        // Does nothing when no reply listener is set.
        if (iReplyClickListener != null) {
            iReplyClickListener.OnitemClick(type, thing_id, id);
        }
    }

    //点赞评论
    private void commentLike(CommentHolder holder, TwoLevelCommentModel.ListBean bean) {
        // Same toggle as the parent adapter: the request runs off the main thread, then the
        // reply's message text decides like versus unlike. Anything other than the exact success
        // text counts as unlike, and errors are ignored.
        ApiRetrofit.getApiService().comment_like(bean.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        Log.d("TAG", "onNext: " + model.getMessage());
                        if (model.getCode() == 0) {
                            // The bean keeps the new state, so a rebound row shows it too.
                            if (model.getMessage().equals("添加喜欢成功")) {
                                bean.setIs_like(true);
                                bean.setLike_count(bean.getLike_count() + 1);
                                holder.comment_like.setImageResource(R.drawable.ic_pl_dianzan2);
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
        void OnitemClick(String type, String thing_id, String id);
    }

    public void SetReplyOnClickListener(IReplyClickListener iReplyClickListener) {
        this.iReplyClickListener = iReplyClickListener;
    }

    //评论列表新增
    public void addlist(List<TwoLevelCommentModel.ListBean> templist) {
        // Appends at the end, for example the next loaded page; the caller must notify for new
        // rows to appear.
        dtoList.addAll(templist);
    }

    //评论新增
    public void addbean(TwoLevelCommentModel.ListBean ListBean) {
        // Inserts at index 0 so a new reply appears first; no notify is sent.
        dtoList.add(0, ListBean);
    }

    //评论清空
    public void clear() {
        // Empties the shared list in place, so the holder of that list sees it empty too.
        dtoList.clear();
    }

    //评论获取
    public List<TwoLevelCommentModel.ListBean> getlist() {
        // Returns the live list, not a copy.
        return dtoList;
    }
}
