/*
 * Connects DisableActivity's layout to its fourteen view fields and sends clicks on eight of them
 * to onViewClicked(View), which tells them apart by id. Each clickable view is assigned to the
 * activity field and also kept in a private field here, so unbind can detach its listener after
 * nulling the activity's fields. Lookups and casts fail fast with a descriptive exception if an id
 * is missing or its view has an unexpected type. Binding happens once per instance, and unbind may
 * be called once.
 */
package com.bravitra.sugarmummy.activity.Disable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;

public class DisableActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the marker that the bindings are already cleared.
   */
  private DisableActivity target;

  private View ivLeftClickView;

  private View disableDisableCbClickView;

  private View disableRDisClickView;

  private View disableDeleteCbClickView;

  private View disableDeleteClickView;

  private View disableNewShowClickView;

  private View disableConfirmClickView;

  private View disableCancelClickView;

  @UiThread
  public DisableActivity_ViewBinding(DisableActivity target) {
    // The root is the decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisableActivity_ViewBinding(final DisableActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description naming the field and method; castView then rejects
    // a view of another type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debounced listener drops a click that arrives before the previous one has been released
    // on the main thread, which keeps a rapid double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRight gets no click binding here, in line with the activity hiding it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.disableDisableT = Utils.findRequiredViewAsType(source, R.id.disable_disable_t, "field 'disableDisableT'", TextView.class);
    // A CheckBox toggles itself before its click listener runs; the activity's check() then sets
    // both checked states explicitly, so the result does not depend on the earlier state.
    view = Utils.findRequiredView(source, R.id.disable_disable_cb, "field 'disableDisableCb' and method 'onViewClicked'");
    target.disableDisableCb = Utils.castView(view, R.id.disable_disable_cb, "field 'disableDisableCb'", CheckBox.class);
    disableDisableCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The row and its checkbox each get a listener, so the whole row is a tap target for the
    // disable option.
    view = Utils.findRequiredView(source, R.id.disable_r_dis, "field 'disableRDis' and method 'onViewClicked'");
    target.disableRDis = Utils.castView(view, R.id.disable_r_dis, "field 'disableRDis'", RelativeLayout.class);
    disableRDisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.disableDeleteT = Utils.findRequiredViewAsType(source, R.id.disable_delete_t, "field 'disableDeleteT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disable_delete_cb, "field 'disableDeleteCb' and method 'onViewClicked'");
    target.disableDeleteCb = Utils.castView(view, R.id.disable_delete_cb, "field 'disableDeleteCb'", CheckBox.class);
    disableDeleteCbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_delete, "field 'disableDelete' and method 'onViewClicked'");
    target.disableDelete = Utils.castView(view, R.id.disable_delete, "field 'disableDelete'", RelativeLayout.class);
    disableDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // disablePs has no listener; the activity reads its text directly when Confirm is pressed.
    target.disablePs = Utils.findRequiredViewAsType(source, R.id.disable_ps, "field 'disablePs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.disable_new_show, "field 'disableNewShow' and method 'onViewClicked'");
    target.disableNewShow = Utils.castView(view, R.id.disable_new_show, "field 'disableNewShow'", RoundedImageView.class);
    disableNewShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_Confirm, "field 'disableConfirm' and method 'onViewClicked'");
    target.disableConfirm = Utils.castView(view, R.id.disable_Confirm, "field 'disableConfirm'", TextView.class);
    disableConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_cancel, "field 'disableCancel' and method 'onViewClicked'");
    target.disableCancel = Utils.castView(view, R.id.disable_cancel, "field 'disableCancel'", TextView.class);
    disableCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // disableContent receives the explanation text chosen in the activity's check().
    target.disableContent = Utils.findRequiredViewAsType(source, R.id.disable_content, "field 'disableContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound activity field, so activity code that runs after unbind sees null views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.disableDisableT = null;
    target.disableDisableCb = null;
    target.disableRDis = null;
    target.disableDeleteT = null;
    target.disableDeleteCb = null;
    target.disableDelete = null;
    target.disablePs = null;
    target.disableNewShow = null;
    target.disableConfirm = null;
    target.disableCancel = null;
    target.disableContent = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listener classes.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    disableDisableCbClickView.setOnClickListener(null);
    disableDisableCbClickView = null;
    disableRDisClickView.setOnClickListener(null);
    disableRDisClickView = null;
    disableDeleteCbClickView.setOnClickListener(null);
    disableDeleteCbClickView = null;
    disableDeleteClickView.setOnClickListener(null);
    disableDeleteClickView = null;
    disableNewShowClickView.setOnClickListener(null);
    disableNewShowClickView = null;
    disableConfirmClickView.setOnClickListener(null);
    disableConfirmClickView = null;
    disableCancelClickView.setOnClickListener(null);
    disableCancelClickView = null;
  }
}
