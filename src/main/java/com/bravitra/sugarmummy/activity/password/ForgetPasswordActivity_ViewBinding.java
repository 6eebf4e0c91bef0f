/*
 * Binds ForgetPasswordActivity's title text and email field, and routes clicks on the back icon
 * and the send button to its onViewClicked. The one-argument constructor binds against the
 * window's decor view, and the two-argument constructor looks up every view and wires the
 * listeners. unbind clears the fields and listeners so the views no longer reach the activity. It
 * may run only once, because the second call finds the target already null and throws.
 */
package com.bravitra.sugarmummy.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View ivLeftClickView;

  private View forgetSendClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the layout lacks this id, so a
    // renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on send gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.forgetEmail = Utils.findRequiredViewAsType(source, R.id.forget_email, "field 'forgetEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_send, "method 'onViewClicked'");
    forgetSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.forgetEmail = null;

    // Clearing the listener matters because each anonymous listener captures the activity as final
    // target.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    forgetSendClickView.setOnClickListener(null);
    forgetSendClickView = null;
  }
}
