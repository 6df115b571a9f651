/*
 * Shows invite earnings in two tabs, total and today, each an InviteShouyiFragment inside a
 * ViewPager linked to a SlidingTabLayout. initView binds the views, builds the titles, then
 * creates one fragment per title. It hands both lists to MyAdapter before linking the tabs.
 */
package com.torrivo.svideo.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.ui.fragment.InviteShouyiFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class InviteShouyiActivity extends BaseActivity {
    @BindView(R.id.tab_invite_shouyi)
    SlidingTabLayout tabInviteShouyi;
    @BindView(R.id.vp_invite_shouyi)
    ViewPager vpInviteShouyi;
    private  ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    @Override
    public int initLayout() {
        return R.layout.activity_invite_shouyi;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.invite_shouoyi));
        list_title.add(getString(R.string.text_total));
        list_title.add(getString(R.string.text_today));
        // Fragment index follows title order: 0 for the total tab and 1 for today, so adding a
        // title also adds a fragment with the next index.
        for (int i=0;i<list_title.size();i++){
            fragments.add(InviteShouyiFragment.newFragment(i));
        }
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(),list_title,fragments);
        vpInviteShouyi.setAdapter(myAdapter);
        // Linked after the adapter is set, so the tabs are built from the adapter's pages.
        tabInviteShouyi.setViewPager(vpInviteShouyi);
    }
}
