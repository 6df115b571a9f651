/*
 * Serves fragments and tab titles by position from two caller-owned lists. getCount follows the
 * fragment list alone, so the title list must be at least as long. FragmentPagerAdapter keeps the
 * fragments it has created in the FragmentManager and calls getItem only for pages it has not made
 * yet.
 */
package com.torrivo.svideo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments with one title each. Both lists are kept by reference, so
 * a caller can change a title in place and refresh the tab strip.
 * <p>
 * Uses the legacy behaviour in which the current page gets setUserVisibleHint(true); the
 * fragments' lazy loading relies on it.
 */
@SuppressWarnings("deprecation")
public class MyAdapter extends FragmentPagerAdapter {

    private List<String> list_title;
    private List<Fragment> fragments;

    public MyAdapter(FragmentManager fm, List<String> list_title, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps every created page resumed and signals which page
        // is current through the visibility hint rather than through the lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.list_title = list_title;
        this.fragments = fragments;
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when the title list is shorter than the fragment list,
        // and fails on a null title list.
        return list_title.get(position);
    }
}
