/*
 * Connects UpdateUserNameActivity's annotated fields to views in a source view and routes taps on
 * the clear icon to onViewClicked. unbind nulls the fields, detaches the listener and drops the
 * target, so it works once and throws on a second call.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class UpdateUserNameActivity_ViewBinding implements Unbinder {
  private UpdateUserNameActivity target;

  private View iconClearNameView;

  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
    // The decor view is used as the source, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, so the
    // failure shows at bind time.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icon_clear_name, "field 'iconClearName' and method 'onViewClicked'");
    target.iconClearName = Utils.castView(view, R.id.icon_clear_name, "field 'iconClearName'", ImageView.class);
    iconClearNameView = view;
    // Debouncing drops taps that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textInputNums = Utils.findRequiredViewAsType(source, R.id.text_input_nums, "field 'textInputNums'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateUserNameActivity target = this.target;
    // target is cleared first, so this check refuses to clear the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.iconClearName = null;
    target.textInputNums = null;

    iconClearNameView.setOnClickListener(null);
    iconClearNameView = null;
  }
}
