/*
 * Assigns PersonalHuoyueNumActivity's count text, tab layout and pager fields from its view tree,
 * and nulls them on unbind. Given only the activity, it searches the window's decor view. Each
 * lookup is required and typed, so a missing id or a wrong view class throws here, not later in
 * initView.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PersonalHuoyueNumActivity_ViewBinding implements Unbinder {
  private PersonalHuoyueNumActivity target;

  public PersonalHuoyueNumActivity_ViewBinding(PersonalHuoyueNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHuoyueNumActivity_ViewBinding(PersonalHuoyueNumActivity target, View source) {
    this.target = target;

    target.textNums = Utils.findRequiredViewAsType(source, R.id.text_nums, "field 'textNums'", TextView.class);
    target.renzhengTablayout = Utils.findRequiredViewAsType(source, R.id.renzheng_tablayout, "field 'renzhengTablayout'", SlidingTabLayout.class);
    target.renzhengViewpager = Utils.findRequiredViewAsType(source, R.id.renzheng_viewpager, "field 'renzhengViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PersonalHuoyueNumActivity target = this.target;
    // A second unbind throws because the first clears target; no listeners are bound here, so
    // clearing the three fields is all unbind has to undo.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNums = null;
    target.renzhengTablayout = null;
    target.renzhengViewpager = null;
  }
}
