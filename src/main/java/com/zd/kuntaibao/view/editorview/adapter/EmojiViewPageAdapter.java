/*
 * Serves a list of fragments supplied by the caller as pager pages, one per position.
 */
package com.zd.kuntaibao.view.editorview.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the comment editor's emoji panel, one fragment each.
 */
public class EmojiViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public EmojiViewPageAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other created pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<Fragment> fragments) {
        // Keeps the caller's list itself and makes the pager re-read the count and the pages.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
