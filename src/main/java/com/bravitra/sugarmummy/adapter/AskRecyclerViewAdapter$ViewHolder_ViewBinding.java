/*
 * Binds the views of one AskRecyclerViewAdapter.ViewHolder row by id and clears them again. The
 * constructor fills the holder's fields from the row view, and unbind nulls them; it may run only
 * once per binding.
 */
package com.bravitra.sugarmummy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public AskRecyclerViewAdapter$ViewHolder_ViewBinding(AskRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or has the
    // wrong view type, so the row layout must contain every id bound here.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_test, "field 'mDesText'", TextView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'mRedDot'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'mDetailText'", TextView.class);
    target.mChoosedAnswer = Utils.findRequiredViewAsType(source, R.id.choosed_answer, "field 'mChoosedAnswer'", TextView.class);
    target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'mAnswerList'", ListView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRecyclerViewAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.mNameText = null;
    target.mDesText = null;
    target.mRedDot = null;
    target.mDetailText = null;
    target.mChoosedAnswer = null;
    target.mAnswerList = null;
    target.mTimeText = null;
  }
}
