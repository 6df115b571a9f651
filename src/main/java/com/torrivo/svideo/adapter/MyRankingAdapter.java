package com.torrivo.svideo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrivo.svideo.bean.RankingItemBean;

import java.util.List;

/**
 * Pager over the ranking fragments. Page titles come from the RankingItemBean at the same
 * position. Both lists are kept by reference.
 * <p>
 * Uses the legacy behaviour in which the current page gets setUserVisibleHint(true); the ranking
 * fragments rely on it.
 */
@SuppressWarnings("deprecation")
public class MyRankingAdapter extends FragmentPagerAdapter {

    private List<RankingItemBean> list;
    private List<Fragment> fragments;

    public MyRankingAdapter(FragmentManager fm, List<RankingItemBean> list, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.list = list;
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
        return list.get(position).getRankTitle();
    }
}
