/*
 * Copies MainFragmentTwo's three required views from an inflated layout into its fields, and
 * unbind sets them back to null. No click listeners are bound, so unbind clears only fields.
 */
package com.bravitra.sugarmummy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class MainFragmentTwo_ViewBinding implements Unbinder {
  private MainFragmentTwo target;

  @UiThread
  public MainFragmentTwo_ViewBinding(MainFragmentTwo target, View source) {
    this.target = target;

    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentTwo target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.recyclerView = null;
    target.constraint_empty = null;
  }
}
