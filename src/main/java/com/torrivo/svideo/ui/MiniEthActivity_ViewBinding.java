/*
 * Wires MiniEthActivity's views to its fields and sends clicks on two buttons and three layouts to
 * its onViewClicked method. The constructor looks up each view by id under a root view, casts it
 * to the field's type and assigns it to the activity. It also keeps the five clickable views in
 * private fields. unbind later nulls the activity fields and removes those views' click listeners.
 * A binding can be cleared only once.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MiniEthActivity_ViewBinding implements Unbinder {
  private MiniEthActivity target;

  /**
   * The clickable views are also held here, so unbind can still reach them after it has nulled the
   * matching activity fields.
   */
  private View btBuyInView;

  private View btSoldOutView;

  private View linStoView;

  private View linScaleView;

  private View linPayView;

  /**
   * The window's decor view is the search root, so every id must be inside the activity's current
   * view hierarchy.
   */
  public MiniEthActivity_ViewBinding(MiniEthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiniEthActivity_ViewBinding(final MiniEthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tab_time = Utils.findRequiredViewAsType(source, R.id.tab_stock_time, "field 'tab_time'", SlidingTabLayout.class);
    target.vp_line = Utils.findRequiredViewAsType(source, R.id.vp_line, "field 'vp_line'", ViewPager.class);
    target.today_stock_price_buy = Utils.findRequiredViewAsType(source, R.id.today_stock_price, "field 'today_stock_price_buy'", TextView.class);
    target.today_stock_price_sold = Utils.findRequiredViewAsType(source, R.id.today_stock_price_sold, "field 'today_stock_price_sold'", TextView.class);
    target.text_nums_eth = Utils.findRequiredViewAsType(source, R.id.text_nums_eth, "field 'text_nums_eth'", TextView.class);
    target.text_nums_coin = Utils.findRequiredViewAsType(source, R.id.text_nums_coin, "field 'text_nums_coin'", TextView.class);
    // The field is bt_by_in while the id is bt_buy_in. Each spelling must keep matching the
    // activity field and the layout id.
    view = Utils.findRequiredView(source, R.id.bt_buy_in, "field 'bt_by_in' and method 'onViewClicked'");
    target.bt_by_in = Utils.castView(view, R.id.bt_buy_in, "field 'bt_by_in'", Button.class);
    btBuyInView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // All five views call the same onViewClicked, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sold_out, "field 'bt_sold_out' and method 'onViewClicked'");
    target.bt_sold_out = Utils.castView(view, R.id.bt_sold_out, "field 'bt_sold_out'", Button.class);
    btSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sto, "field 'lin_sto' and method 'onViewClicked'");
    target.lin_sto = Utils.castView(view, R.id.lin_sto, "field 'lin_sto'", LinearLayout.class);
    linStoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scale, "field 'lin_scale' and method 'onViewClicked'");
    target.lin_scale = Utils.castView(view, R.id.lin_scale, "field 'lin_scale'", LinearLayout.class);
    linScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'lin_pay' and method 'onViewClicked'");
    target.lin_pay = Utils.castView(view, R.id.lin_pay, "field 'lin_pay'", LinearLayout.class);
    linPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.today_up_exchange = Utils.findRequiredViewAsType(source, R.id.today_up_exchange, "field 'today_up_exchange'", TextView.class);
  }

  @Override
  public void unbind() {
    MiniEthActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released along with the layout. The activity must not
    // touch them after this point.
    target.tab_time = null;
    target.vp_line = null;
    target.today_stock_price_buy = null;
    target.today_stock_price_sold = null;
    target.text_nums_eth = null;
    target.text_nums_coin = null;
    target.bt_by_in = null;
    target.bt_sold_out = null;
    target.lin_sto = null;
    target.lin_scale = null;
    target.lin_pay = null;
    target.today_up_exchange = null;

    // The listeners are removed through the stored views because the activity's fields for them
    // are already null.
    btBuyInView.setOnClickListener(null);
    btBuyInView = null;
    btSoldOutView.setOnClickListener(null);
    btSoldOutView = null;
    linStoView.setOnClickListener(null);
    linStoView = null;
    linScaleView.setOnClickListener(null);
    linScaleView = null;
    linPayView.setOnClickListener(null);
    linPayView = null;
  }
}
