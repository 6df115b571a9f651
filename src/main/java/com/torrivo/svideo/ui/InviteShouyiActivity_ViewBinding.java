/*
 * Binds InviteShouyiActivity's tab strip and ViewPager fields to views in its layout, in the form
 * ButterKnife.bind uses, and clears them again on unbind.
 */
package com.torrivo.svideo.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InviteShouyiActivity_ViewBinding implements Unbinder {
  private InviteShouyiActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public InviteShouyiActivity_ViewBinding(InviteShouyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteShouyiActivity_ViewBinding(InviteShouyiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tabInviteShouyi = Utils.findRequiredViewAsType(source, R.id.tab_invite_shouyi, "field 'tabInviteShouyi'", SlidingTabLayout.class);
    target.vpInviteShouyi = Utils.findRequiredViewAsType(source, R.id.vp_invite_shouyi, "field 'vpInviteShouyi'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InviteShouyiActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabInviteShouyi = null;
    target.vpInviteShouyi = null;
  }
}
