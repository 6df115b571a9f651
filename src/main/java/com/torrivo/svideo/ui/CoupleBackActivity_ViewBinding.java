/*
 * Connects CoupleBackActivity's annotated fields to views. The constructor looks up each id under
 * source, by default the window's decor view, and fails if a view is missing or of the wrong type.
 * Button clicks are routed to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing the fields and the click listener.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class CoupleBackActivity_ViewBinding implements Unbinder {
  private CoupleBackActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btFeedBackView;

  public CoupleBackActivity_ViewBinding(CoupleBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoupleBackActivity_ViewBinding(final CoupleBackActivity target, View source) {
    this.target = target;

    View view;
    target.editFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'editFeedBack'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_feed_back, "field 'btFeedBack' and method 'onViewClicked'");
    target.btFeedBack = Utils.castView(view, R.id.bt_feed_back, "field 'btFeedBack'", Button.class);
    btFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CoupleBackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFeedBack = null;
    target.textNum = null;
    target.btFeedBack = null;

    btFeedBackView.setOnClickListener(null);
    btFeedBackView = null;
  }
}
