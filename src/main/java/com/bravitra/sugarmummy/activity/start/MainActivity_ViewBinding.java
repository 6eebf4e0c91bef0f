/*
 * Binds the views of MainActivity's layout to the activity's fields and sends taps on many of them
 * to its single onClick method, then undoes both on unbind. The constructor looks each view up by
 * id under a root view and casts it when the field has a narrower type than View. It stores each
 * view on the target, and for each clickable one it also keeps a private reference here and
 * installs a debouncing listener. unbind later nulls every target field and uses those private
 * references to detach each listener. It must run once per binding, after the constructor has
 * finished, on the UI thread.
 */
package com.bravitra.sugarmummy.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.view.DoubleSlideSeekBar;

/**
 * Holds the activity until unbind, plus one View for each id bound to a click. This lets listeners
 * be removed even for ids whose views are never stored on the activity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind then uses the null to detect a second call.
   */
  private MainActivity target;

  /**
   * Each field below is the exact view that got a listener in the constructor. unbind clears its
   * listener and then the field, so the constructor, these fields and unbind must stay in step
   * when an id is added or removed.
   */
  private View tvCityView;
  private View viewCityView;
  private View tvStatesView;
  private View viewStatesView;
  private View tvCountryView;
  private View viewCountryView;
  private View imgsrcView;
  private View leftImgView;
  private View guestRlView;
  private View likesRlView;
  private View ivFilterView;
  private View tvFemaleView;
  private View tvMaleView;
  private View tvAllView;
  private View tvSaveView;
  private View viewAnywhereView;
  private View viewOtherView;
  private View tvNosugarView;
  private View tvSugarView;
  private View tvAnywhereView;
  private View tvOtherView;
  private View tvSelCountryView;
  private View tvSelStatesView;
  private View tvSelCityView;
  /**
   * The eight views from here down are bound to clicks but not kept on the activity. This class is
   * the only place that can still reach them to detach their listeners.
   */
  private View editprofileBtnView;
  private View messageBtnView;
  private View winkRlView;
  private View luxyBtnView;
  private View upgradeBtnView;
  private View countBtnView;
  private View settingBtnView;
  private View llCenterTopView;

  /**
   * Convenience form that binds against the whole window of the activity.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole window. Call
    // this only after the content view is set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused variable: each click-bound view passes through it so that it can be cast for the
    // activity field and also saved here for unbind.
    View view;
    // The description string only feeds the error message. It names both the field and the onClick
    // handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    // castView checks that the view is a TextView, so a layout change to another widget type fails
    // here at bind time, not later in the activity.
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores a click on any debounced view until a re-enable posted to
    // the main thread has run. A fast double tap on one button, or quick taps on two, therefore
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onClick must tell the sources apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_city, "field 'view_city' and method 'onClick'");
    // view_city is typed as a plain View on the activity, so it is assigned without a cast.
    target.view_city = view;
    viewCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_states, "field 'tv_states' and method 'onClick'");
    target.tv_states = Utils.castView(view, R.id.tv_states, "field 'tv_states'", TextView.class);
    tvStatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_states, "field 'view_states' and method 'onClick'");
    target.view_states = view;
    viewStatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onClick'");
    target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_country, "field 'view_country' and method 'onClick'");
    target.view_country = view;
    viewCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // installs no listener. For these, unbind only nulls the field.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.imgsrc, "field 'imgsrc' and method 'onClick'");
    // imgsrc must be a RoundedImageView in the layout, or the cast fails here.
    target.imgsrc = Utils.castView(view, R.id.imgsrc, "field 'imgsrc'", RoundedImageView.class);
    imgsrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_img, "field 'left_img' and method 'onClick'");
    target.left_img = Utils.castView(view, R.id.left_img, "field 'left_img'", RoundedImageView.class);
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.editprofileTv = Utils.findRequiredViewAsType(source, R.id.editprofileTv, "field 'editprofileTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.luxyTv = Utils.findRequiredViewAsType(source, R.id.luxyTv, "field 'luxyTv'", TextView.class);
    target.upgradeTv = Utils.findRequiredViewAsType(source, R.id.upgradeTv, "field 'upgradeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.settingTv = Utils.findRequiredViewAsType(source, R.id.settingTv, "field 'settingTv'", TextView.class);
    // The id guest_rl differs from the field name mGuestRl. The lookup uses only the id; the field
    // name appears only in error text.
    view = Utils.findRequiredView(source, R.id.guest_rl, "field 'mGuestRl' and method 'onClick'");
    target.mGuestRl = Utils.castView(view, R.id.guest_rl, "field 'mGuestRl'", RelativeLayout.class);
    guestRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likes_rl, "field 'mLikesRl' and method 'onClick'");
    target.mLikesRl = Utils.castView(view, R.id.likes_rl, "field 'mLikesRl'", RelativeLayout.class);
    likesRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewPager and the other display-only views from here on have no listener, so they get no
    // private reference in this class.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onClick'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // age_rank must be the app's DoubleSlideSeekBar in the layout, or binding throws.
    target.age_rank = Utils.findRequiredViewAsType(source, R.id.age_rank, "field 'age_rank'", DoubleSlideSeekBar.class);
    target.ll_genders = Utils.findRequiredViewAsType(source, R.id.ll_genders, "field 'll_genders'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onClick'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onClick'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_anywhere, "field 'view_anywhere' and method 'onClick'");
    target.view_anywhere = view;
    viewAnywhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_other, "field 'view_other' and method 'onClick'");
    target.view_other = view;
    viewOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_nosugar and view_sugar need no cast because their fields are typed View. Unlike the
    // matching tv_ ids, they get no listener.
    target.view_nosugar = Utils.findRequiredView(source, R.id.view_nosugar, "field 'view_nosugar'");
    target.view_sugar = Utils.findRequiredView(source, R.id.view_sugar, "field 'view_sugar'");
    view = Utils.findRequiredView(source, R.id.tv_nosugar, "field 'tv_nosugar' and method 'onClick'");
    target.tv_nosugar = Utils.castView(view, R.id.tv_nosugar, "field 'tv_nosugar'", TextView.class);
    tvNosugarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar, "field 'tv_sugar' and method 'onClick'");
    target.tv_sugar = Utils.castView(view, R.id.tv_sugar, "field 'tv_sugar'", TextView.class);
    tvSugarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anywhere, "field 'tv_anywhere' and method 'onClick'");
    target.tv_anywhere = Utils.castView(view, R.id.tv_anywhere, "field 'tv_anywhere'", TextView.class);
    tvAnywhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = Utils.castView(view, R.id.tv_other, "field 'tv_other'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_gray_bg is stored for the activity to use but is not bound to a click.
    target.view_gray_bg = Utils.findRequiredView(source, R.id.view_gray_bg, "field 'view_gray_bg'");
    view = Utils.findRequiredView(source, R.id.tv_sel_country, "field 'tv_sel_country' and method 'onClick'");
    target.tv_sel_country = Utils.castView(view, R.id.tv_sel_country, "field 'tv_sel_country'", TextView.class);
    tvSelCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_states, "field 'tv_sel_states' and method 'onClick'");
    target.tv_sel_states = Utils.castView(view, R.id.tv_sel_states, "field 'tv_sel_states'", TextView.class);
    tvSelStatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_city, "field 'tv_sel_city' and method 'onClick'");
    target.tv_sel_city = Utils.castView(view, R.id.tv_sel_city, "field 'tv_sel_city'", TextView.class);
    tvSelCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottom_view and bottom_view_left are plain Views with no listener; only the activity fields
    // refer to them.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.bottom_view_left = Utils.findRequiredView(source, R.id.bottom_view_left, "field 'bottom_view_left'");
    target.gold_img = Utils.findRequiredViewAsType(source, R.id.gold_img, "field 'gold_img'", ImageView.class);
    target.messagelayout = Utils.findRequiredViewAsType(source, R.id.messagelayout, "field 'messagelayout'", RelativeLayout.class);
    target.leftmessagetv = Utils.findRequiredViewAsType(source, R.id.leftmessagetv, "field 'leftmessagetv'", TextView.class);
    target.leftfiandian = Utils.findRequiredViewAsType(source, R.id.leftfiandian, "field 'leftfiandian'", ImageView.class);
    target.gust_num_layout = Utils.findRequiredViewAsType(source, R.id.gust_num_layout, "field 'gust_num_layout'", RelativeLayout.class);
    target.gust_num_tv = Utils.findRequiredViewAsType(source, R.id.gust_num_tv, "field 'gust_num_tv'", TextView.class);
    target.likes_num_layout = Utils.findRequiredViewAsType(source, R.id.likes_num_layout, "field 'likes_num_layout'", RelativeLayout.class);
    target.likes_num_tv = Utils.findRequiredViewAsType(source, R.id.likes_num_tv, "field 'likes_num_tv'", TextView.class);
    target.wink_num_layout = Utils.findRequiredViewAsType(source, R.id.wink_num_layout, "field 'wink_num_layout'", RelativeLayout.class);
    target.wink_num_tv = Utils.findRequiredViewAsType(source, R.id.wink_num_tv, "field 'wink_num_tv'", TextView.class);
    target.diandianimg = Utils.findRequiredViewAsType(source, R.id.diandianimg, "field 'diandianimg'", ImageView.class);
    // From here on the ids bind only the click handler. The view is stored only in this class, for
    // unbind, and never on the activity.
    view = Utils.findRequiredView(source, R.id.editprofileBtn, "method 'onClick'");
    editprofileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBtn, "method 'onClick'");
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wink_rl, "method 'onClick'");
    winkRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luxyBtn, "method 'onClick'");
    luxyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeBtn, "method 'onClick'");
    upgradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countBtn, "method 'onClick'");
    countBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'onClick'");
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. A new click-bound id also needs a field above and a matching clear in unbind,
    // or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.ll_center_top, "method 'onClick'");
    llCenterTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's views and listeners. The CallSuper annotation requires any subclass
   * that overrides this to call it, or its bindings are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws, rather than touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so a later call always throws even if a step below fails
    // partway.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Activity code that reads
    // these fields after unbind gets null.
    target.tv_city = null;
    target.view_city = null;
    target.tv_states = null;
    target.view_states = null;
    target.tv_country = null;
    target.view_country = null;
    target.drawer_layout = null;
    target.imgsrc = null;
    target.left_img = null;
    target.nickNameTv = null;
    target.editprofileTv = null;
    target.messageTv = null;
    target.luxyTv = null;
    target.upgradeTv = null;
    target.countTv = null;
    target.settingTv = null;
    target.mGuestRl = null;
    target.mLikesRl = null;
    target.viewpager = null;
    target.iv_filter = null;
    target.age_rank = null;
    target.ll_genders = null;
    target.tv_female = null;
    target.tv_male = null;
    target.tv_all = null;
    target.tv_save = null;
    target.view_anywhere = null;
    target.view_other = null;
    target.view_nosugar = null;
    target.view_sugar = null;
    target.tv_nosugar = null;
    target.tv_sugar = null;
    target.tv_anywhere = null;
    target.tv_other = null;
    target.view_gray_bg = null;
    target.tv_sel_country = null;
    target.tv_sel_states = null;
    target.tv_sel_city = null;
    target.bottom_view = null;
    target.bottom_view_left = null;
    target.gold_img = null;
    target.messagelayout = null;
    target.leftmessagetv = null;
    target.leftfiandian = null;
    target.gust_num_layout = null;
    target.gust_num_tv = null;
    target.likes_num_layout = null;
    target.likes_num_tv = null;
    target.wink_num_layout = null;
    target.wink_num_tv = null;
    target.diandianimg = null;

    // Each listener holds the activity through its captured final target, so removing it breaks
    // the path from the view back to the activity. These fields are non-null only if the
    // constructor finished; after a failed bind, this call throws NullPointerException.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    viewCityView.setOnClickListener(null);
    viewCityView = null;
    tvStatesView.setOnClickListener(null);
    tvStatesView = null;
    viewStatesView.setOnClickListener(null);
    viewStatesView = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    viewCountryView.setOnClickListener(null);
    viewCountryView = null;
    imgsrcView.setOnClickListener(null);
    imgsrcView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    guestRlView.setOnClickListener(null);
    guestRlView = null;
    likesRlView.setOnClickListener(null);
    likesRlView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    viewAnywhereView.setOnClickListener(null);
    viewAnywhereView = null;
    viewOtherView.setOnClickListener(null);
    viewOtherView = null;
    tvNosugarView.setOnClickListener(null);
    tvNosugarView = null;
    tvSugarView.setOnClickListener(null);
    tvSugarView = null;
    tvAnywhereView.setOnClickListener(null);
    tvAnywhereView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvSelCountryView.setOnClickListener(null);
    tvSelCountryView = null;
    tvSelStatesView.setOnClickListener(null);
    tvSelStatesView = null;
    tvSelCityView.setOnClickListener(null);
    tvSelCityView = null;
    // These ids have no activity field, so this is the only cleanup they get.
    editprofileBtnView.setOnClickListener(null);
    editprofileBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    winkRlView.setOnClickListener(null);
    winkRlView = null;
    luxyBtnView.setOnClickListener(null);
    luxyBtnView = null;
    upgradeBtnView.setOnClickListener(null);
    upgradeBtnView = null;
    countBtnView.setOnClickListener(null);
    countBtnView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    // Last listener removed; after this, no view found by this binding refers back to the activity
    // through this class.
    llCenterTopView.setOnClickListener(null);
    llCenterTopView = null;
  }
}
