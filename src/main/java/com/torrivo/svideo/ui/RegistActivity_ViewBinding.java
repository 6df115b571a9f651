/*
 * Binds the registration screen by looking up each view by id under a root view and storing it in
 * the activity's fields, cast to the field's type. The one-argument constructor uses the window's
 * decor view as that root, so the layout must already be set. Five of the views also get a click
 * listener that calls the activity's onViewClicked. unbind works only once: it clears the fields,
 * then removes the listeners through the views kept in this class.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

/**
 * Binds the registration screen's views into the activity's fields and routes five of them to
 * onViewClicked; unbind reverses both.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what makes a second unbind throw.
   */
  private RegistActivity target;

  /**
   * The same object as target.iconDelete, kept untyped here so its listener can still be removed
   * after the activity field is cleared. The four fields below do the same for their own views.
   */
  private View iconDeleteView;

  private View textVCodeView;

  private View registeView;

  private View textXieyiView;

  private View textYinsiView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // The decor view is the window's root, so every id below is searched in the whole window, not
    // only in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView does no cast, so statusHeight is bound as a plain View.
    target.statusHeight = Utils.findRequiredView(source, R.id.status_height, "field 'statusHeight'");
    // findRequiredViewAsType finds the view and casts it in one call. The quoted string appears
    // only in the exception message if the id is missing or the view has the wrong type.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRightTitle = Utils.findRequiredViewAsType(source, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.relAppBar = Utils.findRequiredViewAsType(source, R.id.rel_app_bar, "field 'relAppBar'", RelativeLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // Kept in a field so unbind can detach the listener. All five clickable views share
    // onViewClicked, which has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'iconDelete' and method 'onViewClicked'");
    // castView casts the view already found instead of searching again, so the field and the
    // listener refer to the same object.
    target.iconDelete = Utils.castView(view, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
    iconDeleteView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the delete icon, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_v_code, "field 'textVCode' and method 'onViewClicked'");
    target.textVCode = Utils.castView(view, R.id.text_v_code, "field 'textVCode'", TextView.class);
    textVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relVcode = Utils.findRequiredViewAsType(source, R.id.rel_vcode, "field 'relVcode'", RelativeLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputPwd'", RelativeLayout.class);
    // The register button follows the same find, cast, store and listen steps as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.registe, "field 'registe' and method 'onViewClicked'");
    target.registe = Utils.castView(view, R.id.registe, "field 'registe'", Button.class);
    registeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", RelativeLayout.class);
    target.parentLogin = Utils.findRequiredViewAsType(source, R.id.parent_login, "field 'parentLogin'", RelativeLayout.class);
    // The field name and the id are spelled differently (text_wrongnums vs text_wrong_nums).
    // Binding goes by id, so a rename on either side must be matched in this line.
    target.text_wrongnums = Utils.findRequiredViewAsType(source, R.id.text_wrong_nums, "field 'text_wrongnums'", TextView.class);
    // The id check_bt is bound to the field checkBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_bt, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi' and method 'onViewClicked'");
    target.text_xieyi = Utils.castView(view, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
    textXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yinsi, "field 'text_yinsi' and method 'onViewClicked'");
    target.text_yinsi = Utils.castView(view, R.id.text_yinsi, "field 'text_yinsi'", TextView.class);
    textYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // This only fires on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusHeight = null;
    target.backIcon = null;
    target.textTitle = null;
    target.textRightTitle = null;
    target.imgToolbarRight = null;
    target.relAppBar = null;
    target.text2 = null;
    target.editPhone = null;
    target.iconDelete = null;
    target.linPhone = null;
    target.editVcode = null;
    target.textVCode = null;
    target.relVcode = null;
    target.editPwd = null;
    target.inputPwd = null;
    target.registe = null;
    target.loginRegister = null;
    target.parentLogin = null;
    target.text_wrongnums = null;
    target.checkBox = null;
    target.text_xieyi = null;
    target.text_yinsi = null;

    // The anonymous listeners capture target, so any of these views that outlives unbind would
    // keep the activity reachable while its listener stays set.
    iconDeleteView.setOnClickListener(null);
    iconDeleteView = null;
    textVCodeView.setOnClickListener(null);
    textVCodeView = null;
    registeView.setOnClickListener(null);
    registeView = null;
    textXieyiView.setOnClickListener(null);
    textXieyiView = null;
    textYinsiView.setOnClickListener(null);
    textYinsiView = null;
  }
}
