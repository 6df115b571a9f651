/*
 * Connects SearchUserActivity's annotated fields to views in its layout and sends delete-icon
 * clicks to onViewClicked; unbind undoes all of it. The one-argument constructor looks the views
 * up under the activity window's decor view. Each required lookup throws if the id is missing or
 * the view has the wrong type. iconDeleteView is kept so unbind can detach the click listener.
 */
package com.torrivo.svideo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  private View iconDeleteView;

  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    target.editScarch = Utils.findRequiredViewAsType(source, R.id.edit_scarch, "field 'editScarch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.icon_delete, "field 'iconDelete' and method 'onViewClicked'");
    target.iconDelete = Utils.castView(view, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
    iconDeleteView = view;
    // Debouncing drops a rapid repeat click, so one tap clears the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", RecyclerView.class);
    target.text_empty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'text_empty'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editScarch = null;
    target.iconDelete = null;
    target.listSearch = null;
    target.text_empty = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops its reference to the activity.
    iconDeleteView.setOnClickListener(null);
    iconDeleteView = null;
  }
}
