/*
 * Connects LoginActivity's twelve view fields to the views in its window and sends clicks on seven
 * of them to the activity's single onViewClicked method. The constructor looks up each view by id,
 * stores it on the target, and for the clickable views keeps a second reference here before
 * attaching a debounced listener. unbind reverses this: it clears the target's fields and then
 * uses the references kept here to remove every listener. The constructor must run after the
 * layout is inflated, and unbind may run only once per instance.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind, which sets it to null; a null value
   * is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is also kept here because unbind clears the target's fields first and
   * still needs these references to remove the listeners.
   */
  private View iconDeleteView;

  private View loginRegistView;

  private View vCodeView;

  private View registView;

  private View forgetPwdView;

  private View xieyiView;

  private View yinsiView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Called with an explicit root view, so lookups search only below source.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so the layout must contain every id bound here.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // The view is fetched untyped first so the same object can be cast into the field and also
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'iconDelete' and method 'onViewClicked'");
    target.iconDelete = Utils.castView(view, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
    iconDeleteView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, and all seven listeners call the
    // same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_regist, "field 'bt_login_regist' and method 'onViewClicked'");
    target.bt_login_regist = Utils.castView(view, R.id.bt_login_regist, "field 'bt_login_regist'", Button.class);
    loginRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_v_code, "field 'text_v_code' and method 'onViewClicked'");
    target.text_v_code = Utils.castView(view, R.id.text_v_code, "field 'text_v_code'", TextView.class);
    vCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_regist, "field 'textRegist' and method 'onViewClicked'");
    target.textRegist = Utils.castView(view, R.id.text_regist, "field 'textRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forget_pwd, "field 'textForgetPwd' and method 'onViewClicked'");
    target.textForgetPwd = Utils.castView(view, R.id.text_forget_pwd, "field 'textForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rel_vcode = Utils.findRequiredViewAsType(source, R.id.rel_vcode, "field 'rel_vcode'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_bt, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi' and method 'onViewClicked'");
    target.text_xieyi = Utils.castView(view, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yinsi, "field 'text_yinsi' and method 'onViewClicked'");
    target.text_yinsi = Utils.castView(view, R.id.text_yinsi, "field 'text_yinsi'", TextView.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Breaks the links in both directions so neither the activity nor its views keep the other
   * reachable through this binding.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the binding is released.
    target.editPhone = null;
    target.iconDelete = null;
    target.linPhone = null;
    target.editVcode = null;
    target.bt_login_regist = null;
    target.text_v_code = null;
    target.textRegist = null;
    target.textForgetPwd = null;
    target.rel_vcode = null;
    target.checkBox = null;
    target.text_xieyi = null;
    target.text_yinsi = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    iconDeleteView.setOnClickListener(null);
    iconDeleteView = null;
    loginRegistView.setOnClickListener(null);
    loginRegistView = null;
    vCodeView.setOnClickListener(null);
    vCodeView = null;
    registView.setOnClickListener(null);
    registView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
