/*
 * Bottom panel for adjusting live-video beauty settings through a BeautyInterface. One tab lists
 * four beauty items and the other lists six lookup filters, and a single shared SeekBar edits
 * whichever item is selected in the visible tab. Each slider change writes its 0–100 value into
 * the selected QueenModel and pushes it to the manager scaled to 0–1. select and select1 hold the
 * chosen index per tab, and recyclerView1's visibility, set by onViewClicked, decides which one
 * the slider acts on. The four beauty values are loaded from SPUtils in initmyData and saved back
 * as JSON on dismiss.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.live.model.QueenModel;
import com.zd.kuntaibao.ui.live.pub.beauty.BeautyInterface;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class QueenBeautyDialog extends Dialog {

    @BindView(R.id.myTxt)
    TextView myTxt;
    @BindView(R.id.ljTxt)
    TextView ljTxt;
    @BindView(R.id.valueTxt)
    TextView valueTxt;
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    /**
     * Index of the chosen beauty item in list, -1 until the user taps one; while it is -1 and the
     * beauty tab is showing, slider changes are dropped.
     */
    int select = -1;
    /**
     * Same as select but for the filter tab, indexing lj_list.
     */
    int select1 = -1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    private CommonRecyclerAdapter<QueenModel> adapter;
    private CommonRecyclerAdapter<QueenModel> adapter1;
    /**
     * Beauty items, the only values persisted on dismiss; lj_list is rebuilt with every filter
     * value at 0 each time the dialog is created.
     */
    private List<QueenModel> list = new ArrayList<>();
    private List<QueenModel> lj_list = new ArrayList<>();
    /**
     * Receives the slider and filter changes as the user makes them.
     */
    BeautyInterface mBeautyManager;

    private Context context;

    /**
     * context backs SPUtils, both adapters and image loading.
     */
    public QueenBeautyDialog(Context mContext, BeautyInterface beauty) {
        super(mContext, R.style.alert_dialog);
        this.context = mContext;
        mBeautyManager = beauty;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_queen_beauty);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // Anchors the dialog to the bottom edge at full display width with zero padding, and
        // dimAmount 0 leaves the content behind it undimmed.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 1); // 设置宽度
        lp.dimAmount = 0;
        window.setAttributes(lp);
        // initmyData touches seekBar and both RecyclerViews, so it must run after
        // ButterKnife.bind.
        initmyData();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only list is written here; filter choices and strengths are not saved.
                SPUtils.put(context, "QUEENBEAUTY", GsonUtil.GsonString(list));
            }
        });
    }


    void initmyData() {
        String[] name = {"美白", "磨皮", "锐化", "红润"};
        int[] img = {R.drawable.whitening, R.drawable.skinbuffing, R.drawable.sharpen, R.drawable.skinred};
        int[] img_select = {R.drawable.whitening_selected, R.drawable.skinbuffing_selected, R.drawable.sharpen_selected, R.drawable.skinred_selected};
        // Parallel arrays: index i gives one item's name, icons and the type code later sent to
        // setBeautyParams, so all four must match the loop count of 4.
        int[] type = {3, 1, 2, 9};

        QueenModel queenModel;
        // A saved list only supplies each item's value, matched by type; icons, names and types
        // come from the defaults above. list is filled here, before the adapter below is built on it.
        List<QueenModel> saved = SPUtils.contains(context, "QUEENBEAUTY")
                ? GsonUtil.jsonToList((String) SPUtils.get(context, "QUEENBEAUTY", ""), QueenModel.class)
                : new ArrayList<QueenModel>();
        for (int i = 0; i < 4; i++) {
            int value = 0;
            // With no break, the last saved entry whose type matches wins; a type with no saved
            // entry starts at 0, and saved types not among these four are dropped.
            for (QueenModel m : saved) {
                if (m.getType() == type[i]) {
                    value = m.getValue();
                }
            }
            queenModel = new QueenModel(img[i], img_select[i], type[i], name[i], value);
            list.add(queenModel);
        }

        // The selected position gets blue text and the selected icon, all others white text and
        // the normal icon, so notifyDataSetChanged after changing select redraws both the old and
        // the new choice.
        adapter = new CommonRecyclerAdapter<QueenModel>(context, R.layout.item_queen, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, QueenModel item, int position) {
                helper.setText(R.id.nameTxt, item.getName());
                if (select == position) {
                    helper.setTextColorRes(R.id.nameTxt, R.color.picture_color_blue);
                    ImageUtil.setimg(context, item.getImg_select(), (ImageView) helper.getView(R.id.img), 0);
                } else {
                    helper.setTextColorRes(R.id.nameTxt, R.color.white);
                    ImageUtil.setimg(context, item.getImg(), (ImageView) helper.getView(R.id.img), 0);
                }
            }
        };

        // Range 0–100 matches the stored values; changes are sent divided by 100, e.g. progress 45
        // becomes 0.45f.
        seekBar.setMax(100);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                select = position;
                // Loads the tapped item's stored value into the shared label and slider.
                valueTxt.setText("" + adapter.getItem(position).getValue());
                if (valueTxt.getVisibility() == View.INVISIBLE) {
                    valueTxt.setVisibility(View.VISIBLE);
                }
                if (seekBar.getVisibility() == View.INVISIBLE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                // setProgress fires onProgressChanged when the value differs, and since the
                // listener ignores the fromUser flag, this re-sends the value to the manager.
                seekBar.setProgress(adapter.getItem(position).getValue());
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The visible tab decides which list and index the slider edits; with nothing
                // selected in that tab the change is dropped and valueTxt stays as it was.
                if (recyclerView1.getVisibility() == View.VISIBLE) {
                    if (select1 == -1) {
                        return;
                    }
                    adapter1.getItem(select1).setValue(i);
                    mBeautyManager.setBeautyParams(adapter1.getItem(select1).getType(), i / 100f);
                } else {
                    if (select == -1) {
                        return;
                    }
                    adapter.getItem(select).setValue(i);
                    mBeautyManager.setBeautyParams(adapter.getItem(select).getType(), i / 100f);
                }

                valueTxt.setText("" + i);
                LogUtils.v(i / 100f + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //***************************************以下是滤镜配置******************************************************************
        String[] name1 = {"无", "滤镜1", "滤镜2", "滤镜3", "滤镜4", "滤镜5"};
        int[] img1 = {R.drawable.disable, R.drawable.ly1, R.drawable.ly2, R.drawable.ly3, R.drawable.ly4, R.drawable.ly5};
        QueenModel queenModel1;
        for (int i = 0; i < 6; i++) {
            // Paths are built from the index, e.g. i = 3 gives "lookups/ly3.png"; entry 0's path
            // is never sent because choosing "无" passes null.
            queenModel1 = new QueenModel(img1[i], 6, name1[i], String.format("lookups/ly%s.png", i), 0);
            lj_list.add(queenModel1);
        }


        adapter1 = new CommonRecyclerAdapter<QueenModel>(context, R.layout.item_queen, lj_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, QueenModel item, int position) {
                helper.setText(R.id.nameTxt, item.getName());
                if (select1 == position) {
                    helper.setTextColorRes(R.id.nameTxt, R.color.picture_color_blue);
                } else {
                    helper.setTextColorRes(R.id.nameTxt, R.color.white);
                }
                ImageUtil.setimg(context, item.getImg(), (ImageView) helper.getView(R.id.img), 0);
            }
        };

        recyclerView1.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                // Choosing "无" clears the filter with null; any other entry sets its lookup path
                // and re-sends its stored strength with type 6.
                select1 = position;

                if (adapter1.getItem(position).getName().equals("无")) {
                    mBeautyManager.setFilterParams(null);
                } else {
                    mBeautyManager.setFilterParams(adapter1.getItem(position).getLv_path());
                    mBeautyManager.setBeautyParams(6, adapter1.getItem(position).getValue() / 100f);
                }

                valueTxt.setText("" + adapter1.getItem(position).getValue());
                if (valueTxt.getVisibility() == View.INVISIBLE) {
                    valueTxt.setVisibility(View.VISIBLE);
                }
                if (seekBar.getVisibility() == View.INVISIBLE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                seekBar.setProgress(adapter1.getItem(position).getValue());
                // After the slider is loaded, "无" hides the label and slider again, as there is no
                // strength to adjust.
                if (adapter1.getItem(position).getName().equals("无")) {
                    valueTxt.setVisibility(View.INVISIBLE);
                    seekBar.setVisibility(View.INVISIBLE);
                }
                adapter1.notifyDataSetChanged();
            }
        });

    }


    public interface OnSelectedListener {
        void getData(String s);
    }


    @OnClick({R.id.myTxt, R.id.ljTxt})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a fast repeat click for this view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        // Tabs swap by setting one grid GONE and the other VISIBLE; the seek listener reads
        // recyclerView1's visibility as the current mode.
        switch (view.getId()) {
            case R.id.myTxt:
                myTxt.setTextColor(Color.parseColor("#0057e7"));
                ljTxt.setTextColor(Color.parseColor("#ffffff"));
                recyclerView1.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.ljTxt:
                recyclerView.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                myTxt.setTextColor(Color.parseColor("#ffffff"));
                ljTxt.setTextColor(Color.parseColor("#0057e7"));
                break;
        }
    }


}
