/*
 * Binds the views from SignUp3Activity's layout into its fields and sends clicks on userimg,
 * loginBtn and backBtn to its onClick. unbind undoes all of this and may be called only once.
 */
package com.bravitra.sugarmummy.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;

public class SignUp3Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SignUp3Activity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View userimgView;
  private View loginBtnView;
  private View backBtnView;

  @UiThread
  public SignUp3Activity_ViewBinding(SignUp3Activity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp3Activity_ViewBinding(final SignUp3Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.userimg, "field 'userimg' and method 'onClick'");
    target.userimg = Utils.castView(view, R.id.userimg, "field 'userimg'", RoundedImageView.class);
    userimgView = view;
    // Ignores a click that arrives right after another, before forwarding it to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // backBtn only gets a click listener; no field stores it.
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
    SignUp3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userimg = null;
    target.loginBtn = null;
    target.top_view = null;

    userimgView.setOnClickListener(null);
    userimgView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
