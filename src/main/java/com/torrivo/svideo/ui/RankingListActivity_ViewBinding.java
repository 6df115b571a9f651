/*
 * Fills the nine @BindView fields of RankingListActivity by looking up each view by resource id
 * under a root view, and clears them again on unbind. No listeners are attached, so unbind only
 * nulls fields. unbind may run once; a second call throws because target is already null.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.google.android.material.appbar.AppBarLayout;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted string names the field in that error.
    target.viewpRanking = Utils.findRequiredViewAsType(source, R.id.viewp_ranking, "field 'viewpRanking'", ViewPager.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.top_height = Utils.findRequiredView(source, R.id.top_height, "field 'top_height'");
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'text_title'", TextView.class);
    // img_backs is bound to img_back_list, a different view from img_back above.
    target.img_backs = Utils.findRequiredViewAsType(source, R.id.img_back_list, "field 'img_backs'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_title, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    // A cleared target means unbind already ran, so calling it again fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpRanking = null;
    target.img_back = null;
    target.top_height = null;
    target.viewTop = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.text_title = null;
    target.img_backs = null;
    target.recyclerView = null;
  }
}
