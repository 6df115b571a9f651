/*
 * Binds the GetcashRebackActivity layout's views into the activity's fields and routes clicks on
 * the bt_have_know button to target.onViewClicked(). The constructor looks up each id under the
 * given root view and casts it to the declared widget type. ButterKnife's Utils throws if a view
 * is missing or has the wrong type. unbind reverses the work: it clears every field and the
 * button's listener, and it can succeed only once per binding.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class GetcashRebackActivity_ViewBinding implements Unbinder {
  private GetcashRebackActivity target;

  private View btHaveKnowView;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity has
   * set its content view, or the lookups fail.
   */
  public GetcashRebackActivity_ViewBinding(GetcashRebackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetcashRebackActivity_ViewBinding(final GetcashRebackActivity target, View source) {
    this.target = target;

    View view;
    target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
    target.textBankNums = Utils.findRequiredViewAsType(source, R.id.text_bank_nums, "field 'textBankNums'", TextView.class);
    target.textJine = Utils.findRequiredViewAsType(source, R.id.text_jine, "field 'textJine'", TextView.class);
    target.textShouxufei = Utils.findRequiredViewAsType(source, R.id.text_shouxufei, "field 'textShouxufei'", TextView.class);
    target.daozhangMoney = Utils.findRequiredViewAsType(source, R.id.daozhang_money, "field 'daozhangMoney'", TextView.class);
    // The button is kept in btHaveKnowView so unbind can remove the click listener it attaches here.
    view = Utils.findRequiredView(source, R.id.bt_have_know, "field 'btHaveKnow' and method 'onViewClicked'");
    target.btHaveKnow = Utils.castView(view, R.id.bt_have_know, "field 'btHaveKnow'", Button.class);
    btHaveKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetcashRebackActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later call hits the check above.
    this.target = null;

    target.textBankName = null;
    target.textBankNums = null;
    target.textJine = null;
    target.textShouxufei = null;
    target.daozhangMoney = null;
    target.btHaveKnow = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, which it
    // captured as a final parameter.
    btHaveKnowView.setOnClickListener(null);
    btHaveKnowView = null;
  }
}
