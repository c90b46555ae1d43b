/*
 * Shows gift entries in a four-column grid, lets the user select one cell and sends that gift to a
 * live room through the API. The list, room id and source string come from the constructor, or
 * from saved state where the list is stored as JSON. Tapping a cell stores its adapter position in
 * select and redraws the grid, and only the selected cell shows a send button, which sends one
 * unit. After a successful send with source "Store", the matching entry's quantity is lowered or
 * the entry is removed, and select is shifted so it still points at the same gift. stopLoad clears
 * the selection.
 */
package com.zd.kuntaibao.ui.live.pub.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.live.model.LiWuModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Gift entries handed to the adapter. The constructor or restored state replaces this list. It
     * is null when no list was saved, and initView treats that as empty.
     */
    private List<LiWuModel.ListBean> list = new ArrayList<>();
    CommonRecyclerAdapter<LiWuModel.ListBean> adapter;
    /**
     * -1 means nothing is selected. Otherwise it is the adapter position of the selected cell.
     */
    int select = -1;
    /**
     * Room id sent with every gift request.
     */
    private int live_id;
    /**
     * Chooses the price label ("Buy" shows the coin cost, anything else shows the owned count) and
     * is sent with each request. Only "Store" turns on the local stock decrement after a send.
     */
    String source;
    @BindView(R.id.noTxt)
    TextView noTxt;

    public GiftFragment(List<LiWuModel.ListBean> list, int live_id, String source) {
        this.list = list;
        this.live_id = live_id;
        this.source = source;

    }

    /**
     * Used by the system to recreate the page; the grid, room and source then come back from the
     * saved state.
     */
    public GiftFragment() {
    }

    /**
     * Restores the three values under the same keys that onSaveInstanceState writes. A null JSON
     * string gives a null list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("list");
            list = json == null ? null : GsonUtil.jsonToList(json, LiWuModel.ListBean.class);
            live_id = savedInstanceState.getInt("live_id");
            source = savedInstanceState.getString("source");
        }
    }

    /**
     * Writes the list as a JSON string so the grid survives recreation. A null list is saved as a
     * null string, so restoring it gives null again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("list", list == null ? null : GsonUtil.GsonString(list));
        outState.putInt("live_id", live_id);
        outState.putString("source", source);
    }


    @Override
    protected int setContentView() {


        return R.layout.fragment_gift;
    }

    /**
     * Builds the adapter and the grid. It needs the bound recyclerView and noTxt, and it must run
     * before stopLoad or send_gift, which both use adapter.
     */
    @Override
    protected void initView() {
        // Only a null list shows the empty message here. An empty but non-null list leaves noTxt
        // as it was.
        if (list == null) {
            noTxt.setVisibility(View.VISIBLE);
        }
        adapter = new CommonRecyclerAdapter<LiWuModel.ListBean>(getContext(), R.layout.item_gift2, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, LiWuModel.ListBean item, int position) {

                TextView sendTxt = helper.getView(R.id.sendTxt);
                // A null picture skips the image load, so the ImageView is left untouched.
                if (item.getGift_pic() != null) {
                    ImageUtil.setimg(GiftFragment.this.getContext(), item.getGift_pic(), (ImageView) helper.getView(R.id.liwuImg), 0, false);
                }
                helper.setText(R.id.nameTxt, item.getName());
                if (source.equals("Buy")) {
                    helper.setText(R.id.moneyTxt, item.getCoin() + "个尚道币");

                } else {
                    helper.setText(R.id.moneyTxt, item.getQuantity() + "个");

                }
                // Unselected cells use INVISIBLE rather than GONE, so the send button keeps its
                // space and every cell stays the same size.
                if (select == position) {
                    helper.setBackgroundRes(R.id.luwuLin, R.drawable.circular_solid_313030_10arr);
                    sendTxt.setVisibility(View.VISIBLE);
                } else {
                    helper.setBackgroundRes(R.id.luwuLin, 0);
                    sendTxt.setVisibility(View.INVISIBLE);
                }
                // The listener is set again on every bind so it captures this cell's current item.
                // The visibility check means only the selected cell can send.
                sendTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendTxt.getVisibility() == View.VISIBLE) {
                            send_gift(live_id, item.getId(), 1);

                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        // Turning off change animations stops the cross-fade that notifyItemChanged would
        // otherwise play when a quantity or highlight changes.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Stores the tapped position and rebinds every cell, which clears the old highlight and
        // draws the new one in one pass.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int select2) {
                select = select2;
                adapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * Nothing to load, because the data arrives through the constructor or saved state.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Clears the selection so no cell shows its send button when the page is shown again.
     */
    @Override
    protected void stopLoad() {
        select = -1;
        adapter.notifyDataSetChanged();
        super.stopLoad();
    }

    /**
     * gift_type carries the gift's id: the send button passes item.getId(), and indexOfGift
     * matches it against ids. The request runs on the io scheduler and the result arrives on the
     * main thread, where the adapter and views are changed.
     */
    public void send_gift(int live_id, final int gift_type, int quantity) {
        ApiRetrofit.getApiService().send_gift(live_id, gift_type, quantity, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // Code 0 means success. Any other code shows the server's message, and the
                        // list stays unchanged.
                        if (model.getCode() == 0) {
                            // Gifts from the store are consumed: decrement the count or drop the entry
                            if (source.equals("Store")) {
                                // The sent gift is looked up by its id. For
                                // example, a quantity of 3 becomes 2 and the cell updates. A
                                // quantity of 1 removes the entry.
                                int pos = indexOfGift(gift_type);
                                // The gift is no longer in the list, so there is no cell to
                                // update.
                                if (pos < 0) {
                                    return;
                                }
                                if (adapter.getData().get(pos).getQuantity() - 1 > 0) {
                                    adapter.getData().get(pos).setQuantity(adapter.getData().get(pos).getQuantity() - 1);

                                    adapter.notifyItemChanged(pos);
                                } else {
                                    // Removing an entry moves every later cell up by one. For
                                    // example, with select 5, removing position 2 makes select 4,
                                    // so the same gift stays highlighted. Removing the selected
                                    // entry itself clears the selection.
                                    adapter.getData().remove(pos);
                                    if (select == pos) {
                                        select = -1;
                                    } else if (select > pos) {
                                        select--;
                                    }
                                    // A full refresh is needed because every position after pos
                                    // has changed.
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                                        noTxt.setVisibility(View.VISIBLE);

                                    }
                                }

                            }


                        } else {
                            ToastUtil.show(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows a generic toast and changes nothing
                        // locally.
                        ToastUtil.show("赠送失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Linear search that returns the position of the first entry with this id. It returns -1 when
     * there is no match or no data.
     */
    private int indexOfGift(int giftId) {
        if (adapter.getData() == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId() == giftId) {
                return i;
            }
        }
        return -1;
    }
}
