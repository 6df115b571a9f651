/*
 * Fills the four @BindView fields of StoTransferActivity and sends next-step clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind nulls those fields, detaches the click
 * listener and drops the target, so it can run only once. Each lookup uses ButterKnife's
 * required-view helpers, so the layout must contain every bound id. The one-argument constructor
 * binds against the activity window's decor view.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class StoTransferActivity_ViewBinding implements Unbinder {
  private StoTransferActivity target;

  private View btNextStepView;

  public StoTransferActivity_ViewBinding(StoTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoTransferActivity_ViewBinding(final StoTransferActivity target, View source) {
    this.target = target;

    View view;
    target.textWrongPhone = Utils.findRequiredViewAsType(source, R.id.text_wrong_phone, "field 'textWrongPhone'", TextView.class);
    target.linStep1 = Utils.findRequiredViewAsType(source, R.id.lin_step_1, "field 'linStep1'", LinearLayout.class);
    // One lookup of bt_next_step serves both the btNextStep field and the click binding.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    btNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    StoTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textWrongPhone = null;
    target.linStep1 = null;
    target.btNextStep = null;
    target.editPhone = null;

    btNextStepView.setOnClickListener(null);
    btNextStepView = null;
  }
}
