/*
 * Looks up the RecyclerView by id and throws if it is missing or has the wrong type. unbind clears
 * that field and the target.
 */
package com.torrivo.svideo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class InviteShouyiFragment_ViewBinding implements Unbinder {
  private InviteShouyiFragment target;

  public InviteShouyiFragment_ViewBinding(InviteShouyiFragment target, View source) {
    this.target = target;

    target.recycListInvite = Utils.findRequiredViewAsType(source, R.id.recyc_list_invite, "field 'recycListInvite'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteShouyiFragment target = this.target;
    // Clearing the target makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycListInvite = null;
  }
}
