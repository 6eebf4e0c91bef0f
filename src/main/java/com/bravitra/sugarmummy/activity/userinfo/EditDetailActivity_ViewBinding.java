/*
 * Looks up the detail-editing screen's views by resource id under a root view and stores them in
 * the activity's fields, then clears those fields on unbind. The two-argument constructor does
 * every lookup against the given root. The one-argument form passes the activity window's decor
 * view as that root, so it has to run after the activity's layout is set. Each lookup must
 * succeed, and unbind works at most once per instance.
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

public class EditDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private EditDetailActivity target;

  @UiThread
  public EditDetailActivity_ViewBinding(EditDetailActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDetailActivity_ViewBinding(EditDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // not found under source or the view is not of the given class, so a layout change that drops
    // or retypes a view fails here at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.detail_save, "field 'save'", TextView.class);
    // Sixteen rows in a fixed order, from height at index 0 to sexual orientation at index 15; the
    // order of these ids defines what each index means to the activity.
    target.listLL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.heightLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.bodyTypeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.eyeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.hairLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.signLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.personalityLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.languageLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.occupationLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.educationLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.musicLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.incomeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.carLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.houseLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.drinkingLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.smokingLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.sexualOrientationLL, "field 'listLL'", LinearLayout.class));
    // Built in the same order as listLL, so mListTV index i is the text for row i; for example,
    // index 3 pairs hairLL with hairText. Reordering one list without the other breaks that
    // pairing.
    target.mListTV = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.heightText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bodyTypeText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.eyeText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.hairText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.signText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.personalityText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.languageText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.occupationText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.educationText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.musicText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.incomeText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.carText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.houseText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.drinkingText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.smokingText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sexualOrientationText, "field 'mListTV'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDetailActivity target = this.target;
    // Clearing target before the fields makes a repeat call fail at once instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and any later use of these
    // fields in the activity sees null.
    target.back = null;
    target.save = null;
    target.listLL = null;
    target.mListTV = null;
  }
}
