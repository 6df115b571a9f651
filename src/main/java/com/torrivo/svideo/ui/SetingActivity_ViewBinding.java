/*
 * Connects SetingActivity's view fields and its single click handler to the inflated layout, and
 * releases them again later. The constructor looks up twelve views by id and fails immediately,
 * naming the field, if one is missing or has the wrong type. It attaches a debouncing listener to
 * eight rows, and each listener forwards to onViewClicked. It keeps its own references to those
 * eight rows so unbind can detach their listeners and null out the activity's fields.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class SetingActivity_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind and then serves as the marker that bindings were already cleared.
   */
  private SetingActivity target;

  /**
   * These references are kept only so unbind can remove the listener from exactly these views.
   */
  private View relArgumentView;
  private View aboutVideoView;
  private View relSuggestView;
  private View relUpdateView;
  private View relPesonalView;
  private View relCallView;
  private View relExitView;
  private View relUpdatePwdView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public SetingActivity_ViewBinding(SetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetingActivity_ViewBinding(final SetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description, if the id is absent or the view is
    // not the given class.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRightTitle = Utils.findRequiredViewAsType(source, R.id.text_right_title, "field 'textRightTitle'", TextView.class);
    target.relAppBar = Utils.findRequiredViewAsType(source, R.id.rel_app_bar, "field 'relAppBar'", RelativeLayout.class);
    // Clickable rows are first fetched untyped so one view can be cast into the field and also
    // receive the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rel_argument, "field 'relArgument' and method 'onViewClicked'");
    target.relArgument = Utils.castView(view, R.id.rel_argument, "field 'relArgument'", RelativeLayout.class);
    relArgumentView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, across all its instances,
    // until the main thread runs its re-enable step. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_video, "field 'aboutVideo' and method 'onViewClicked'");
    target.aboutVideo = Utils.castView(view, R.id.about_video, "field 'aboutVideo'", RelativeLayout.class);
    aboutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_suggest, "field 'relSuggest' and method 'onViewClicked'");
    target.relSuggest = Utils.castView(view, R.id.rel_suggest, "field 'relSuggest'", RelativeLayout.class);
    relSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_update, "field 'relUpdate' and method 'onViewClicked'");
    target.relUpdate = Utils.castView(view, R.id.rel_update, "field 'relUpdate'", RelativeLayout.class);
    relUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pesonal, "field 'relPesonal' and method 'onViewClicked'");
    target.relPesonal = Utils.castView(view, R.id.rel_pesonal, "field 'relPesonal'", RelativeLayout.class);
    relPesonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_call, "field 'relCall' and method 'onViewClicked'");
    target.relCall = Utils.castView(view, R.id.rel_call, "field 'relCall'", RelativeLayout.class);
    relCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_exit, "field 'relExit' and method 'onViewClicked'");
    target.relExit = Utils.castView(view, R.id.rel_exit, "field 'relExit'", RelativeLayout.class);
    relExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_update_pwd, "field 'relUpdatePwd' and method 'onViewClicked'");
    target.relUpdatePwd = Utils.castView(view, R.id.rel_update_pwd, "field 'relUpdatePwd'", RelativeLayout.class);
    relUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.backIcon = null;
    target.textTitle = null;
    target.textRightTitle = null;
    target.relAppBar = null;
    target.relArgument = null;
    target.aboutVideo = null;
    target.relSuggest = null;
    target.relUpdate = null;
    target.relPesonal = null;
    target.relCall = null;
    target.relExit = null;
    target.relUpdatePwd = null;

    // The listeners capture target. Removing them stops the views from keeping the activity
    // reachable.
    relArgumentView.setOnClickListener(null);
    relArgumentView = null;
    aboutVideoView.setOnClickListener(null);
    aboutVideoView = null;
    relSuggestView.setOnClickListener(null);
    relSuggestView = null;
    relUpdateView.setOnClickListener(null);
    relUpdateView = null;
    relPesonalView.setOnClickListener(null);
    relPesonalView = null;
    relCallView.setOnClickListener(null);
    relCallView = null;
    relExitView.setOnClickListener(null);
    relExitView = null;
    relUpdatePwdView.setOnClickListener(null);
    relUpdatePwdView = null;
  }
}
