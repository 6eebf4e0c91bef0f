/*
 * Binds the views of ChangeAbleActivity's layout to its fields and sends clicks on four of them to
 * its onViewClicked(View), then undoes all of it in unbind. The constructor looks up each id under
 * a root view and stores the result in the activity's package-visible fields. It also keeps the
 * clickable views in its own fields so unbind can later strip their listeners. Construction must
 * come before the activity uses those fields, and unbind may run only once, after which every
 * bound field is null.
 */
package com.bravitra.sugarmummy.activity.Disable;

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

public class ChangeAbleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released and makes a second
   * unbind throw.
   */
  private ChangeAbleActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; the activity's own
   * fields are nulled separately.
   */
  private View ivLeftClickView;

  private View tvRightClickView;

  private View changeablePsShowClickView;

  private View changeableForgetClickView;

  @UiThread
  public ChangeAbleActivity_ViewBinding(ChangeAbleActivity target) {
    // Uses the window's decor view as the search root, so every id must be reachable from anywhere
    // in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAbleActivity_ViewBinding(final ChangeAbleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error; castView then rejects a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    target.changeableName = Utils.findRequiredViewAsType(source, R.id.changeable_name, "field 'changeableName'", TextView.class);
    target.changeableNewEmail = Utils.findRequiredViewAsType(source, R.id.changeable_new_email, "field 'changeableNewEmail'", EditText.class);
    target.changeableConfirmEmail = Utils.findRequiredViewAsType(source, R.id.changeable_confirm_email, "field 'changeableConfirmEmail'", EditText.class);
    target.changeableEmailPs = Utils.findRequiredViewAsType(source, R.id.changeable_email_ps, "field 'changeableEmailPs'", EditText.class);
    // changeablePsShow is looked up as a RoundedImageView, and castView fails if the layout
    // declares another type.
    view = Utils.findRequiredView(source, R.id.changeable_ps_show, "field 'changeablePsShow' and method 'onViewClicked'");
    target.changeablePsShow = Utils.castView(view, R.id.changeable_ps_show, "field 'changeablePsShow'", RoundedImageView.class);
    changeablePsShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeable_forget, "field 'changeableForget' and method 'onViewClicked'");
    target.changeableForget = Utils.castView(view, R.id.changeable_forget, "field 'changeableForget'", TextView.class);
    changeableForgetClickView = view;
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
    ChangeAbleActivity target = this.target;
    // Guards against a double unbind, which would otherwise call methods on click-view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.changeableName = null;
    target.changeableNewEmail = null;
    target.changeableConfirmEmail = null;
    target.changeableEmailPs = null;
    target.changeablePsShow = null;
    target.changeableForget = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    changeablePsShowClickView.setOnClickListener(null);
    changeablePsShowClickView = null;
    changeableForgetClickView.setOnClickListener(null);
    changeableForgetClickView = null;
  }
}
