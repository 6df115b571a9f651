/*
 * Binds the views of a PersonalInfoActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's single onViewClicked handler. unbind later undoes both steps. The
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. For each clickable view it also keeps the raw view in a private field, so that unbind can
 * detach the listener. unbind may run only once, because a second call finds target already null
 * and throws. After unbind, all bound fields on the activity are null.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.torrivo.svideo.util.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other private View fields below
   * follow the same pattern.
   */
  private View imgUserCircleHeadView;

  private View linGetLikesView;

  private View linGetFocusView;

  private View linGetFansView;

  private View linFocusOrNotView;

  private View imgBacksView;

  /**
   * The search root is the window's decor view, so the activity's content view must already be
   * set, or the required lookups fail.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is not found under source. The
   * quoted string names the field and method in that error message.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", ImageView.class);
    // Each clickable view is fetched once as a plain View, cast for the field, and saved for
    // unbind. The same object then carries the listener.
    view = Utils.findRequiredView(source, R.id.img_user_circle_head, "field 'imgUserCircleHead' and method 'onViewClicked'");
    target.imgUserCircleHead = Utils.castView(view, R.id.img_user_circle_head, "field 'imgUserCircleHead'", CircleImageView.class);
    imgUserCircleHeadView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a handled click has finished
    // settling. All six listeners call the same onViewClicked, which must tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // This field uses the id's own underscore name, unlike the camel-case fields around it.
    view = Utils.findRequiredView(source, R.id.lin_focus_or_not, "field 'lin_focus_or_not' and method 'onViewClicked'");
    target.lin_focus_or_not = Utils.castView(view, R.id.lin_focus_or_not, "field 'lin_focus_or_not'", LinearLayout.class);
    linFocusOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names differ here (textUserName is text_nick_name), and also for textFocusState
    // (focus_state) and text_title (tv_titles). Search by id when changing the layout.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textUserName'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    target.textFocusState = Utils.findRequiredViewAsType(source, R.id.focus_state, "field 'textFocusState'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // top_height is taken as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.top_height = Utils.findRequiredView(source, R.id.top_height, "field 'top_height'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'text_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_backs, "field 'img_backs' and method 'onViewClicked'");
    target.img_backs = Utils.castView(view, R.id.img_backs, "field 'img_backs'", ImageView.class);
    imgBacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserHead = null;
    target.imgUserCircleHead = null;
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
    target.lin_focus_or_not = null;
    target.textUserName = null;
    target.imgPlus = null;
    target.textFocusState = null;
    target.img_back = null;
    target.top_height = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.text_title = null;
    target.img_backs = null;

    // The six saved views are all set in the constructor, so they are non-null here. Removing the
    // listeners stops a late click from reaching the activity after its fields are cleared.
    imgUserCircleHeadView.setOnClickListener(null);
    imgUserCircleHeadView = null;
    linGetLikesView.setOnClickListener(null);
    linGetLikesView = null;
    linGetFocusView.setOnClickListener(null);
    linGetFocusView = null;
    linGetFansView.setOnClickListener(null);
    linGetFansView = null;
    linFocusOrNotView.setOnClickListener(null);
    linFocusOrNotView = null;
    imgBacksView.setOnClickListener(null);
    imgBacksView = null;
  }
}
