/*
 * Connects SettingActivity's bound fields and click methods to the views of a layout. The
 * constructor looks up each required view by id in source, casts it into the activity's field, and
 * for clickable views installs a DebouncingOnClickListener that forwards the tap to onClick or
 * onViewClicked. Each clickable view is also kept in a field here. unbind is meant to run once
 * after binding: it clears the activity's fields and removes the listeners, and a second call
 * throws IllegalStateException.
 */
package com.bravitra.sugarmummy.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener after the
   * activity's fields are cleared.
   */
  private View view2131165535;

  private View view2131165536;

  private View view2131165760;

  private View view2131165759;

  private View view2131165761;

  private View view2131165313;

  private View view2131165799;

  private View view2131165776;

  private View view2131165411;

  private View view2131165278;

  private View view2131165271;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's whole view tree is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.layoutimg1, "field 'layoutimg1' and method 'onClick'");
    target.layoutimg1 = Utils.castView(view, R.id.layoutimg1, "field 'layoutimg1'", ImageView.class);
    view2131165535 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous handled click is
    // re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutimg2, "field 'layoutimg2' and method 'onClick'");
    target.layoutimg2 = Utils.castView(view, R.id.layoutimg2, "field 'layoutimg2'", ImageView.class);
    view2131165536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottom_view has no click method, so it is only looked up and not kept here for unbinding.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    view = Utils.findRequiredView(source, R.id.setting_change, "field 'settingChange' and method 'onViewClicked'");
    target.settingChange = Utils.castView(view, R.id.setting_change, "field 'settingChange'", RelativeLayout.class);
    view2131165760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onViewClicked'");
    target.settingAbout = Utils.castView(view, R.id.setting_about, "field 'settingAbout'", RelativeLayout.class);
    view2131165759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_disable, "field 'settingDisable' and method 'onViewClicked'");
    target.settingDisable = Utils.castView(view, R.id.setting_disable, "field 'settingDisable'", RelativeLayout.class);
    view2131165761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email, "field 'changeEmail' and method 'onViewClicked'");
    target.changeEmail = Utils.castView(view, R.id.change_email, "field 'changeEmail'", RelativeLayout.class);
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; this label takes no clicks, so no
    // listener or stored view is needed.
    target.setingCacheTv = Utils.findRequiredViewAsType(source, R.id.seting_cache_tv, "field 'setingCacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stting_clearcache, "field 'sttingClearcache' and method 'onViewClicked'");
    target.sttingClearcache = Utils.castView(view, R.id.stting_clearcache, "field 'sttingClearcache'", RelativeLayout.class);
    view2131165799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signoutBtn, feedbackBtn, blacklistBtn and backBtn have no fields in the activity; only the
    // listener is set and the view kept here.
    view = Utils.findRequiredView(source, R.id.signoutBtn, "method 'onClick'");
    view2131165776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackBtn, "method 'onClick'");
    view2131165411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blacklistBtn, "method 'onClick'");
    view2131165278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165271 = view;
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
    SettingActivity target = this.target;
    // After the first unbind target is null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields keeps it from holding views after unbinding.
    target.layoutimg1 = null;
    target.layoutimg2 = null;
    target.bottom_view = null;
    target.settingChange = null;
    target.settingAbout = null;
    target.settingDisable = null;
    target.changeEmail = null;
    target.setingCacheTv = null;
    target.sttingClearcache = null;

    // Each listener captured target, so removing it breaks that link from the view back to the
    // activity before the stored view is dropped.
    view2131165535.setOnClickListener(null);
    view2131165535 = null;
    view2131165536.setOnClickListener(null);
    view2131165536 = null;
    view2131165760.setOnClickListener(null);
    view2131165760 = null;
    view2131165759.setOnClickListener(null);
    view2131165759 = null;
    view2131165761.setOnClickListener(null);
    view2131165761 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165799.setOnClickListener(null);
    view2131165799 = null;
    view2131165776.setOnClickListener(null);
    view2131165776 = null;
    view2131165411.setOnClickListener(null);
    view2131165411 = null;
    view2131165278.setOnClickListener(null);
    view2131165278 = null;
    // Same removal for backBtn, the last clickable view bound in the constructor.
    view2131165271.setOnClickListener(null);
    view2131165271 = null;
  }
}
