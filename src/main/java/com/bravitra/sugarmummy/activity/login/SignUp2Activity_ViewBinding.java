/*
 * Binds SignUp2Activity's views in ButterKnife's pattern. The constructor finds three labels and
 * five buttons in the source view, stores the labels in the activity's fields, and gives each
 * button a debounced listener that forwards to target.onClick. unbind undoes all of it, and may
 * run only once.
 */
package com.bravitra.sugarmummy.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class SignUp2Activity_ViewBinding implements Unbinder {
  private SignUp2Activity target;

  /**
   * Each of these fields keeps one clicked button so unbind can detach its listener.
   */
  private View view2131165271;

  private View view2131165572;

  private View view2131165240;

  private View view2131165432;

  private View view2131165195;

  @UiThread
  public SignUp2Activity_ViewBinding(SignUp2Activity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp2Activity_ViewBinding(final SignUp2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type, with the field name in the message.
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.LocationTv = Utils.findRequiredViewAsType(source, R.id.LocationTv, "field 'LocationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165271 = view;
    // ButterKnife's debouncing listener drops a second click delivered before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    view2131165572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ageBtn, "method 'onClick'");
    view2131165240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderBtn, "method 'onClick'");
    view2131165432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LocationBtn, "method 'onClick'");
    view2131165195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp2Activity target = this.target;
    // target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageTv = null;
    target.genderTv = null;
    target.LocationTv = null;

    // Detaching the listeners drops their references to the activity.
    view2131165271.setOnClickListener(null);
    view2131165271 = null;
    view2131165572.setOnClickListener(null);
    view2131165572 = null;
    view2131165240.setOnClickListener(null);
    view2131165240 = null;
    view2131165432.setOnClickListener(null);
    view2131165432 = null;
    view2131165195.setOnClickListener(null);
    view2131165195 = null;
  }
}
