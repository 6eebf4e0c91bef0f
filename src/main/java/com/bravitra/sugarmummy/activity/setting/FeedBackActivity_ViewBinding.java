/*
 * Attaches FeedBackActivity's four annotated views and three click handlers, for the back button
 * and both send buttons, to a view tree, and detaches them all in unbind. The one-argument
 * constructor binds against the activity's window decor view, and unbind may run only once.
 */
package com.bravitra.sugarmummy.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131165271;

  private View view2131165754;

  private View view2131165755;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is of the given class, RecyclerView here,
    // and throws otherwise.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'recyclerView'", RecyclerView.class);
    target.topview = Utils.findRequiredView(source, R.id.top_view, "field 'topview'");
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", EditText.class);
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    // Each clickable view is kept in its own field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165271 = view;
    // All three handlers forward to the same onClick, which switches on the view id; the
    // debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onClick'");
    view2131165754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn1, "method 'onClick'");
    view2131165755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity without references to the bound views.
    target.recyclerView = null;
    target.topview = null;
    target.contentTv = null;
    target.bottom_view = null;

    // Listeners are detached so the views no longer reference the activity after unbinding.
    view2131165271.setOnClickListener(null);
    view2131165271 = null;
    view2131165754.setOnClickListener(null);
    view2131165754 = null;
    view2131165755.setOnClickListener(null);
    view2131165755 = null;
  }
}
