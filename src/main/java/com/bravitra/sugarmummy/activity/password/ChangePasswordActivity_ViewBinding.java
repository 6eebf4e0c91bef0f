/*
 * Butter Knife binding for ChangePasswordActivity. Its constructor fills ten fields: three
 * password EditTexts, the header views, the forget link and three show/hide icons. Six of those
 * views are also click targets, and every one of them sends its click to the same onViewClicked. A
 * view that is both a field and a click target is looked up once with findRequiredView. castView
 * then checks its type before it is stored, and the raw view is kept here so unbind can detach its
 * listener. unbind first clears target, so a second call throws. It then nulls all ten fields and
 * removes and drops all six listeners.
 */
package com.bravitra.sugarmummy.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private ChangePasswordActivity target;

  /**
   * Each ...ClickView field holds one clicked view, so unbind can remove its listener.
   */
  private View changeForgetClickView;

  private View ivLeftClickView;

  private View tvRightClickView;

  private View forgetOldShowClickView;

  private View forgetNewShowClickView;

  private View forgetNew1ShowClickView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // These three fields are not click targets, so a typed lookup is enough.
    target.forgetOldps = Utils.findRequiredViewAsType(source, R.id.forget_oldps, "field 'forgetOldps'", EditText.class);
    target.forgetNewps = Utils.findRequiredViewAsType(source, R.id.forget_newps, "field 'forgetNewps'", EditText.class);
    target.forgetNewps1 = Utils.findRequiredViewAsType(source, R.id.forget_newps1, "field 'forgetNewps1'", EditText.class);
    // The description names both the field and the method, so a missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.change_forget, "field 'changeForget' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.changeForget = Utils.castView(view, R.id.change_forget, "field 'changeForget'", TextView.class);
    changeForgetClickView = view;
    // Debounced: a click that arrives before the previous one's re-enable post has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title is display-only, so it gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three show icons are RoundedImageView instances. Each one is wired to onViewClicked like
    // the other click targets.
    view = Utils.findRequiredView(source, R.id.forget_old_show, "field 'forgetOldShow' and method 'onViewClicked'");
    target.forgetOldShow = Utils.castView(view, R.id.forget_old_show, "field 'forgetOldShow'", RoundedImageView.class);
    forgetOldShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_new_show, "field 'forgetNewShow' and method 'onViewClicked'");
    target.forgetNewShow = Utils.castView(view, R.id.forget_new_show, "field 'forgetNewShow'", RoundedImageView.class);
    forgetNewShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_new1_show, "field 'forgetNew1Show' and method 'onViewClicked'");
    target.forgetNew1Show = Utils.castView(view, R.id.forget_new1_show, "field 'forgetNew1Show'", RoundedImageView.class);
    forgetNew1ShowClickView = view;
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
    ChangePasswordActivity target = this.target;
    // Throws instead of clearing twice, since a second pass would find the click views already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so a late callback cannot reach a view after unbind.
    target.forgetOldps = null;
    target.forgetNewps = null;
    target.forgetNewps1 = null;
    target.changeForget = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.forgetOldShow = null;
    target.forgetNewShow = null;
    target.forgetNew1Show = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing at the
    // activity.
    changeForgetClickView.setOnClickListener(null);
    changeForgetClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    forgetOldShowClickView.setOnClickListener(null);
    forgetOldShowClickView = null;
    forgetNewShowClickView.setOnClickListener(null);
    forgetNewShowClickView = null;
    forgetNew1ShowClickView.setOnClickListener(null);
    forgetNew1ShowClickView = null;
  }
}
