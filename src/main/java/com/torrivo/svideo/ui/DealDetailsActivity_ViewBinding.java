/*
 * Connects DealDetailsActivity's recycDealDetail field to the RecyclerView with that id under
 * source, by default the window's decor view, and fails if the view is missing or of another type.
 * unbind clears the field and throws if called a second time.
 */
package com.torrivo.svideo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class DealDetailsActivity_ViewBinding implements Unbinder {
  private DealDetailsActivity target;

  public DealDetailsActivity_ViewBinding(DealDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealDetailsActivity_ViewBinding(DealDetailsActivity target, View source) {
    this.target = target;

    target.recycDealDetail = Utils.findRequiredViewAsType(source, R.id.recyc_deal_detail, "field 'recycDealDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycDealDetail = null;
  }
}
