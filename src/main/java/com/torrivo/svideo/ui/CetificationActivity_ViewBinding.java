/*
 * Connects a CetificationActivity to its layout. Each of the three rows is looked up by id, cast
 * into the activity's RelativeLayout field and given a debounced listener that calls
 * onViewClicked, which branches on the view id. unbind clears the fields and listeners once, and
 * throws if called again.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class CetificationActivity_ViewBinding implements Unbinder {
  private CetificationActivity target;

  private View relIdTestView;
  private View relHeadTestView;
  private View relBindCardView;

  /**
   * Uses the decor view, so the content view must be set first; CetificationActivity reaches this
   * through ButterKnife.bind(this) in initView.
   */
  public CetificationActivity_ViewBinding(CetificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CetificationActivity_ViewBinding(final CetificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming relIdTest if the layout lacks the id; castView then checks that
    // the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rel_id_test, "field 'relIdTest' and method 'onViewClicked'");
    target.relIdTest = Utils.castView(view, R.id.rel_id_test, "field 'relIdTest'", RelativeLayout.class);
    relIdTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_head_test, "field 'relHeadTest' and method 'onViewClicked'");
    target.relHeadTest = Utils.castView(view, R.id.rel_head_test, "field 'relHeadTest'", RelativeLayout.class);
    relHeadTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_bind_card, "field 'relBindCard' and method 'onViewClicked'");
    target.relBindCard = Utils.castView(view, R.id.rel_bind_card, "field 'relBindCard'", RelativeLayout.class);
    relBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CetificationActivity target = this.target;
    // A second unbind throws here rather than dereferencing the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relIdTest = null;
    target.relHeadTest = null;
    target.relBindCard = null;

    // Listeners are detached through the stored views because the activity's fields are already
    // null at this point.
    relIdTestView.setOnClickListener(null);
    relIdTestView = null;
    relHeadTestView.setOnClickListener(null);
    relHeadTestView = null;
    relBindCardView.setOnClickListener(null);
    relBindCardView = null;
  }
}
