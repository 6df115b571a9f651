/*
 * Connects CenterFragment's annotated fields to views in an inflated layout and routes clicks on
 * the three header rows to onViewClicked. The constructor looks up each view by id and throws if
 * one is missing or has the wrong type. unbind reverses this by clearing the fragment's fields and
 * removing the click listeners, and it may be called only once.
 */
package com.torrivo.svideo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this to reject a second call.
   */
  private CenterFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on; the same holds
   * for the two fields below.
   */
  private View linVipcenterView;

  private View linMibiView;

  private View linMytaskView;

  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    target.allGold = Utils.findRequiredViewAsType(source, R.id.all_gold, "field 'allGold'", TextView.class);
    target.froenGold = Utils.findRequiredViewAsType(source, R.id.froen_gold, "field 'froenGold'", TextView.class);
    target.todayRewards = Utils.findRequiredViewAsType(source, R.id.today_rewards, "field 'todayRewards'", TextView.class);
    target.fragmentMyTop = Utils.findRequiredViewAsType(source, R.id.fragment_my_top, "field 'fragmentMyTop'", LinearLayout.class);
    // Looked up as a plain View first, so one reference can both receive the listener and be kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.lin_vipcenter, "field 'linVipcenter' and method 'onViewClicked'");
    target.linVipcenter = Utils.castView(view, R.id.lin_vipcenter, "field 'linVipcenter'", LinearLayout.class);
    linVipcenterView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mibi, "field 'linMibi' and method 'onViewClicked'");
    target.linMibi = Utils.castView(view, R.id.lin_mibi, "field 'linMibi'", LinearLayout.class);
    linMibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mytask, "field 'linMytask' and method 'onViewClicked'");
    target.linMytask = Utils.castView(view, R.id.lin_mytask, "field 'linMytask'", LinearLayout.class);
    linMytaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycMyList = Utils.findRequiredViewAsType(source, R.id.recyc_my_list, "field 'recycMyList'", RecyclerView.class);
    // Bound as a plain View to match the field type; the fragment casts its layout params itself.
    target.view_height = Utils.findRequiredView(source, R.id.status_height, "field 'view_height'");
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allGold = null;
    target.froenGold = null;
    target.todayRewards = null;
    target.fragmentMyTop = null;
    target.linVipcenter = null;
    target.linMibi = null;
    target.linMytask = null;
    target.recycMyList = null;
    target.view_height = null;

    // Removing the listeners drops their reference to the fragment, which they captured through
    // the final target parameter.
    linVipcenterView.setOnClickListener(null);
    linVipcenterView = null;
    linMibiView.setOnClickListener(null);
    linMibiView = null;
    linMytaskView.setOnClickListener(null);
    linMytaskView = null;
  }
}
