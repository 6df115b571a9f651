/*
 * Binds the GiveIntegralActivity layout's views into the activity's fields and forwards clicks on
 * bt_next_step to target.onViewClicked(), the handler that advances the form. Each lookup is
 * required, so a missing id or a mismatched widget type throws during construction. unbind nulls
 * every bound field and detaches the button listener. unbind is allowed once: a second call throws
 * IllegalStateException.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class GiveIntegralActivity_ViewBinding implements Unbinder {
  private GiveIntegralActivity target;

  private View btNextStepView;

  /**
   * Resolves views from the decor view, so the activity's content view must already be set.
   */
  public GiveIntegralActivity_ViewBinding(GiveIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveIntegralActivity_ViewBinding(final GiveIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.textWrongPhone = Utils.findRequiredViewAsType(source, R.id.text_wrong_phone, "field 'textWrongPhone'", TextView.class);
    target.linStep1 = Utils.findRequiredViewAsType(source, R.id.lin_step_1, "field 'linStep1'", LinearLayout.class);
    target.imgUserId = Utils.findRequiredViewAsType(source, R.id.img_user_id, "field 'imgUserId'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textUserPhone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'textUserPhone'", TextView.class);
    target.linStep2 = Utils.findRequiredViewAsType(source, R.id.lin_step_2, "field 'linStep2'", LinearLayout.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    // The next-step button is both a field and the click target. It is kept in btNextStepView so
    // unbind can detach the listener. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onViewClicked'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    btNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The edit fields are bound after the listener is attached. All fields are still set before
    // the constructor returns, which happens before any click can be delivered.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPoints = Utils.findRequiredViewAsType(source, R.id.edit_points, "field 'editPoints'", EditText.class);
  }

  @Override
  public void unbind() {
    GiveIntegralActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textWrongPhone = null;
    target.linStep1 = null;
    target.imgUserId = null;
    target.textNickName = null;
    target.textUserPhone = null;
    target.linStep2 = null;
    target.textPoints = null;
    target.btNextStep = null;
    target.editPhone = null;
    target.editPoints = null;

    // Clearing the listener releases the anonymous class's captured reference to the activity.
    btNextStepView.setOnClickListener(null);
    btNextStepView = null;
  }
}
