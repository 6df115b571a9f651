/*
 * Finds each view of DimondsExchangeActivity and stores it in the matching activity field, and
 * wires the exchange button to onViewClicked. unbind reverses both steps. Each lookup fails at
 * once, with the quoted field description, if the layout lacks the id.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class DimondsExchangeActivity_ViewBinding implements Unbinder {
  private DimondsExchangeActivity target;

  private View btExchangeClickView;

  public DimondsExchangeActivity_ViewBinding(DimondsExchangeActivity target) {
    // The activity's decor view is the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public DimondsExchangeActivity_ViewBinding(final DimondsExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.dimondsBlance = Utils.findRequiredViewAsType(source, R.id.dimonds_blance, "field 'dimondsBlance'", TextView.class);
    target.imgcoins = Utils.findRequiredViewAsType(source, R.id.imgcoins, "field 'imgcoins'", ImageView.class);
    target.coinBlance = Utils.findRequiredViewAsType(source, R.id.coin_blance, "field 'coinBlance'", TextView.class);
    target.editDimonds = Utils.findRequiredViewAsType(source, R.id.edit_dimonds, "field 'editDimonds'", EditText.class);
    target.textCoin = Utils.findRequiredViewAsType(source, R.id.edit_coin, "field 'textCoin'", TextView.class);
    // The button is also kept in btExchangeClickView, because unbind has to remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_exchange, "field 'btExchange' and method 'onViewClicked'");
    target.btExchange = Utils.castView(view, R.id.bt_exchange, "field 'btExchange'", Button.class);
    btExchangeClickView = view;
    // DebouncingOnClickListener drops repeat taps until it re-enables itself on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DimondsExchangeActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dimondsBlance = null;
    target.imgcoins = null;
    target.coinBlance = null;
    target.editDimonds = null;
    target.textCoin = null;
    target.btExchange = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btExchangeClickView.setOnClickListener(null);
    btExchangeClickView = null;
  }
}
