/*
 * Finds each of the four views named by the fragment's @BindView fields inside the given root view
 * and assigns it, and fails if an id is missing or has the wrong type. unbind sets all four fields
 * back to null.
 */
package com.torrivo.svideo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.torrivo.svideo.view.DYLoadingView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

public class FocusFansFragment_ViewBinding implements Unbinder {
  private FocusFansFragment target;

  public FocusFansFragment_ViewBinding(FocusFansFragment target, View source) {
    this.target = target;

    target.recyc_focus_fans = Utils.findRequiredViewAsType(source, R.id.recyc_focus_fans, "field 'recyc_focus_fans'", WrapRecyclerView.class);
    target.swipsh_focus = Utils.findRequiredViewAsType(source, R.id.swipsh_focus, "field 'swipsh_focus'", SwipeRefreshLayout.class);
    target.text_empty = Utils.findRequiredViewAsType(source, R.id.empty_texts, "field 'text_empty'", TextView.class);
    target.dyLoadingViews = Utils.findRequiredViewAsType(source, R.id.dy3, "field 'dyLoadingViews'", DYLoadingView.class);
  }

  @Override
  public void unbind() {
    FocusFansFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc_focus_fans = null;
    target.swipsh_focus = null;
    target.text_empty = null;
    target.dyLoadingViews = null;
  }
}
