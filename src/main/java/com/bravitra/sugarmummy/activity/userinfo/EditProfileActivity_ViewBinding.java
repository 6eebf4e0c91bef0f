/*
 * Finds the profile-editing screen's views by id under a root view and writes them into the
 * activity's fields, first the single views and then four ordered lists; unbind later sets every
 * one of those fields to null. The one-argument constructor uses the activity window's decor view
 * as the root, so it must run after the activity's layout is set. Each lookup must succeed or
 * construction throws, and unbind works at most once per instance.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the guard against a second unbind.
   */
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Delegating here means both constructors share one lookup sequence.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Several ids differ from the field names, such as left_back for back and pending_head for
    // pendingHeadImg; the id is what must exist in the layout. Each lookup throws
    // IllegalStateException if the id is missing or the view is of another type, for example if
    // add_picture were a plain ImageView rather than a CircleImageView.
    target.add_picture = Utils.findRequiredViewAsType(source, R.id.add_picture, "field 'add_picture'", CircleImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'back'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.isMembersImg = Utils.findRequiredViewAsType(source, R.id.isMembersImg, "field 'isMembersImg'", ImageView.class);
    // photo1 to photo6 are separate fields, while the pending photo views further down are
    // collected into lists.
    target.photo1 = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'photo1'", CircleImageView.class);
    target.photo2 = Utils.findRequiredViewAsType(source, R.id.photo2, "field 'photo2'", CircleImageView.class);
    target.photo3 = Utils.findRequiredViewAsType(source, R.id.photo3, "field 'photo3'", CircleImageView.class);
    target.photo4 = Utils.findRequiredViewAsType(source, R.id.photo4, "field 'photo4'", CircleImageView.class);
    target.photo5 = Utils.findRequiredViewAsType(source, R.id.photo5, "field 'photo5'", CircleImageView.class);
    target.photo6 = Utils.findRequiredViewAsType(source, R.id.photo6, "field 'photo6'", CircleImageView.class);
    target.userRegion = Utils.findRequiredViewAsType(source, R.id.userRegion, "field 'userRegion'", TextView.class);
    target.aboutMeText = Utils.findRequiredViewAsType(source, R.id.aboutMeText, "field 'aboutMeText'", TextView.class);
    target.lookingForText = Utils.findRequiredViewAsType(source, R.id.lookingForText, "field 'lookingForText'", TextView.class);
    target.pendingHeadImg = Utils.findRequiredViewAsType(source, R.id.pending_head, "field 'pendingHeadImg'", CircleImageView.class);
    target.pendHeadTV = Utils.findRequiredViewAsType(source, R.id.pend_head, "field 'pendHeadTV'", TextView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    // Three detail text views: index 0 is detailsOne, index 1 is detailsTwo and index 2 is
    // detailsThree.
    target.listDetail = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.detailsOne, "field 'listDetail'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.detailsTwo, "field 'listDetail'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.detailsThree, "field 'listDetail'", TextView.class));
    // Four edit buttons in the order basic, details, about me, looking for, so index 3 is the
    // looking-for edit button.
    target.editList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_basic, "field 'editList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'editList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_about_me, "field 'editList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_looking_for, "field 'editList'", ImageView.class));
    // Index i holds the pending label for photo i+1; for example, index 0 is pend_photo1_tv.
    // listPendImg follows the same numbering, so the two lists pair by index.
    target.listPendTV = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pend_photo1_tv, "field 'listPendTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo2_tv, "field 'listPendTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo3_tv, "field 'listPendTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo4_tv, "field 'listPendTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo5_tv, "field 'listPendTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo6_tv, "field 'listPendTV'", TextView.class));
    // Same six-slot order as listPendTV: index 5 is pend_photo6 and pairs with pend_photo6_tv.
    target.listPendImg = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pend_photo1, "field 'listPendImg'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo2, "field 'listPendImg'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo3, "field 'listPendImg'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo4, "field 'listPendImg'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo5, "field 'listPendImg'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pend_photo6, "field 'listPendImg'", CircleImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call finds target already null and throws instead of going on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twenty fields set in the constructor is cleared here. A field added to the
    // constructor needs a matching line here, or it keeps its view after unbind.
    target.add_picture = null;
    target.back = null;
    target.userName = null;
    target.isMembersImg = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo4 = null;
    target.photo5 = null;
    target.photo6 = null;
    target.userRegion = null;
    target.aboutMeText = null;
    target.lookingForText = null;
    target.pendingHeadImg = null;
    target.pendHeadTV = null;
    target.clock = null;
    target.listDetail = null;
    target.editList = null;
    target.listPendTV = null;
    target.listPendImg = null;
  }
}
