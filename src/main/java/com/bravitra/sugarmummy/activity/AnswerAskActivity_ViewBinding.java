/*
 * Binds AnswerAskActivity's annotated fields to views in its layout and routes clicks on the four
 * tab views to its onClick. Each clickable view is also kept in a private field so unbind can
 * remove its listener. unbind clears the activity's fields and may run only once.
 */
package com.bravitra.sugarmummy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class AnswerAskActivity_ViewBinding implements Unbinder {
  private AnswerAskActivity target;

  private View view2131165916;

  private View view2131165920;

  private View view2131165863;

  private View view2131165876;

  @UiThread
  public AnswerAskActivity_ViewBinding(AnswerAskActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAskActivity_ViewBinding(final AnswerAskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a layout edit that drops one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.view_nosugar, "field 'view_nosugar' and method 'onClick'");
    target.view_nosugar = view;
    view2131165916 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sugar, "field 'view_sugar' and method 'onClick'");
    target.view_sugar = view;
    view2131165920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nosugar, "field 'tv_nosugar' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the field description
    // otherwise.
    target.tv_nosugar = Utils.castView(view, R.id.tv_nosugar, "field 'tv_nosugar'", TextView.class);
    view2131165863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar, "field 'tv_sugar' and method 'onClick'");
    target.tv_sugar = Utils.castView(view, R.id.tv_sugar, "field 'tv_sugar'", TextView.class);
    view2131165876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views have no click handler, so they are looked up and type-checked in one step.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_nosugar = null;
    target.view_sugar = null;
    target.tv_nosugar = null;
    target.tv_sugar = null;
    target.mViewPager = null;
    target.mBackBtn = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // activity.
    view2131165916.setOnClickListener(null);
    view2131165916 = null;
    view2131165920.setOnClickListener(null);
    view2131165920 = null;
    view2131165863.setOnClickListener(null);
    view2131165863 = null;
    view2131165876.setOnClickListener(null);
    view2131165876 = null;
  }
}
