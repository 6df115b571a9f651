/*
 * Connects UpdateSignActivity's annotated fields to views inside a source view and routes taps on
 * the right title to onViewClicked. unbind reverses this once: it nulls the fields, removes the
 * listener and drops the target, so a second call throws.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class UpdateSignActivity_ViewBinding implements Unbinder {
  private UpdateSignActivity target;

  private View textRightTitleView;

  public UpdateSignActivity_ViewBinding(UpdateSignActivity target) {
    // With only the activity given, the window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSignActivity_ViewBinding(final UpdateSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.text_right_title, "field 'textRightTitle' and method 'onViewClicked'");
    target.textRightTitle = Utils.castView(view, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    textRightTitleView = view;
    // The debouncing listener drops taps that follow each other too quickly, which limits
    // duplicate save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editSign = Utils.findRequiredViewAsType(source, R.id.edit_sign, "field 'editSign'", EditText.class);
    target.textMaxNum = Utils.findRequiredViewAsType(source, R.id.text_max_num, "field 'textMaxNum'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateSignActivity target = this.target;
    // target is cleared before the fields, so this check stops the bindings from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRightTitle = null;
    target.editSign = null;
    target.textMaxNum = null;
    target.textNum = null;

    textRightTitleView.setOnClickListener(null);
    textRightTitleView = null;
  }
}
