/*
 * Wires a CashWayActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also gives the rel_wx and rel_alipay rows debounced click
 * listeners that both forward to the activity's onViewClicked. unbind undoes all of this once. The
 * two clickable row views are also kept in this binding's own fields, so their listeners can still
 * be removed after the activity's fields have been cleared.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class CashWayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared, so a second
   * unbind throws.
   */
  private CashWayActivity target;

  /**
   * Held apart from target.relWx so that unbind can detach the listener after the activity's field
   * is nulled.
   */
  private View relWxView;
  private View relAlipayView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required-view lookups throw.
   */
  public CashWayActivity_ViewBinding(CashWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashWayActivity_ViewBinding(final CashWayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field in
    // that error.
    target.statusHeight = Utils.findRequiredView(source, R.id.status_height, "field 'statusHeight'");
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRightTitle = Utils.findRequiredViewAsType(source, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.relAppBar = Utils.findRequiredViewAsType(source, R.id.rel_app_bar, "field 'relAppBar'", RelativeLayout.class);
    target.imgWeixin = Utils.findRequiredViewAsType(source, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    target.imgWxpay = Utils.findRequiredViewAsType(source, R.id.img_wxpay, "field 'imgWxpay'", ImageView.class);
    // One view serves as both a field and a click source, so it is found once and then cast; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.rel_wx, "field 'relWx' and method 'onViewClicked'");
    target.relWx = Utils.castView(view, R.id.rel_wx, "field 'relWx'", RelativeLayout.class);
    relWxView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgZhifubao = Utils.findRequiredViewAsType(source, R.id.img_zhifubao, "field 'imgZhifubao'", ImageView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_alipay, "field 'relAlipay' and method 'onViewClicked'");
    target.relAlipay = Utils.castView(view, R.id.rel_alipay, "field 'relAlipay'", RelativeLayout.class);
    relAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashWayActivity target = this.target;
    // Copying target to a local first lets the field be nulled at once; the rest of the method
    // works on the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusHeight = null;
    target.backIcon = null;
    target.textTitle = null;
    target.textRightTitle = null;
    target.imgToolbarRight = null;
    target.relAppBar = null;
    target.imgWeixin = null;
    target.imgWxpay = null;
    target.relWx = null;
    target.imgZhifubao = null;
    target.imgAlipay = null;
    target.relAlipay = null;

    // Clearing the listeners stops the rows from holding the activity through the anonymous
    // callbacks.
    relWxView.setOnClickListener(null);
    relWxView = null;
    relAlipayView.setOnClickListener(null);
    relAlipayView = null;
  }
}
