/*
 * Fills FocusFansActivity's tab strip and pager fields with views looked up by id, either in the
 * window's decor view or in a given root. unbind sets both fields back to null. Because target is
 * cleared first, a second unbind throws IllegalStateException.
 */
package com.torrivo.svideo.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FocusFansActivity_ViewBinding implements Unbinder {
  private FocusFansActivity target;

  @UiThread
  public FocusFansActivity_ViewBinding(FocusFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusFansActivity_ViewBinding(FocusFansActivity target, View source) {
    this.target = target;

    target.tabFocusFans = Utils.findRequiredViewAsType(source, R.id.tab_focus_fans, "field 'tabFocusFans'", SlidingTabLayout.class);
    target.viewpFoucusFans = Utils.findRequiredViewAsType(source, R.id.viewp_foucus_fans, "field 'viewpFoucusFans'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFocusFans = null;
    target.viewpFoucusFans = null;
  }
}
