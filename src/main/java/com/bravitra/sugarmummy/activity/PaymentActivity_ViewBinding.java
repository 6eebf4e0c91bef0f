/*
 * Connects PaymentActivity to its layout. Each @BindView field is looked up by id in the source
 * view and cast to its declared type. The back button and the three buy buttons get debouncing
 * click listeners, and each of them calls target.onClick. The one-argument constructor uses the
 * activity's window decor view as the source, so the content view must already be set. unbind
 * clears the activity's view fields and the four listeners, and it may run only once.
 */
package com.bravitra.sugarmummy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Kept so that unbind can remove the back button's listener; the next three fields do the same
   * for buy buttons 1 to 3.
   */
  private View view7f070058;

  private View view7f07006e;

  private View view7f07006f;

  private View view7f070070;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted field name appears in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotsContainer = Utils.findRequiredViewAsType(source, R.id.dots_container, "field 'mDotsContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ConstraintLayout.class);
    target.mLightDot = Utils.findRequiredViewAsType(source, R.id.light_dot, "field 'mLightDot'", ImageView.class);
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv1, "field 'mPriceTv1'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
    target.mPriceTv3 = Utils.findRequiredViewAsType(source, R.id.price_tv3, "field 'mPriceTv3'", TextView.class);
    target.mSaveTv1 = Utils.findRequiredViewAsType(source, R.id.save_tv1, "field 'mSaveTv1'", TextView.class);
    target.mSaveTv2 = Utils.findRequiredViewAsType(source, R.id.save_tv2, "field 'mSaveTv2'", TextView.class);
    target.mSaveTv3 = Utils.findRequiredViewAsType(source, R.id.save_tv3, "field 'mSaveTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view7f070058 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn1, "method 'onClick'");
    view7f07006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn2, "method 'onClick'");
    view7f07006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn3, "method 'onClick'");
    view7f070070 = view;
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
    PaymentActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDotsContainer = null;
    target.mContent = null;
    target.mLightDot = null;
    target.mPriceTv1 = null;
    target.mPriceTv2 = null;
    target.mPriceTv3 = null;
    target.mSaveTv1 = null;
    target.mSaveTv2 = null;
    target.mSaveTv3 = null;

    // Removing the listeners drops their references to the activity.
    view7f070058.setOnClickListener(null);
    view7f070058 = null;
    view7f07006e.setOnClickListener(null);
    view7f07006e = null;
    view7f07006f.setOnClickListener(null);
    view7f07006f = null;
    view7f070070.setOnClickListener(null);
    view7f070070 = null;
  }
}
