/*
 * Copies three required views (a RecyclerView, a SwipeRefreshLayout and a ConstraintLayout) from
 * an inflated layout into a MainFragmentOne's fields, and routes clicks on two more views to its
 * onViewClicked. The constructor does every lookup at once. unbind later reverses all of it and
 * can run only once per binding.
 */
package com.bravitra.sugarmummy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class MainFragmentOne_ViewBinding implements Unbinder {
  private MainFragmentOne target;

  /**
   * The two click views are held here only so that unbind can detach their listeners.
   */
  private View tvText2;

  private View tvBtnGoFilters;

  @UiThread
  public MainFragmentOne_ViewBinding(final MainFragmentOne target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onViewClicked'");
    tvText2 = view;
    // The debouncing listener filters rapid repeat clicks and passes the rest to doClick, which
    // hands the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_go_filters, "method 'onViewClicked'");
    tvBtnGoFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentOne target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.constraint_empty = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the fragment.
    tvText2.setOnClickListener(null);
    tvText2 = null;
    tvBtnGoFilters.setOnClickListener(null);
    tvBtnGoFilters = null;
  }
}
