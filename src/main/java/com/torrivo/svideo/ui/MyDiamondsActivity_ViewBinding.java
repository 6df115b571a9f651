/*
 * Connects MyDiamondsActivity's views to its fields and sends clicks on the cash, month-picker,
 * exchange and gift views to its onViewClicked. The constructor looks up each id under a root
 * view, checks its type and assigns it. It keeps the four clickable views so unbind can detach
 * their listeners after nulling every activity field. unbind works once and throws if called
 * again.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class MyDiamondsActivity_ViewBinding implements Unbinder {
  private MyDiamondsActivity target;

  /**
   * The clickable views are kept apart from the activity fields so their listeners can still be
   * cleared after those fields are nulled.
   */
  private View btDimondsCashView;

  private View imgSeletDetailsView;

  private View linExchangeDimondsView;

  private View btGiveJifenView;

  /**
   * Lookups start from the window's decor view, so every id must be inside the activity's current
   * view hierarchy.
   */
  public MyDiamondsActivity_ViewBinding(MyDiamondsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDiamondsActivity_ViewBinding(final MyDiamondsActivity target, View source) {
    this.target = target;

    View view;
    // statusHeight is found with no type check because its field is a plain View. Every other
    // lookup also checks the class.
    target.statusHeight = Utils.findRequiredView(source, R.id.status_height, "field 'statusHeight'");
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title_normal, "field 'textTitle'", TextView.class);
    target.textRightTitle = Utils.findRequiredViewAsType(source, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.textDimonds = Utils.findRequiredViewAsType(source, R.id.text_dimonds, "field 'textDimonds'", LinearLayout.class);
    target.textNumsDimonds = Utils.findRequiredViewAsType(source, R.id.text_nums_dimonds, "field 'textNumsDimonds'", TextView.class);
    target.textNumsFrozenDimonds = Utils.findRequiredViewAsType(source, R.id.text_nums_frozen_dimonds, "field 'textNumsFrozenDimonds'", TextView.class);
    target.linFrozning = Utils.findRequiredViewAsType(source, R.id.lin_frozning, "field 'linFrozning'", LinearLayout.class);
    // findRequiredView throws if the id is missing. castView then throws if the view is not a
    // Button. The quoted text names the field in either error.
    view = Utils.findRequiredView(source, R.id.bt_dimonds_cash, "field 'btDimondsCash' and method 'onViewClicked'");
    target.btDimondsCash = Utils.castView(view, R.id.bt_dimonds_cash, "field 'btDimondsCash'", Button.class);
    btDimondsCashView = view;
    // The debouncing listener drops a click that arrives while an earlier one is pending. Each of
    // the four views forwards to the same onViewClicked, which chooses by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDimondDetails = Utils.findRequiredViewAsType(source, R.id.text_dimond_details, "field 'textDimondDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_selet_details, "field 'imgSeletDetails' and method 'onViewClicked'");
    target.imgSeletDetails = Utils.castView(view, R.id.img_selet_details, "field 'imgSeletDetails'", ImageView.class);
    imgSeletDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listRecyclelist = Utils.findRequiredViewAsType(source, R.id.list_recyclelist, "field 'listRecyclelist'", RecyclerView.class);
    // The id is spelled lin_exchenge_dimonds and the field lin_echange_dimonds. Each must keep
    // matching the layout and the activity respectively.
    view = Utils.findRequiredView(source, R.id.lin_exchenge_dimonds, "field 'lin_echange_dimonds' and method 'onViewClicked'");
    target.lin_echange_dimonds = Utils.castView(view, R.id.lin_exchenge_dimonds, "field 'lin_echange_dimonds'", LinearLayout.class);
    linExchangeDimondsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_currentTime = Utils.findRequiredViewAsType(source, R.id.text_current_time, "field 'text_currentTime'", TextView.class);
    target.text_empty = Utils.findRequiredViewAsType(source, R.id.empty_texts, "field 'text_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_give_jifen, "field 'bt_give_jifen' and method 'onViewClicked'");
    target.bt_give_jifen = Utils.castView(view, R.id.bt_give_jifen, "field 'bt_give_jifen'", Button.class);
    btGiveJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDiamondsActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use any bound view.
    target.statusHeight = null;
    target.backIcon = null;
    target.textTitle = null;
    target.textRightTitle = null;
    target.imgToolbarRight = null;
    target.textDimonds = null;
    target.textNumsDimonds = null;
    target.textNumsFrozenDimonds = null;
    target.linFrozning = null;
    target.btDimondsCash = null;
    target.textDimondDetails = null;
    target.imgSeletDetails = null;
    target.listRecyclelist = null;
    target.lin_echange_dimonds = null;
    target.text_currentTime = null;
    target.text_empty = null;
    target.bt_give_jifen = null;

    // Each stored view gets a null listener and is then released, so no click can reach the
    // activity after unbinding.
    btDimondsCashView.setOnClickListener(null);
    btDimondsCashView = null;
    imgSeletDetailsView.setOnClickListener(null);
    imgSeletDetailsView = null;
    linExchangeDimondsView.setOnClickListener(null);
    linExchangeDimondsView = null;
    btGiveJifenView.setOnClickListener(null);
    btGiveJifenView = null;
  }
}
