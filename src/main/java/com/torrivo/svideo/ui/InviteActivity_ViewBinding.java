/*
 * Connects InviteActivity's annotated fields and click handler to views in its layout, in the form
 * ButterKnife.bind uses. The constructor looks up the save button and the QR container, stores
 * them in the target's fields and routes button clicks to onViewClicked. unbind clears the fields
 * and the listener again.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View btSavePicView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the field and the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.bt_savepic, "field 'btSavePic' and method 'onViewClicked'");
    target.btSavePic = Utils.castView(view, R.id.bt_savepic, "field 'btSavePic'", Button.class);
    btSavePicView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished with the first, so one tap does not start two screenshots.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relCode = Utils.findRequiredViewAsType(source, R.id.eweimacode, "field 'relCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSavePic = null;
    target.relCode = null;

    // Removing the listener stops the button from holding on to the activity through the callback.
    btSavePicView.setOnClickListener(null);
    btSavePicView = null;
  }
}
