/*
 * Binds the looking-for screen's two header views and its two four-view lists from a root view
 * into the activity's fields, and sets them to null on unbind. The one-argument constructor
 * searches the activity window's decor view. Each lookup throws if its id is missing or the view
 * has another type.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class LookingForActivity_ViewBinding implements Unbinder {
  private LookingForActivity target;

  @UiThread
  public LookingForActivity_ViewBinding(LookingForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookingForActivity_ViewBinding(LookingForActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.look_back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.look_save, "field 'save'", TextView.class);
    // The order fixes what each index means in LookingForActivity: 0 gender, 1 age range, 2
    // relationship and 3 distance. listLL below uses the same order.
    target.listT = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.genderText, "field 'listT'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ageRangeText, "field 'listT'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.relationshipText, "field 'listT'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'listT'", TextView.class));
    target.listLL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.genderLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ageRangeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.relationshipLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.distanceLL, "field 'listLL'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.listT = null;
    target.listLL = null;
  }
}
