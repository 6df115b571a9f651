/*
 * Butter Knife binding for BindBankCardActivity. It finds the arrow image, the card-number field,
 * the bind button, the bank-selector row and the card-name field, and connects the three clickable
 * views to the activity's click handlers through debouncing listeners. Each clickable view is also
 * stored in a field of this class, so unbind can remove its listener after nulling the activity's
 * references.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View imgDownView;

  private View btBindView;

  private View relSeletBankView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before that view is cast and stored.
    View view;
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed in so the handler can branch on its id; the arrow and the
        // bind button share this handler.
        target.onViewClicked(p0);
      }
    });
    target.editBankNums = Utils.findRequiredViewAsType(source, R.id.edit_bank_nums, "field 'editBankNums'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_selet_bank, "field 'relSeletBank', method 'onViewClicked', and method 'onViewClicked'");
    target.relSeletBank = Utils.castView(view, R.id.rel_selet_bank, "field 'relSeletBank'", RelativeLayout.class);
    relSeletBankView = view;
    // A tap on the selector row calls both overloads in turn: first the one that takes the view,
    // then the one with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // The card-name field has no click handler, so it needs no view field of its own here.
    target.edit_card_name = Utils.findRequiredViewAsType(source, R.id.edit_card_name, "field 'edit_card_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // This guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDown = null;
    target.editBankNums = null;
    target.btBind = null;
    target.relSeletBank = null;
    target.edit_card_name = null;

    // The listeners are removed only after the target's fields are nulled; the stored view fields
    // keep the views reachable for this step.
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;
    relSeletBankView.setOnClickListener(null);
    relSeletBankView = null;
  }
}
