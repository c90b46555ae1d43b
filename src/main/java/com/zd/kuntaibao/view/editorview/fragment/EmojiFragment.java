/*
 * Shows one page of emoji strings in a grid and turns taps into calls on an OnItemClickListener.
 * The owner calls setData and setOnItemClickListener, usually before the view exists; onCreateView
 * then builds an EmojiAdapter over that same list. A tap on the trailing delete entry goes to
 * onDeleteContent; any other tap passes its string to onItemClick.
 */
package com.zd.kuntaibao.view.editorview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.editorview.adapter.EmojiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情模块的Fragment
 */
public class EmojiFragment extends Fragment{

    private List<String> listData;
    private GridView gridView;
    private OnItemClickListener onItemClickListener;
    /**
     * Marker appended as the last entry of each page; taps are matched against it by string
     * equality.
     */
    public static final String EMOJI_DELETE = "emoji_delete";
    private EmojiAdapter emojiAdapter;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflates only when the fragment has no view yet, and detaches a view that still has a
        // parent before returning it.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.emoji_fragment,container,false);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if(viewParent != null){
            viewParent.removeView(view);
        }
        gridView = (GridView) view.findViewById(R.id.emoji_grad);
        initAdapter();
        setListener();
        return view;
    }

    private void initAdapter() {
        emojiAdapter = new EmojiAdapter(mContext);
        // Null or empty data is replaced by an empty list so the adapter never holds null; the
        // grid then shows nothing, not even the delete cell.
        if(listData == null || listData.size() <= 0){
            listData = new ArrayList<>();
        }
        emojiAdapter.setEmojiList(listData);
        gridView.setAdapter(emojiAdapter);
    }

    /**
     * Appends EMOJI_DELETE to the caller's own list, so the list must be mutable, and calling
     * setData twice on the same list adds the marker twice. If the view already exists the adapter
     * is refreshed at once.
     */
    public void setData(List<String> list){
        listData = list;
        listData.add(EMOJI_DELETE);
        if(emojiAdapter != null){
            emojiAdapter.setEmojiList(listData);
            emojiAdapter.notifyDataSetChanged();
        }
    }

    /* 表情点击事件 */
    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are dropped while no listener is set. The position indexes listData, the
                // same list the adapter displays.
                if(onItemClickListener == null)return;
                String data = listData.get(position);
                if(data.equals(EMOJI_DELETE)){
                    onItemClickListener.onDeleteContent();
                }else {
                    onItemClickListener.onItemClick(parent,view,position,id,data);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id,String data);

        void onDeleteContent();
    }
}
