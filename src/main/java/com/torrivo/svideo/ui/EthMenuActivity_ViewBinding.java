/*
 * Fills EthMenuActivity's four @BindView fields with views looked up by id, and clears them again
 * on unbind. ButterKnife.bind in initView reaches this class. The one-argument constructor
 * searches the whole window's decor view; the two-argument one searches the given root.
 * findRequiredViewAsType fails when an id is absent or has another type, and names the quoted
 * field in its message.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.torrivo.svideo.view.DYLoadingView;

public class EthMenuActivity_ViewBinding implements Unbinder {
  private EthMenuActivity target;

  @UiThread
  public EthMenuActivity_ViewBinding(EthMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EthMenuActivity_ViewBinding(EthMenuActivity target, View source) {
    this.target = target;

    target.recycDealDetail = Utils.findRequiredViewAsType(source, R.id.recyc_deal_detail, "field 'recycDealDetail'", RecyclerView.class);
    target.swipshDealList = Utils.findRequiredViewAsType(source, R.id.swipsh_deal_list, "field 'swipshDealList'", SwipeRefreshLayout.class);
    target.emptyTexts = Utils.findRequiredViewAsType(source, R.id.empty_texts, "field 'emptyTexts'", TextView.class);
    target.dyLoadingView = Utils.findRequiredViewAsType(source, R.id.dy3, "field 'dyLoadingView'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EthMenuActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycDealDetail = null;
    target.swipshDealList = null;
    target.emptyTexts = null;
    target.dyLoadingView = null;
  }
}
