/*
 * Binds SplashActivity1's bottom_view field and sends clicks on the sign-in and sign-up buttons to
 * its single onClick, which tells them apart by view id. The one-argument constructor binds
 * against the window's decor view. unbind clears the field and both listeners, and throws if
 * called a second time.
 */
package com.bravitra.sugarmummy.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class SplashActivity1_ViewBinding implements Unbinder {
  private SplashActivity1 target;

  private View signinBtnView;

  private View signupBtnView;

  @UiThread
  public SplashActivity1_ViewBinding(SplashActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity1_ViewBinding(final SplashActivity1 target, View source) {
    this.target = target;

    View view;
    // bottom_view is bound as a plain View, so no type check is made.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    view = Utils.findRequiredView(source, R.id.signinBtn, "method 'onClick'");
    signinBtnView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBtn, "method 'onClick'");
    signupBtnView = view;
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
    SplashActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_view = null;

    // The listeners are removed so the buttons no longer reach the activity after unbind.
    signinBtnView.setOnClickListener(null);
    signinBtnView = null;
    signupBtnView.setOnClickListener(null);
    signupBtnView = null;
  }
}
