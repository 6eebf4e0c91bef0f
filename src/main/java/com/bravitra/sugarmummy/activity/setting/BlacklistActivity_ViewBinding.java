/*
 * Attaches BlacklistActivity's annotated views and its back-button click handler to a view tree,
 * and detaches them again in unbind. The one-argument constructor binds against the activity's
 * window decor view, and unbind may run only once.
 */
package com.bravitra.sugarmummy.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  private View view2131165271;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field if the id is absent from source.
    target.button_view = Utils.findRequiredView(source, R.id.button_view, "field 'button_view'");
    target.nolayout = Utils.findRequiredViewAsType(source, R.id.nolayout, "field 'nolayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165271 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // rest to onClick.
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
    BlacklistActivity target = this.target;
    // A second unbind call throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_view = null;
    target.nolayout = null;

    // Removing the listener stops the back button from keeping a reference to the activity after
    // unbinding.
    view2131165271.setOnClickListener(null);
    view2131165271 = null;
  }
}
