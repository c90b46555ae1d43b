/*
 * Supplies grid cells for one emoji page: every position but the last shows its string as text,
 * and the last shows a delete icon instead, relying on EmojiFragment.setData having appended the
 * delete entry at the end.
 */
package com.zd.kuntaibao.view.editorview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zd.kuntaibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情适配器
 */
public class EmojiAdapter extends BaseAdapter {

    private List<String> emojiList = new ArrayList<>();
    private Context context;

    public EmojiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and does not notify; callers must call
     * notifyDataSetChanged themselves.
     */
    public void setEmojiList(List<String> emojiList) {
        this.emojiList = emojiList;
    }

    @Override
    public Object getItem(int position) {
        return emojiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return emojiList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so both visibility
        // branches below start from the layout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_text,null);
        TextView emoji_text = (TextView) view.findViewById(R.id.emoji_item_text);
        ImageView emoji_delete = (ImageView) view.findViewById(R.id.emoji_delete);
        if(position == emojiList.size() - 1){
            if(emoji_delete.getVisibility() == View.GONE){
                emoji_delete.setVisibility(View.VISIBLE);
            }
            if (emoji_text.getVisibility() == View.VISIBLE) {
                emoji_text.setVisibility(View.GONE);
            }
        }else {
            if(emoji_delete.getVisibility() == View.VISIBLE){
                emoji_delete.setVisibility(View.GONE);
            }
            if (emoji_text.getVisibility() == View.GONE) {
                emoji_text.setVisibility(View.VISIBLE);
            }
            emoji_text.setText(emojiList.get(position));
        }
        return view;
    }
}
