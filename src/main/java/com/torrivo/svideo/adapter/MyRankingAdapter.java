/*
 * Replaces only MyAdapter's title lookup with the bean list; the fragment list still sets the page
 * count, so both lists must line up by index.
 */
package com.torrivo.svideo.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torrivo.svideo.bean.RankingItemBean;

import java.util.List;

/**
 * Pager over the ranking fragments, as MyAdapter, with page titles from the RankingItemBean at
 * the same position. Both lists are kept by reference.
 */
public class MyRankingAdapter extends MyAdapter {

    private List<RankingItemBean> list;

    public MyRankingAdapter(FragmentManager fm, List<RankingItemBean> list, List<Fragment> fragments) {
        // The parent gets a null title list, which works only because the overriding getPageTitle
        // never reads it.
        super(fm, null, fragments);
        this.list = list;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getRankTitle();
    }
}
