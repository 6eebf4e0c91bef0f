/*
 * Binds LikeMeActivity's six view fields by id, with type checks, after the parent binding has
 * bound the inherited title views. unbind clears these fields first and then passes to the
 * parent's unbind, so each level clears only its own fields.
 */
package com.bravitra.sugarmummy.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseTitleActivity_ViewBinding;

public class LikeMeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LikeMeActivity target;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target, View source) {
    // The parent binds the inherited title fields before this class binds its own.
    super(target, source);

    // Kept apart from the parent's own reference, so this class can clear its own fields in
    // unbind.
    this.target = target;

    target.mDataContent = Utils.findRequiredViewAsType(source, R.id.has_data_content, "field 'mDataContent'", LinearLayout.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_me_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", Button.class);
  }

  @Override
  public void unbind() {
    LikeMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataContent = null;
    target.mCountText = null;
    target.mNoContent = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchButton = null;

    // Called last, so the base class's fields are cleared after this class's own.
    super.unbind();
  }
}
