/*
 * Shows two tabs, following and fans, for a user whose id and counts arrive as intent extras, and
 * backs each tab with a FocusFansFragment. initView builds the tab titles, shortening counts of
 * 1000 or more to one decimal with a k or m suffix. It then attaches the pager and tab strip and
 * opens the tab given by focusvalue. The activity registers with EventBus in initView and
 * unregisters in onDestroy. While registered, follow and unfollow events change the following
 * count and retitle tab 0, but only when the viewed user is the stored logged-in user.
 */
package com.torrivo.svideo.ui;

import android.graphics.Color;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.event.AddCancelFocusListEvent;
import com.torrivo.svideo.ui.fragment.FocusFansFragment;
import com.torrivo.svideo.util.PreferenceUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusFansActivity extends BaseActivity {

    @BindView(R.id.tab_focus_fans)
    SlidingTabLayout tabFocusFans;
    @BindView(R.id.viewp_foucus_fans)
    ViewPager viewpFoucusFans;
    /**
     * Tab titles, with index 0 for following and 1 for fans. The same list is handed to MyAdapter,
     * and the event handler edits entry 0 in place.
     */
    private ArrayList<String> list_foucus_fans = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab to open first. 0 gives the following title; any other value gives the fans title.
     */
    private int focusValue;
    private String userId;
    private int focusNums;
    private int fansNums;
    String  formatted;
    /**
     * Formatter for the k and m forms, limited to one fraction digit in initView. For example,
     * 12345/1000 = 12.345 is formatted as 12.3.
     */
    NumberFormat numberFormat=NumberFormat.getNumberInstance(Locale.CHINA);

    @Override
    public int initLayout() {
        return R.layout.activity_focus_fans;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setToolbarTitle(getString(R.string.text_focus));
        numberFormat.setMaximumFractionDigits(1);
        // getExtras() is used directly, so the activity needs an intent carrying extras. Missing
        // int keys read as 0, and a missing userId reads as null.
        focusValue = getIntent().getExtras().getInt("focusvalue");
        userId = getIntent().getExtras().getString("userId");
        focusNums = getIntent().getExtras().getInt("focusNums");
        fansNums = getIntent().getExtras().getInt("fansNums");
        // Placeholder entries, so that set(0) and set(1) below have slots to overwrite.
        list_foucus_fans.add(getString(R.string.text_focus) + " " + focusNums);
        list_foucus_fans.add(getString(R.string.text_fans) + " " + fansNums);
        // Below 1000 the raw count is shown. From 1000 to 999999 it is divided by 1000 with a k
        // suffix, so 1500 becomes 1.5k. From 1000000 up it is divided by a million with an m
        // suffix, so 2340000 becomes 2.3m. Negative counts take the first branch.
        if(focusNums<1000){
            list_foucus_fans.set(0,getString(R.string.text_focus) + " " + focusNums);
        }else if (focusNums>=1000&&focusNums<1000000){
            formatted=numberFormat.format((double)focusNums/1000);
            list_foucus_fans.set(0, getString(R.string.text_focus) + " " +formatted+"k" );
        }else {
            formatted=numberFormat.format((double)focusNums/1000000);
            list_foucus_fans.set(0, getString(R.string.text_focus) + " " + formatted+"m");
        }

        if(fansNums<1000){
            list_foucus_fans.set(1,getString(R.string.text_fans) + " " + fansNums);
        }else if (fansNums>=1000&&fansNums<1000000){
            formatted=numberFormat.format((double)fansNums/1000);
            list_foucus_fans.set(1, getString(R.string.text_fans) + " " +formatted+"k" );
        }else {
            formatted=numberFormat.format((double)fansNums/1000000);
            list_foucus_fans.set(1, getString(R.string.text_fans) + " " + formatted+"m");
        }
        // One fragment per title; each receives its tab index and the viewed userId.
        for (int i = 0; i <list_foucus_fans.size(); i++) {
            fragments.add(FocusFansFragment.newFragment(i,userId));
        }
        viewpFoucusFans.setAdapter(new MyAdapter(getSupportFragmentManager(), list_foucus_fans, fragments));
        // The pager and the tab strip are both moved to focusValue, so the highlighted tab matches
        // the page shown.
        viewpFoucusFans.setCurrentItem(focusValue);
        tabFocusFans.setViewPager(viewpFoucusFans);
        tabFocusFans.setCurrentTab(focusValue);
        tabFocusFans.setTextSelectColor(Color.parseColor("#F8D085"));
        tabFocusFans.notifyDataSetChanged();
        Log.d("logtest",viewpFoucusFans.getCurrentItem()+","+tabFocusFans.getCurrentTab());
        if (focusValue == 0) {
            setToolbarTitle(getString(R.string.text_focus));
        } else {
            setToolbarTitle(getString(R.string.text_fans));
        }

        viewpFoucusFans.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The toolbar title follows the selected page, with page 0 showing following and
                // any other page showing fans.
                if (i == 0) {
                    setToolbarTitle(getString(R.string.text_focus));
                } else {
                    setToolbarTitle(getString(R.string.text_fans));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabFocusFans.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d("positiontest", position+"");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. A follow event increments focusNums and
     * an unfollow decrements it, and tab 0's title is then rebuilt with the same k/m rules.
     * fansNums is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusListEvent event) {
        if (event.isFocus()) {
            if (userId.equals(PreferenceUtil.getStringValue(this,"userId"))) {
               // The pre-increment writes the new count back to focusNums, so later events build
               // on it.
               int num= ++focusNums;
                if(num<1000){
                    list_foucus_fans.set(0,getString(R.string.text_focus) + " " + num);
                }else if (num>=1000&&num<1000000){
                    formatted=numberFormat.format((double)num/1000);
                    list_foucus_fans.set(0, getString(R.string.text_focus) + " " +formatted+"k" );
                }else {
                    formatted=numberFormat.format((double)num/1000000);
                    list_foucus_fans.set(0, getString(R.string.text_focus) + " " + formatted+"m");
                }
                // Redraws the tab strip so it picks up the edited title.
                tabFocusFans.notifyDataSetChanged();

            }
        }else{
            if (userId.equals(PreferenceUtil.getStringValue(this,"userId"))) {
               int num= --focusNums;
                if(num<1000){
                    list_foucus_fans.set(0,getString(R.string.text_focus) + " " + num);
                }else if (num>=1000&&num<1000000){
                    formatted=numberFormat.format((double)num/1000);
                    list_foucus_fans.set(0, getString(R.string.text_focus) + " " +formatted+"k" );
                }else {
                    formatted=numberFormat.format((double)num/1000000);
                    list_foucus_fans.set(0, getString(R.string.text_focus) + " " + formatted+"m");
                }
                tabFocusFans.notifyDataSetChanged();

            }
        }
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
