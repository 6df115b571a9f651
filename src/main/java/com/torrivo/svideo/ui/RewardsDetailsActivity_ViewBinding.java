/*
 * Binds the list and its swipe-refresh container into the activity's fields by id, throwing if
 * either is missing or has the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.torrivo.svideo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class RewardsDetailsActivity_ViewBinding implements Unbinder {
  private RewardsDetailsActivity target;

  public RewardsDetailsActivity_ViewBinding(RewardsDetailsActivity target) {
    // The whole window is searched, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RewardsDetailsActivity_ViewBinding(RewardsDetailsActivity target, View source) {
    this.target = target;

    target.recycRewardsDetail = Utils.findRequiredViewAsType(source, R.id.recyc_rewards_detail, "field 'recycRewardsDetail'", RecyclerView.class);
    target.swipshRewrdsDetails = Utils.findRequiredViewAsType(source, R.id.swipsh_rewrds_details, "field 'swipshRewrdsDetails'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RewardsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycRewardsDetail = null;
    target.swipshRewrdsDetails = null;
  }
}
