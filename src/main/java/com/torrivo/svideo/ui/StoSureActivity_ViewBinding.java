/*
 * Wires the activity's next-step button to onViewClicked through a DebouncingOnClickListener and
 * removes that listener on unbind. The one-argument constructor searches the activity window's
 * decor view, and ButterKnife's findRequiredView requires bt_next_step to exist there. unbind
 * works once; a second call throws IllegalStateException because target is already cleared.
 */
package com.torrivo.svideo.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

 public class StoSureActivity_ViewBinding implements Unbinder {
  private StoSureActivity target;

  private View btNextStepView;

  public StoSureActivity_ViewBinding(StoSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoSureActivity_ViewBinding(final StoSureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onViewClicked'");
    btNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The button reference is kept only so its listener can be detached here.
    btNextStepView.setOnClickListener(null);
    btNextStepView = null;
  }
}
