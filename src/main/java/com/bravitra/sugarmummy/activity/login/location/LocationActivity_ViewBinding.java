/*
 * Connects LocationActivity's view fields to the views in a given root by id and routes clicks on
 * five of those views to the activity's onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and may be called only once.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class LocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call fails.
   */
  private LocationActivity target;

  /**
   * Views holding click listeners, kept so that unbind can detach them.
   */
  private View countryTvView;

  private View stateTvView;

  private View cityTvView;

  private View loginBtnView;

  private View backBtnView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the root or the view has another
    // type; the message string names the field for that error.
    target.citylayout = Utils.findRequiredViewAsType(source, R.id.citylayout, "field 'citylayout'", LinearLayout.class);
    target.citylayout1 = Utils.findRequiredViewAsType(source, R.id.citylayout1, "field 'citylayout1'", LinearLayout.class);
    target.ziplayout = Utils.findRequiredViewAsType(source, R.id.ziplayout, "field 'ziplayout'", LinearLayout.class);
    target.ZipcodeEt = Utils.findRequiredViewAsType(source, R.id.ZipcodeEt, "field 'ZipcodeEt'", EditText.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.countryTv, "field 'countryTv' and method 'onClick'");
    target.countryTv = Utils.castView(view, R.id.countryTv, "field 'countryTv'", TextView.class);
    countryTvView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.StateTv, "field 'StateTv' and method 'onClick'");
    target.StateTv = Utils.castView(view, R.id.StateTv, "field 'StateTv'", TextView.class);
    stateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CityTv, "field 'CityTv' and method 'onClick'");
    target.CityTv = Utils.castView(view, R.id.CityTv, "field 'CityTv'", TextView.class);
    cityTvView = view;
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
    // backBtn has no field on the activity; only its click listener is bound.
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
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the views, so they are not held after unbinding.
    target.citylayout = null;
    target.citylayout1 = null;
    target.ziplayout = null;
    target.ZipcodeEt = null;
    target.top_view = null;
    target.countryTv = null;
    target.StateTv = null;
    target.CityTv = null;
    target.loginBtn = null;

    // Each listener is removed so the views no longer call back into the activity.
    countryTvView.setOnClickListener(null);
    countryTvView = null;
    stateTvView.setOnClickListener(null);
    stateTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
