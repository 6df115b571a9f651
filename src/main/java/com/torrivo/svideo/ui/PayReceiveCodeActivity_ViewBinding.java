/*
 * Fills the activity's two bound fields, the QR image view and the linear layout, from its view
 * tree, and clears them on unbind. The one-argument constructor searches the decor view, and a
 * missing or mistyped id throws at construction.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class PayReceiveCodeActivity_ViewBinding implements Unbinder {
  private PayReceiveCodeActivity target;

  public PayReceiveCodeActivity_ViewBinding(PayReceiveCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayReceiveCodeActivity_ViewBinding(PayReceiveCodeActivity target, View source) {
    this.target = target;

    target.ivQrcodeReceive = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_receive, "field 'ivQrcodeReceive'", ImageView.class);
    target.linShoukuan = Utils.findRequiredViewAsType(source, R.id.lin_shoukuan, "field 'linShoukuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayReceiveCodeActivity target = this.target;
    // A second unbind throws because target was cleared the first time; no listeners are bound, so
    // nulling the two fields is all there is to undo.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcodeReceive = null;
    target.linShoukuan = null;
  }
}
