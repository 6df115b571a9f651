/*
 * Connects GetCashActivity's annotated fields to views found in a layout and forwards clicks on
 * four of them to onViewClicked. Each required lookup fails if the id is missing or the view has
 * the wrong type. The four clickable views are kept so unbind can detach their listeners. unbind
 * clears the target's fields and these references and may run once; a second call throws
 * IllegalStateException.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class GetCashActivity_ViewBinding implements Unbinder {
  private GetCashActivity target;

  private View btToCustomeView;
  private View imgToolbarRightView;
  private View relCashWayView;
  private View btExchangeHeartView;

  /**
   * Binds against the activity's decor view, so the content view must already be set when this
   * runs.
   */
  public GetCashActivity_ViewBinding(GetCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clickable views are found as plain Views, cast into their fields and given a
   * DebouncingOnClickListener that passes the view to onViewClicked, which switches on its id;
   * bt_sure_getcash gets no listener here.
   */
  public GetCashActivity_ViewBinding(final GetCashActivity target, View source) {
    this.target = target;

    View view;
    // The text in each lookup names the field for the error message raised when the lookup fails.
    target.editGetcash = Utils.findRequiredViewAsType(source, R.id.edit_getcash, "field 'editGetcash'", EditText.class);
    target.textMinNums = Utils.findRequiredViewAsType(source, R.id.text_min_nums, "field 'textMinNums'", TextView.class);
    target.btSureGetcash = Utils.findRequiredViewAsType(source, R.id.bt_sure_getcash, "field 'btSureGetcash'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_to_custome, "field 'btToCustome' and method 'onViewClicked'");
    target.btToCustome = Utils.castView(view, R.id.bt_to_custome, "field 'btToCustome'", Button.class);
    btToCustomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight' and method 'onViewClicked'");
    target.imgToolbarRight = Utils.castView(view, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    imgToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_sure_cash = Utils.findRequiredViewAsType(source, R.id.text_sure_getcash, "field 'text_sure_cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_cash_way, "field 'rel_cash_way' and method 'onViewClicked'");
    target.rel_cash_way = Utils.castView(view, R.id.rel_cash_way, "field 'rel_cash_way'", RelativeLayout.class);
    relCashWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCashWay = Utils.findRequiredViewAsType(source, R.id.img_cash_way, "field 'imgCashWay'", ImageView.class);
    target.textCashWay = Utils.findRequiredViewAsType(source, R.id.text_cash_way, "field 'textCashWay'", TextView.class);
    target.canCashEdu = Utils.findRequiredViewAsType(source, R.id.can_cash_edu, "field 'canCashEdu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_exchange_heart, "field 'btExchangeHeart' and method 'onViewClicked'");
    target.btExchangeHeart = Utils.castView(view, R.id.bt_exchange_heart, "field 'btExchangeHeart'", Button.class);
    btExchangeHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetCashActivity target = this.target;
    // Nulling target first makes any later unbind fail with this exception rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editGetcash = null;
    target.textMinNums = null;
    target.btSureGetcash = null;
    target.btToCustome = null;
    target.imgToolbarRight = null;
    target.text_sure_cash = null;
    target.rel_cash_way = null;
    target.imgCashWay = null;
    target.textCashWay = null;
    target.canCashEdu = null;
    target.btExchangeHeart = null;

    // Listeners are removed from the kept views so later clicks no longer reach the activity.
    btToCustomeView.setOnClickListener(null);
    btToCustomeView = null;
    imgToolbarRightView.setOnClickListener(null);
    imgToolbarRightView = null;
    relCashWayView.setOnClickListener(null);
    relCashWayView = null;
    btExchangeHeartView.setOnClickListener(null);
    btExchangeHeartView = null;
  }
}
