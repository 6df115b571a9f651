package com.torrivo.svideo.playview;

import android.view.View;

/**
 * Paging callbacks: one after setup completes, one when a page is released, and one when a page
 * becomes selected.
 */
public interface OnViewPagerListener {
    //初始化完成
    void onInitComplete();

    /**
     * 释放视图
     *
     * @param position 位置
     * @param isNext   是否是下一个
     * @param itemView 释放的视图
     */
    void onPageRelease(boolean isNext, int position, View itemView);

    /**
     * 选中视图
     * @param position
     * @param isBottom
     * @param itemView
     */
    void onPageSelected(int position, boolean isBottom, View itemView);


}
