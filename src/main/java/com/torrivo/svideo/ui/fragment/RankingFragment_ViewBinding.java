/*
 * Looks up RankingFragment's RecyclerView and count label under a root view, throwing if either is
 * missing or of the wrong class, and clears both fields once in unbind.
 */
package com.torrivo.svideo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.recycle_ranking = Utils.findRequiredViewAsType(source, R.id.recyc_ranking, "field 'recycle_ranking'", RecyclerView.class);
    target.text_nums = Utils.findRequiredViewAsType(source, R.id.text_nums, "field 'text_nums'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // unbind nulls target, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_ranking = null;
    target.text_nums = null;
  }
}
