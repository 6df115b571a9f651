/*
 * Butter Knife binding for BindAliWxActivity. The constructor finds the three text fields and the
 * confirm button by id, stores them in the activity's fields, and connects the button to
 * onViewClicked through a debouncing listener. unbind undoes this once: it nulls the fields and
 * removes the listener.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class BindAliWxActivity_ViewBinding implements Unbinder {
  private BindAliWxActivity target;

  private View bindSureView;

  @UiThread
  public BindAliWxActivity_ViewBinding(BindAliWxActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliWxActivity_ViewBinding(final BindAliWxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.editFirstAmount = Utils.findRequiredViewAsType(source, R.id.edit_first_amount, "field 'editFirstAmount'", EditText.class);
    target.editSecondAmount = Utils.findRequiredViewAsType(source, R.id.edit_second_amount, "field 'editSecondAmount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bind_sure, "field 'bindSure' and method 'onViewClicked'");
    target.bindSure = Utils.castView(view, R.id.bind_sure, "field 'bindSure'", Button.class);
    // The button is kept here so unbind can remove its listener after the activity's field is
    // nulled.
    bindSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edit_relName = Utils.findRequiredViewAsType(source, R.id.edit_relname, "field 'edit_relName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliWxActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFirstAmount = null;
    target.editSecondAmount = null;
    target.bindSure = null;
    target.edit_relName = null;

    bindSureView.setOnClickListener(null);
    bindSureView = null;
  }
}
