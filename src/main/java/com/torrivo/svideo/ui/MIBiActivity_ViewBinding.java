/*
 * Connects MIBiActivity's five @BindView fields to views under a root view and sends clicks on
 * three views to onViewClicked. The right-title view gets only a click listener and no field, so
 * unbind clears five fields and three listeners. unbind may run once; a second call throws.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class MIBiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private MIBiActivity target;

  /**
   * Kept apart from the target's fields so listeners can still be removed after those fields are
   * cleared.
   */
  private View btGetCashView;

  private View btExchangeHeartView;

  private View textRightTitleView;

  public MIBiActivity_ViewBinding(MIBiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is missing or has the wrong type,
   * so the layout must contain all of them.
   */
  public MIBiActivity_ViewBinding(final MIBiActivity target, View source) {
    this.target = target;

    View view;
    target.mibiIcon = Utils.findRequiredViewAsType(source, R.id.mibi_icon, "field 'mibiIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_cash, "field 'btGetCash' and method 'onViewClicked'");
    target.btGetCash = Utils.castView(view, R.id.bt_get_cash, "field 'btGetCash'", Button.class);
    btGetCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textYidongjie = Utils.findRequiredViewAsType(source, R.id.text_yidongjie, "field 'textYidongjie'", TextView.class);
    target.recycMibiViplevelList = Utils.findRequiredViewAsType(source, R.id.recyc_mibi_viplevel_list, "field 'recycMibiViplevelList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_exchange_heart, "field 'btExchangeHeart' and method 'onViewClicked'");
    target.btExchangeHeart = Utils.castView(view, R.id.bt_exchange_heart, "field 'btExchangeHeart'", Button.class);
    btExchangeHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click listener is needed here, so the view is stored on this binding and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.text_right_title, "method 'onViewClicked'");
    textRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MIBiActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mibiIcon = null;
    target.btGetCash = null;
    target.textYidongjie = null;
    target.recycMibiViplevelList = null;
    target.btExchangeHeart = null;

    // Removing listeners drops each anonymous listener's captured reference to the activity.
    btGetCashView.setOnClickListener(null);
    btGetCashView = null;
    btExchangeHeartView.setOnClickListener(null);
    btExchangeHeartView = null;
    textRightTitleView.setOnClickListener(null);
    textRightTitleView = null;
  }
}
