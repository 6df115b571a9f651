/*
 * Connects FinishPwdActivity's password field and submit button to their views, and sends
 * debounced button clicks to onViewClicked. The one-argument constructor binds against the
 * activity's window decor view. unbind clears the fields and the listener, and throws if it is
 * called a second time.
 */
package com.torrivo.svideo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class FinishPwdActivity_ViewBinding implements Unbinder {
  private FinishPwdActivity target;

  private View finishPwdView;

  public FinishPwdActivity_ViewBinding(FinishPwdActivity target) {
    // Binding against the decor view means the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FinishPwdActivity_ViewBinding(final FinishPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finish_pwd, "field 'finishPwd' and method 'onViewClicked'");
    target.finishPwd = Utils.castView(view, R.id.finish_pwd, "field 'finishPwd'", Button.class);
    finishPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FinishPwdActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPwd = null;
    target.finishPwd = null;

    // Clearing the listener removes its reference to the activity, so the button no longer keeps
    // the activity reachable.
    finishPwdView.setOnClickListener(null);
    finishPwdView = null;
  }
}
