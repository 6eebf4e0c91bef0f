/*
 * Wires the activity's annotated view fields to views found by id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup goes through findRequiredViewAsType, which fails when an id is missing or has the
 * wrong type. listText and ListText are built from the same five ids in the same order, so both
 * lists hold the same TextView objects.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class EditBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binding as cleared.
   */
  private EditBasicInfoActivity target;

  @UiThread
  public EditBasicInfoActivity_ViewBinding(EditBasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBasicInfoActivity_ViewBinding(EditBasicInfoActivity target, View source) {
    this.target = target;

    target.isMembers = Utils.findRequiredViewAsType(source, R.id.isMembers, "field 'isMembers'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.base_save, "field 'save'", TextView.class);
    // This list order fixes the indexes the activity uses: 0 nickname, 1 age, 2 gender, 3 sugar, 4
    // location.
    target.listText = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ageText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.genderText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sugarText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.locationText, "field 'listText'", TextView.class));
    // Holds only the four tappable rows; the nickname has no row here.
    target.listLL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ageLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.genderLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.sugarLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.locationLL, "field 'listLL'", LinearLayout.class));
    target.ListText = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.genderText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sugarText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.locationText, "field 'ListText'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBasicInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views after unbinding.
    target.isMembers = null;
    target.back = null;
    target.save = null;
    target.listText = null;
    target.listLL = null;
    target.ListText = null;
  }
}
