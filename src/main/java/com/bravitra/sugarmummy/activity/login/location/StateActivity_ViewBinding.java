/*
 * Connects StateActivity's annotated fields and back-button handler to views in a layout. The
 * one-argument constructor looks them up under the activity window's decor view. The two-argument
 * constructor fills productView, rightrecycler and titleTv and routes backBtn taps to onClick.
 * unbind reverses this by clearing the three fields and the listener.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class StateActivity_ViewBinding implements Unbinder {
  private StateActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131165271;

  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateActivity_ViewBinding(final StateActivity target, View source) {
    this.target = target;

    View view;
    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165271 = view;
    // Taps reach target.onClick through ButterKnife's DebouncingOnClickListener, which drops
    // repeated taps that arrive too close together.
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
    StateActivity target = this.target;
    // Clearing target here makes a second unbind call fail with this exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;
    target.titleTv = null;

    view2131165271.setOnClickListener(null);
    view2131165271 = null;
  }
}
