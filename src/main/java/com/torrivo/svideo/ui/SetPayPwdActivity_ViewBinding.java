/*
 * Binds SetPayPwdActivity's two password fields and its submit button from the layout, and sends
 * debounced button clicks to onViewClicked. The one-argument constructor searches the window's
 * decor view. Each required lookup throws on a missing id or a wrong view type. unbind nulls the
 * fields and removes the listener, and a second call throws.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View btSetPwdView;

  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPwdConfim = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confim, "field 'editPwdConfim'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_set_pwd, "field 'btSetPwd' and method 'onViewClicked'");
    target.btSetPwd = Utils.castView(view, R.id.bt_set_pwd, "field 'btSetPwd'", Button.class);
    btSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPwd = null;
    target.editPwdConfim = null;
    target.btSetPwd = null;

    // Detaching the listener drops its reference to the activity.
    btSetPwdView.setOnClickListener(null);
    btSetPwdView = null;
  }
}
