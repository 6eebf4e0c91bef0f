/*
 * Butter Knife binding for LoginActivity. The constructor stores the two error labels and the two
 * input fields in the activity. It then attaches debounced click listeners to loginBtn and
 * backBtn, both of which call the one onClick that switches on the view id. unbind nulls the
 * fields, detaches both listeners, and throws if called a second time.
 */
package com.bravitra.sugarmummy.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  private View backBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so views anywhere in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if its id is missing or the view is not the expected type.
    target.emailshowtv = Utils.findRequiredViewAsType(source, R.id.emailshowtv, "field 'emailshowtv'", TextView.class);
    target.passshowtv = Utils.findRequiredViewAsType(source, R.id.passshowtv, "field 'passshowtv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    // Both buttons share one onClick, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailshowtv = null;
    target.passshowtv = null;
    target.emailEt = null;
    target.passEt = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point at
    // the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
