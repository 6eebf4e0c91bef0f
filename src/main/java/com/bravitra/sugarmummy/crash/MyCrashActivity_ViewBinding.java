/*
 * Wires MyCrashActivity's views: the constructor looks up showlayout and assigns it to the
 * activity, and attaches click listeners on the close and look views that both forward to the
 * activity's onClick, which tells them apart by view id. unbind reverses this and may run only
 * once.
 */
package com.bravitra.sugarmummy.crash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class MyCrashActivity_ViewBinding implements Unbinder {
  private MyCrashActivity target;

  private View closeView;
  private View lookView;

  @UiThread
  public MyCrashActivity_ViewBinding(MyCrashActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrashActivity_ViewBinding(final MyCrashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.showlayout, "field 'showlayout'");
    target.showlayout = Utils.castView(view, R.id.showlayout, "field 'showlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look, "method 'onClick'");
    lookView = view;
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
    MyCrashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showlayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
