/*
 * Finds each view of the profile screen and stores it in the matching EdittextPersonalInfoActivity
 * field. It also sends clicks from seven of those views to onViewClicked(View), which picks an
 * action by the clicked view's id. unbind reverses both: it nulls every bound field and removes
 * each click listener it set. A lookup fails at once, with the quoted description, if the layout
 * lacks that id.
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

public class EdittextPersonalInfoActivity_ViewBinding implements Unbinder {
  private EdittextPersonalInfoActivity target;

  /**
   * Each clickable view is held in its own field so unbind can clear that view's listener; the
   * display-only views need no such field.
   */
  private View iconUserHeadClickView;

  private View relSetUsernameClickView;

  private View relFireNumberClickView;

  private View relSetSignnameClickView;

  private View relSexClickView;

  private View relBirthClickView;

  private View relAreaClickView;

  public EdittextPersonalInfoActivity_ViewBinding(EdittextPersonalInfoActivity target) {
    // The activity's decor view is the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public EdittextPersonalInfoActivity_ViewBinding(final EdittextPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView, so the same View object fills the
    // typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.icon_user_head, "field 'iconUserHead' and method 'onViewClicked'");
    target.iconUserHead = Utils.castView(view, R.id.icon_user_head, "field 'iconUserHead'", ImageView.class);
    iconUserHeadClickView = view;
    // DebouncingOnClickListener drops repeat taps until it re-enables itself on the main thread,
    // so one quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, so the activity's switch can choose an action by its
        // id; all seven listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_set_username, "field 'relSetUsername' and method 'onViewClicked'");
    target.relSetUsername = Utils.castView(view, R.id.rel_set_username, "field 'relSetUsername'", RelativeLayout.class);
    relSetUsernameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.textFireNumber = Utils.findRequiredViewAsType(source, R.id.text_fire_number, "field 'textFireNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_fire_number, "field 'relFireNumber' and method 'onViewClicked'");
    target.relFireNumber = Utils.castView(view, R.id.rel_fire_number, "field 'relFireNumber'", RelativeLayout.class);
    relFireNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_set_signname, "field 'relSetSignname' and method 'onViewClicked'");
    target.relSetSignname = Utils.castView(view, R.id.rel_set_signname, "field 'relSetSignname'", RelativeLayout.class);
    relSetSignnameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_sex, "field 'relSex' and method 'onViewClicked'");
    target.relSex = Utils.castView(view, R.id.rel_sex, "field 'relSex'", RelativeLayout.class);
    relSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textBirth = Utils.findRequiredViewAsType(source, R.id.text_birth, "field 'textBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_birth, "field 'relBirth' and method 'onViewClicked'");
    target.relBirth = Utils.castView(view, R.id.rel_birth, "field 'relBirth'", RelativeLayout.class);
    relBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_area, "field 'relArea' and method 'onViewClicked'");
    target.relArea = Utils.castView(view, R.id.rel_area, "field 'relArea'", RelativeLayout.class);
    relAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // getUserInfo and the two EventBus handlers write to these two views.
    target.signName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'signName'", TextView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    EdittextPersonalInfoActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the destroyed activity from holding on to its views.
    target.iconUserHead = null;
    target.relSetUsername = null;
    target.textFireNumber = null;
    target.relFireNumber = null;
    target.relSetSignname = null;
    target.textSex = null;
    target.relSex = null;
    target.textBirth = null;
    target.relBirth = null;
    target.relArea = null;
    target.signName = null;
    target.textNickName = null;

    // Removing each listener drops that anonymous listener's reference back to the activity; each
    // saved view is nulled right after.
    iconUserHeadClickView.setOnClickListener(null);
    iconUserHeadClickView = null;
    relSetUsernameClickView.setOnClickListener(null);
    relSetUsernameClickView = null;
    relFireNumberClickView.setOnClickListener(null);
    relFireNumberClickView = null;
    relSetSignnameClickView.setOnClickListener(null);
    relSetSignnameClickView = null;
    relSexClickView.setOnClickListener(null);
    relSexClickView = null;
    relBirthClickView.setOnClickListener(null);
    relBirthClickView = null;
    relAreaClickView.setOnClickListener(null);
    relAreaClickView = null;
  }
}
