/*
 * Connects MyFragment's fields to the views found under a root view and sends clicks on seven of
 * those views to the fragment's single onViewClicked method. Every lookup is required, so a
 * missing view or a view of the wrong class makes the constructor throw, and the description
 * string names the field in that error. Each clickable view is also kept in a field of its own so
 * that unbind can remove its listener. unbind must run exactly once after the constructor: it
 * clears the fragment's fields, drops the listeners and throws if it is called again.
 */
package com.torrivo.svideo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.torrivo.svideo.util.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MyFragment target;

  /**
   * The seven clickable views below are held only so unbind can call setOnClickListener(null) on
   * each one; without them, unbind could not reach the views after clearing the fragment's fields.
   */
  private View imgUserCircleHeadView;

  private View linEditInfoView;

  private View linGetLikesView;

  private View linGetFocusView;

  private View linGetFansView;

  private View imgVipInfoView;

  private View imgVipInfosView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is looked up once, cast into the
    // fragment's field and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_user_circle_head, "field 'imgUserCircleHead' and method 'onViewClicked'");
    target.imgUserCircleHead = Utils.castView(view, R.id.img_user_circle_head, "field 'imgUserCircleHead'", CircleImageView.class);
    imgUserCircleHeadView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled.
    // The clicked view is passed on so that onViewClicked can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, and no reference to them is
    // kept here.
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_edit_info, "field 'linEditInfo' and method 'onViewClicked'");
    target.linEditInfo = Utils.castView(view, R.id.lin_edit_info, "field 'linEditInfo'", LinearLayout.class);
    linEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textSignName = Utils.findRequiredViewAsType(source, R.id.text_sign_name, "field 'textSignName'", TextView.class);
    target.textLikeNums = Utils.findRequiredViewAsType(source, R.id.text_like_nums, "field 'textLikeNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_getLikes, "field 'linGetLikes' and method 'onViewClicked'");
    target.linGetLikes = Utils.castView(view, R.id.lin_getLikes, "field 'linGetLikes'", LinearLayout.class);
    linGetLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textFocusNums = Utils.findRequiredViewAsType(source, R.id.text_focus_nums, "field 'textFocusNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_get_focus, "field 'linGetFocus' and method 'onViewClicked'");
    target.linGetFocus = Utils.castView(view, R.id.lin_get_focus, "field 'linGetFocus'", LinearLayout.class);
    linGetFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_get_fans, "field 'linGetFans' and method 'onViewClicked'");
    target.linGetFans = Utils.castView(view, R.id.lin_get_fans, "field 'linGetFans'", LinearLayout.class);
    linGetFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabWorksLike = Utils.findRequiredViewAsType(source, R.id.tab_works_like, "field 'tabWorksLike'", SlidingTabLayout.class);
    target.viewpagerVideoLike = Utils.findRequiredViewAsType(source, R.id.viewpager_video_like, "field 'viewpagerVideoLike'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_vip_info, "field 'imgVipInfo' and method 'onViewClicked'");
    target.imgVipInfo = Utils.castView(view, R.id.img_vip_info, "field 'imgVipInfo'", ImageView.class);
    imgVipInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip_infos, "field 'imgVipInfos' and method 'onViewClicked'");
    target.imgVipInfos = Utils.castView(view, R.id.img_vip_infos, "field 'imgVipInfos'", ImageView.class);
    imgVipInfosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the fragment fields can still
    // be cleared below.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from keeping views whose layout has gone.
    target.imgUserCircleHead = null;
    target.imgUserHead = null;
    target.linEditInfo = null;
    target.textNickName = null;
    target.textNumber = null;
    target.textSignName = null;
    target.textLikeNums = null;
    target.linGetLikes = null;
    target.textFocusNums = null;
    target.linGetFocus = null;
    target.fansNumber = null;
    target.linGetFans = null;
    target.tabWorksLike = null;
    target.viewpagerVideoLike = null;
    target.imgVipInfo = null;
    target.imgVipInfos = null;

    // Each listener refers back to the fragment through target, so it is removed before the view
    // reference is dropped.
    imgUserCircleHeadView.setOnClickListener(null);
    imgUserCircleHeadView = null;
    linEditInfoView.setOnClickListener(null);
    linEditInfoView = null;
    linGetLikesView.setOnClickListener(null);
    linGetLikesView = null;
    linGetFocusView.setOnClickListener(null);
    linGetFocusView = null;
    linGetFansView.setOnClickListener(null);
    linGetFansView = null;
    imgVipInfoView.setOnClickListener(null);
    imgVipInfoView = null;
    imgVipInfosView.setOnClickListener(null);
    imgVipInfosView = null;
  }
}
