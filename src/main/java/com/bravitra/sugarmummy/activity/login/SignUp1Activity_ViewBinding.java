/*
 * Butter Knife view binding for SignUp1Activity. The constructor finds each annotated view by id
 * under the decor view or the given root and assigns the activity's fields. It also routes clicks
 * on isagreeimg, loginBtn and backBtn to onClick through debouncing listeners. unbind clears the
 * fields and listeners and can run only once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;

public class SignUp1Activity_ViewBinding implements Unbinder {
  private SignUp1Activity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View isagreeimgView;

  private View loginBtnView;

  private View backBtnView;

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target) {
    // Binds against the activity's decor view, so ids anywhere in its content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.emailshowtv = Utils.findRequiredViewAsType(source, R.id.emailshowtv, "field 'emailshowtv'", TextView.class);
    target.passshowtv = Utils.findRequiredViewAsType(source, R.id.passshowtv, "field 'passshowtv'", TextView.class);
    target.nameshowtv = Utils.findRequiredViewAsType(source, R.id.nameshowtv, "field 'nameshowtv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    View view;
    // isagreeimg is both a field and a click target, so it is looked up once, cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.isagreeimg, "field 'isagreeimg' and method 'onClick'");
    target.isagreeimg = Utils.castView(view, R.id.isagreeimg, "field 'isagreeimg'", RoundedImageView.class);
    isagreeimgView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showagree = Utils.findRequiredViewAsType(source, R.id.showagree, "field 'showagree'", TextView.class);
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
    SignUp1Activity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailshowtv = null;
    target.passshowtv = null;
    target.nameshowtv = null;
    target.emailEt = null;
    target.passEt = null;
    target.nameEt = null;
    target.isagreeimg = null;
    target.showagree = null;

    // The anonymous listeners hold target, so removing them releases the activity from these
    // views.
    isagreeimgView.setOnClickListener(null);
    isagreeimgView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
