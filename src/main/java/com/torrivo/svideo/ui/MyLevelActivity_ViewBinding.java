/*
 * Connects MyLevelActivity's annotated fields to views in its layout and routes back-arrow clicks
 * to onViewClicked; unbind undoes both. Built with only the activity, it searches the window's
 * decor view. Every lookup is required, so a missing or mistyped id throws at construction.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on the back-arrow view.
   */
  private View finishBackView;

  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    target.textCurrentLevel = Utils.findRequiredViewAsType(source, R.id.text_current_level, "field 'textCurrentLevel'", TextView.class);
    target.textTuiguangNums = Utils.findRequiredViewAsType(source, R.id.text_tuiguang_nums, "field 'textTuiguangNums'", TextView.class);
    target.recycLevelRule = Utils.findRequiredViewAsType(source, R.id.recyc_level_rule, "field 'recycLevelRule'", RecyclerView.class);
    // finish_back backs both a field and a click method, so the view is found once here and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.finish_back, "field 'finishBack' and method 'onViewClicked'");
    target.finishBack = Utils.castView(view, R.id.finish_back, "field 'finishBack'", ImageView.class);
    finishBackView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCurrentLevel = null;
    target.textTuiguangNums = null;
    target.recycLevelRule = null;
    target.finishBack = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    finishBackView.setOnClickListener(null);
    finishBackView = null;
  }
}
