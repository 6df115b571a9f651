/*
 * Shows three rankings as a three-column row of titles above a ViewPager that holds one
 * RankingFragment per title. list_ranking is shared state, and its clicked flags mark the selected
 * title. A title tap and a page change both rewrite those flags so only the current index is true,
 * then redraw the grid. A tap also moves the pager, so titles and pages stay in step both ways.
 * The collapsing header shows the toolbar, and fades in its title, only when the app bar is more
 * than 80 percent collapsed.
 */
package com.torrivo.svideo.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyRankingAdapter;
import com.torrivo.svideo.adapter.TopRankingAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.RankingItemBean;
import com.torrivo.svideo.ui.fragment.RankingFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class RankingListActivity extends BaseActivity {

    @BindView(R.id.viewp_ranking)
    ViewPager viewpRanking;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.top_height)
    View top_height;
    @BindView(R.id.recycle_title)
    RecyclerView recyclerView;

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titles)
    TextView text_title;
    @BindView(R.id.img_back_list)
    ImageView img_backs;

    /**
     * The order of this list sets the title positions and the index passed to
     * RankingFragment.newFragment. Index i therefore means the same ranking in the grid, the list
     * and the pager.
     */
    private ArrayList<RankingItemBean> list_ranking = new ArrayList<>();
    private ArrayList<Fragment> fragments_ranking = new ArrayList<>();
    private TopRankingAdapter topRankingAdapter;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_ranking_list;
    }


    @Override
    public void initView() {

        // ButterKnife.bind fills the @BindView fields. Every use of those fields below depends on
        // this line running first.
        ButterKnife.bind(this);

        text_title.setText(getString(R.string.sort_text));


        // Three columns, so the three titles sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Only the first entry starts clicked, matching the pager's initial page 0.
        list_ranking.add(new RankingItemBean("Invitation", true));
        list_ranking.add(new RankingItemBean("Like", false));
        list_ranking.add(new RankingItemBean("Reward", false));

        topRankingAdapter = new TopRankingAdapter(list_ranking, RankingListActivity.this);
        recyclerView.setAdapter(topRankingAdapter);

        topRankingAdapter.setOnItemClick(new TopRankingAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Only position ends up marked clicked. notifyDataSetChanged sits inside the loop,
                // so it runs once per entry, three times per tap, with the same final result.
                for (int i = 0; i < list_ranking.size(); i++) {
                    if (i == position) {
                        list_ranking.get(i).setClicked(true);
                    } else {

                        list_ranking.get(i).setClicked(false);
                    }
                    topRankingAdapter.notifyDataSetChanged();
                }
                // When this changes the page, onPageSelected below fires and reapplies the same
                // flags.
                viewpRanking.setCurrentItem(position);
            }
        });





        img_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds one fragment per title. This must finish before the pager adapter is created,
        // because the adapter gets this list.
        for (int i = 0; i < list_ranking.size(); i++) {
            fragments_ranking.add(RankingFragment.newFragment(i));
        }

        // The casts assume top_height sits in a LinearLayout and viewTop in a RelativeLayout.
        // Another parent type throws ClassCastException. Both spacers take the status bar height
        // so content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_height.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        top_height.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams1.height = getStatusBarHeight();
        viewTop.setLayoutParams(layoutParams1);
        // Clears the toolbar's default content insets, so its content can start at the toolbar's
        // edge.
        toolbar.setContentInsetsAbsolute(0, 0);
        setAppbarLayoutPercent();
        coordinatorLayoutBackTop();

        // MyRankingAdapter receives both the title list and the fragment list, built in the same
        // order above.
        viewpRanking.setAdapter(new MyRankingAdapter(getSupportFragmentManager(), list_ranking, fragments_ranking));
        viewpRanking.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < list_ranking.size(); i++) {
                    if (i == position) {
                        list_ranking.get(i).setClicked(true);
                    } else {

                        list_ranking.get(i).setClicked(false);
                    }
                    topRankingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /***
     * 设置透明度渐变和toolbar显示和隐藏
     */
    private void setAppbarLayoutPercent() {
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Fraction of collapse, from 0 when fully expanded to 1 when fully collapsed. For
            // example, an offset of -180 with a range of 200 gives 0.9. With a range of 0 and
            // offset 0 the result is NaN, which fails the test below and hides the toolbar.
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            if(percent>0.8){
                Log.d("changestate","1111111");
                text_title.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                // Alpha rises from 0 at 0.8 collapse to 1 at full collapse. At 0.9: 1 - (0.1 * 5)
                // = 0.5.
                text_title.setAlpha(1-((1-percent)*5));
            }else{
                Log.d("changestate","2222222");
                text_title.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }

        });
    }

    /**
     * 联动滑动上移
     */
    private void coordinatorLayoutBackTop() {
        // If the app bar's behavior is an AppBarLayout.Behavior with a non-zero offset, the offset
        // is reset to 0, the fully expanded position. Any other behavior is left alone.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }
}
