/*
 * Binds the HuoYueDuActivity layout's views into the activity's fields and attaches a debounced
 * click on text_right_title that calls target.onViewClicked(). The lookups are required, so a
 * missing id or a wrong widget type throws during construction. unbind clears every field and the
 * click listener, and it works only once.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class HuoYueDuActivity_ViewBinding implements Unbinder {
  private HuoYueDuActivity target;

  private View textRightTitleView;

  public HuoYueDuActivity_ViewBinding(HuoYueDuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuoYueDuActivity_ViewBinding(final HuoYueDuActivity target, View source) {
    this.target = target;

    View view;
    // The title view is kept in textRightTitleView so unbind can detach the listener attached
    // below. A later setOnClickListener on the same view in the activity would replace this
    // listener.
    view = Utils.findRequiredView(source, R.id.text_right_title, "field 'textRightTitle' and method 'onViewClicked'");
    target.textRightTitle = Utils.castView(view, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    textRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textHuoyue = Utils.findRequiredViewAsType(source, R.id.text_huoyue, "field 'textHuoyue'", TextView.class);
    target.huoyueduType1 = Utils.findRequiredViewAsType(source, R.id.huoyuedu_type_1, "field 'huoyueduType1'", TextView.class);
    target.huoyueduType2 = Utils.findRequiredViewAsType(source, R.id.huoyuedu_type_2, "field 'huoyueduType2'", TextView.class);
    target.recycHuoyueduList = Utils.findRequiredViewAsType(source, R.id.recyc_huoyuedu_list, "field 'recycHuoyueduList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HuoYueDuActivity target = this.target;
    // Throws when the bindings were already cleared, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRightTitle = null;
    target.textHuoyue = null;
    target.huoyueduType1 = null;
    target.huoyueduType2 = null;
    target.recycHuoyueduList = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    textRightTitleView.setOnClickListener(null);
    textRightTitleView = null;
  }
}
