/*
 * Hosts the home screen: a ViewPager of two fragments whose tabs restyle when the page changes, a
 * left drawer with the user's name, avatar and links, and a right drawer that edits the search
 * filter. The filter panel works on a local copy. openFilter loads that copy from Constant. Clicks
 * and the "location" LiveDataBus channel change it, and showFilter redraws it. saveFilter writes
 * it back and reloads the first fragment. On each resume the like, visitor and unanswered-question
 * badges are fetched again; visitors and questions are counted by requesting page after page.
 */
package com.bravitra.sugarmummy.activity.start;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.AnswerAskActivity;
import com.bravitra.sugarmummy.activity.LikeMeActivity;
import com.bravitra.sugarmummy.activity.PaymentActivity;
import com.bravitra.sugarmummy.activity.VisitorActivity;
import com.bravitra.sugarmummy.activity.login.location.LocationActivity;
import com.bravitra.sugarmummy.activity.setting.SettingActivity;
import com.bravitra.sugarmummy.activity.userinfo.EditProfileActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.base.GlideUtils;
import com.bravitra.sugarmummy.bean.AskBean;
import com.bravitra.sugarmummy.bean.VisitorBean;
import com.bravitra.sugarmummy.bean.login.LoginBean;
import com.bravitra.sugarmummy.fragment.MainFragmentOne;
import com.bravitra.sugarmummy.fragment.MainFragmentTwo;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.GsonUtil;
import com.bravitra.sugarmummy.utils.LiveDataBus;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.bravitra.sugarmummy.view.DoubleSlideSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Main screen: two user lists in a ViewPager (tabs tv_nosugar / tv_sugar), the profile drawer on
 * the left and the filter panel on the right. The filter is kept in base.Constant.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.imgsrc)
    RoundedImageView imgsrc;
    @BindView(R.id.left_img)
    RoundedImageView left_img;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.tv_nosugar)
    TextView tv_nosugar;
    @BindView(R.id.tv_sugar)
    TextView tv_sugar;
    @BindView(R.id.view_nosugar)
    View view_nosugar;
    @BindView(R.id.view_sugar)
    View view_sugar;
    @BindView(R.id.diandianimg)
    ImageView diandianimg;
    @BindView(R.id.guest_rl)
    RelativeLayout mGuestRl;
    @BindView(R.id.likes_rl)
    RelativeLayout mLikesRl;
    @BindView(R.id.gust_num_layout)
    RelativeLayout gust_num_layout;
    @BindView(R.id.gust_num_tv)
    TextView gust_num_tv;
    @BindView(R.id.likes_num_layout)
    RelativeLayout likes_num_layout;
    @BindView(R.id.likes_num_tv)
    TextView likes_num_tv;
    @BindView(R.id.wink_num_layout)
    RelativeLayout wink_num_layout;
    @BindView(R.id.wink_num_tv)
    TextView wink_num_tv;

    // left drawer
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.editprofileTv)
    TextView editprofileTv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.luxyTv)
    TextView luxyTv;
    @BindView(R.id.upgradeTv)
    TextView upgradeTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.settingTv)
    TextView settingTv;
    @BindView(R.id.gold_img)
    ImageView gold_img;
    @BindView(R.id.messagelayout)
    RelativeLayout messagelayout;
    @BindView(R.id.leftmessagetv)
    TextView leftmessagetv;
    @BindView(R.id.leftfiandian)
    ImageView leftfiandian;
    @BindView(R.id.bottom_view_left)
    View bottom_view_left;

    // right drawer: the filter panel
    @BindView(R.id.age_rank)
    DoubleSlideSeekBar age_rank;
    @BindView(R.id.ll_genders)
    LinearLayout ll_genders;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_anywhere)
    TextView tv_anywhere;
    @BindView(R.id.view_anywhere)
    View view_anywhere;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.view_other)
    View view_other;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_sel_country)
    TextView tv_sel_country;
    @BindView(R.id.view_country)
    View view_country;
    @BindView(R.id.tv_states)
    TextView tv_states;
    @BindView(R.id.tv_sel_states)
    TextView tv_sel_states;
    @BindView(R.id.view_states)
    View view_states;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_sel_city)
    TextView tv_sel_city;
    @BindView(R.id.view_city)
    View view_city;
    @BindView(R.id.view_gray_bg)
    View view_gray_bg;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.bottom_view)
    View bottom_view;

    /**
     * Fixed pager list. Index 0 is MainFragmentOne, which is also kept in mainFragmentOne so
     * saveFilter can reload it. Index 1 is MainFragmentTwo.
     */
    ArrayList<Fragment> mFragments;
    private MainFragmentOne mainFragmentOne;

    /**
     * The panel's choices; tv_save copies them into Constant.
     */
    private String searchGender;
    /**
     * false means "anywhere"; true means "other", which shows the country, state and city rows.
     */
    private boolean showLocation;
    /**
     * The place fields start empty; openFilter replaces them from Constant before the panel is
     * first shown.
     */
    private String countryName = "";
    private String countryId = "";
    private String stateName = "";
    private String stateId = "";
    private String cityName = "";
    private String cityId = "";
    /**
     * True while LocationActivity runs for this screen. Other screens (basic info) post on the same
     * "location" channel while this one waits below them; their picks must not count here.
     */
    private boolean waitLocation = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // fullScreen draws under the status bar, and top_view is the view that takes the status
        // bar's height.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // keep the drawers' last rows above the navigation keys
        int keysHeight = getBottomKeyboardHeight();
        bottom_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keysHeight));
        bottom_view_left.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keysHeight));

        String nickName = getIntent().getStringExtra("nickName");
        String imgpath = getIntent().getStringExtra("imgpath");
        // CLEAR_TOP (from LikeMeActivity) builds this screen again without extras
        if (nickName == null) {
            // The default LoginBean is returned when nothing is stored; its data may be null, and
            // then name and image stay null.
            LoginBean loginBean = (LoginBean) SharedPreferencesUtil.getData("key_login_user_info_login", new LoginBean());
            if (loginBean.getData() != null) {
                nickName = loginBean.getData().getUserInfo().getNickName();
                imgpath = loginBean.getData().getUserInfo().getImgUrl();
            }
        }
        nickNameTv.setText(nickName);
        // The same URL feeds both the header avatar and the drawer avatar.
        Glide.with(this).load(HttpUtils.imageUrl + imgpath).apply(GlideUtils.options()).into(imgsrc);
        Glide.with(this).load(HttpUtils.imageUrl + imgpath).apply(GlideUtils.options()).into(left_img);
        // the filter panel opens only through openFilter, which loads it from Constant first
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);

        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map map) {
                // LiveData hands the last posted value to an observer when it becomes active
                // again. Without this guard, an old pick or another screen's pick would overwrite
                // the panel.
                if (!waitLocation) {
                    return;
                }
                // Reset at once, so only the first post after pickLocation is taken.
                waitLocation = false;
                // The values are cast to String; a key missing from the map gives null, and the
                // row then shows no text.
                countryName = (String) map.get("Country");
                countryId = (String) map.get("Countryid");
                stateName = (String) map.get("State");
                stateId = (String) map.get("Stateid");
                cityName = (String) map.get("City");
                cityId = (String) map.get("Cityid");
                // a picked place means "other"
                showLocation = true;
                showFilter();
            }
        });
    }

    @Override
    public void initData() {
        mainFragmentOne = new MainFragmentOne();
        mFragments = new ArrayList<>();
        mFragments.add(mainFragmentOne);
        mFragments.add(new MainFragmentTwo());
        // getItem returns the instances built above, and getCount is always 2.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping and tab taps both end here, so the tab styling follows the visible page
                // either way.
                sugarSel(position);
            }
        });
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badges update after returning from the likes, visitors or
        // questions screens.
        HttpUtils.getLikeMeCount(new RequestBack() {
            @Override
            public void success(BaseJson json) {
                if (json.getCode() == 0) {
                    // parsed as LikeMeActivity does: "3" and "3.0" both give 3
                    float v = Float.valueOf(json.getData().toString());
                    int count = (int) v;
                    likes_num_tv.setText(String.valueOf(count));
                    // A zero count hides the badge instead of showing 0.
                    likes_num_layout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void error(String str) {
            }
        });
        // Both counts start at page 1 with nothing counted; each continues in its own chain of
        // requests.
        countPages(false, 1, 0);
        countPages(true, 1, 0);
    }

    /**
     * Counts over every page of 20 and shows the badge, hidden at 0: the visitors, or the questions
     * to me still unanswered.
     */
    private void countPages(final boolean questions, final int pageNum, final int counted) {
        RequestBack requestBack = new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // A non-zero code ends the chain and leaves the badge showing its previous value.
                if (json.getCode() != 0) {
                    return;
                }
                // count carries the total from the earlier pages and is passed on to the next
                // request.
                int count = counted;
                int size;
                if (questions) {
                    // Only questions with an empty result are counted. A null list counts as an
                    // empty page.
                    List<AskBean> asks = GsonUtil.parseList(json.getData(), AskBean.class);
                    size = asks == null ? 0 : asks.size();
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.isEmpty(asks.get(i).getResult())) {
                            count++;
                        }
                    }
                } else {
                    List<VisitorBean> visitors = GsonUtil.parseList(json.getData(), VisitorBean.class);
                    size = visitors == null ? 0 : visitors.size();
                    count += size;
                }
                // A full page of 20 may have more after it, so the next page is asked for. For
                // example, visitor pages of 20, 20 and 7 make three calls and show 47; an exact 40
                // needs a third call that returns 0 rows. For questions, size is the page's row
                // count, not the unanswered count, so paging goes on whenever a page is full.
                if (size == 20) {
                    countPages(questions, pageNum + 1, count);
                } else {
                    (questions ? wink_num_tv : gust_num_tv).setText(String.valueOf(count));
                    (questions ? wink_num_layout : gust_num_layout).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                }
            }

            // Errors are ignored, and the badge keeps whatever it showed.
            @Override
            public void error(String str) {
            }
        };
        if (questions) {
            HttpUtils.getQuestionsToMe(pageNum, requestBack);
        } else {
            HttpUtils.getVisitorList(pageNum, requestBack);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it leaves the screen; the left drawer is checked
        // first.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            drawer_layout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the filter panel showing the filter in use. Also called by MainFragmentOne.
     */
    public void openFilter() {
        // Copying from Constant means edits made without tv_save are dropped the next time the
        // panel opens.
        searchGender = Constant.SEARCH_GENDER;
        // The ages are stored as strings, so these must hold digits; any other text makes parseInt
        // throw.
        age_rank.setValues(Integer.parseInt(Constant.LOW_AGE), Integer.parseInt(Constant.BIG_AGE));
        showLocation = Constant.SHOW_LOCATION;
        countryName = Constant.COUNTRY_NAME_SEL;
        countryId = Constant.COUNTRY_ID_SEL;
        stateName = Constant.STATES_NAME_SEL;
        stateId = Constant.STATES_ID_SEL;
        cityName = Constant.CITY_NAME_SEL;
        cityId = Constant.CITY_ID_SEL;
        showFilter();
        drawer_layout.openDrawer(GravityCompat.END);
    }

    /**
     * Shows the panel's current choices: gender, "anywhere" or "other" and the picked place.
     */
    private void showFilter() {
        // The gender codes are "2" for female, "1" for male and "0" for all. Any other value, null
        // included, highlights none of the three.
        selectText(tv_female, "2".equals(searchGender));
        selectText(tv_male, "1".equals(searchGender));
        selectText(tv_all, "0".equals(searchGender));
        // The active choice between "anywhere" and "other" gets the pink text and underline; the
        // other one is greyed out.
        tv_anywhere.setTextColor(showLocation ? getResources().getColor(R.color.about) : getResources().getColor(R.color.color_F50C95));
        tv_other.setTextColor(showLocation ? getResources().getColor(R.color.color_F50C95) : getResources().getColor(R.color.about));
        view_anywhere.setBackgroundColor(showLocation ? getResources().getColor(R.color.bodor_color) : getResources().getColor(R.color.color_F50C95));
        view_other.setBackgroundColor(showLocation ? getResources().getColor(R.color.color_F50C95) : getResources().getColor(R.color.bodor_color));
        tv_sel_country.setText(countryName);
        tv_sel_states.setText(stateName);
        tv_sel_city.setText(cityName);
        // These are the nine views of the three place rows, shown only under "other".
        View[] placeRows = {tv_country, tv_sel_country, view_country, tv_states, tv_sel_states, view_states, tv_city, tv_sel_city, view_city};
        for (View row : placeRows) {
            row.setVisibility(showLocation ? View.VISIBLE : View.GONE);
        }
    }

    private void selectText(TextView textView, boolean selected) {
        textView.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.abouts));
        textView.setBackgroundColor(selected ? getResources().getColor(R.color.color_F50C95) : getResources().getColor(R.color.bodor_color));
    }

    private void pickLocation() {
        // Set before the picker starts, so that its post on "location" is the one accepted.
        waitLocation = true;
        startActivity(new Intent(this, LocationActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void saveFilter() {
        Constant.SEARCH_GENDER = searchGender;
        // Stored as strings to match the parseInt in openFilter.
        Constant.LOW_AGE = String.valueOf(age_rank.getLowValue());
        Constant.BIG_AGE = String.valueOf(age_rank.getHighValue());
        Constant.SHOW_LOCATION = showLocation;
        // Under "anywhere" the earlier place stays in Constant, so it comes back if "other" is
        // chosen later.
        if (showLocation) {
            Constant.COUNTRY_NAME_SEL = countryName;
            Constant.COUNTRY_ID_SEL = countryId;
            Constant.STATES_NAME_SEL = stateName;
            Constant.STATES_ID_SEL = stateId;
            Constant.CITY_NAME_SEL = cityName;
            Constant.CITY_ID_SEL = cityId;
        }
        // the filter applies to the first page
        viewpager.setCurrentItem(0, true);
        mainFragmentOne.reload();
        drawer_layout.closeDrawer(GravityCompat.END);
    }

    @OnClick({R.id.tv_city, R.id.view_city, R.id.tv_states, R.id.view_states, R.id.tv_country, R.id.view_country,
            R.id.imgsrc, R.id.left_img, R.id.guest_rl, R.id.likes_rl, R.id.iv_filter, R.id.tv_female, R.id.tv_male,
            R.id.tv_all, R.id.tv_save, R.id.view_anywhere, R.id.view_other, R.id.tv_nosugar, R.id.tv_sugar,
            R.id.tv_anywhere, R.id.tv_other, R.id.tv_sel_country, R.id.tv_sel_states, R.id.tv_sel_city,
            R.id.editprofileBtn, R.id.messageBtn, R.id.wink_rl, R.id.luxyBtn, R.id.upgradeBtn, R.id.countBtn,
            R.id.settingBtn, R.id.ll_center_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nosugar:
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_sugar:
                viewpager.setCurrentItem(1, true);
                break;
            case R.id.iv_filter:
                openFilter();
                break;
            case R.id.tv_female:
                // Gender, location mode and place only change the local copy; nothing reaches
                // Constant until tv_save.
                searchGender = "2";
                showFilter();
                break;
            case R.id.tv_male:
                searchGender = "1";
                showFilter();
                break;
            case R.id.tv_all:
                searchGender = "0";
                showFilter();
                break;
            case R.id.tv_anywhere:
            case R.id.view_anywhere:
                showLocation = false;
                showFilter();
                break;
            case R.id.tv_other:
            case R.id.view_other:
                showLocation = true;
                showFilter();
                break;
            // Each of the nine place views opens the same picker; the place comes back through the
            // "location" observer.
            case R.id.tv_country:
            case R.id.tv_sel_country:
            case R.id.view_country:
            case R.id.tv_states:
            case R.id.tv_sel_states:
            case R.id.view_states:
            case R.id.tv_city:
            case R.id.tv_sel_city:
            case R.id.view_city:
                pickLocation();
                break;
            case R.id.tv_save:
                saveFilter();
                break;
            case R.id.imgsrc:
            case R.id.left_img:
            case R.id.ll_center_top:
            // The avatars, the top centre area and the edit button all lead to the same profile
            // editor.
            case R.id.editprofileBtn:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.settingBtn:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.upgradeBtn:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.likes_rl:
                startActivity(new Intent(this, LikeMeActivity.class));
                break;
            case R.id.guest_rl:
                startActivity(new Intent(this, VisitorActivity.class));
                break;
            case R.id.wink_rl:
                startActivity(new Intent(this, AnswerAskActivity.class));
                break;
            case R.id.messageBtn:
            case R.id.luxyBtn:
            case R.id.countBtn:
                // no screen of this app behind these
                drawer_layout.closeDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
    }

    /**
     * Called when a page is shown: highlights its tab (pink, 18sp), dims the other (white, 16sp)
     * and scales its underline in.
     */
    private void sugarSel(int position) {
        switch (position) {
            case 0:
                tv_nosugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_nosugar.setTextSize(18);
                tv_sugar.setTextColor(Color.WHITE);
                tv_sugar.setTextSize(16);
                view_sugar.setVisibility(View.INVISIBLE);
                view_nosugar.setVisibility(View.VISIBLE);
                viewAnimation(view_nosugar);
                break;
            case 1:
                tv_nosugar.setTextColor(Color.WHITE);
                tv_nosugar.setTextSize(16);
                tv_sugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_sugar.setTextSize(18);
                view_sugar.setVisibility(View.VISIBLE);
                view_nosugar.setVisibility(View.INVISIBLE);
                viewAnimation(view_sugar);
                break;
            // Only positions 0 and 1 exist, so other values are ignored.
            default:
                break;
        }
    }

    private void viewAnimation(View view) {
        // The pivot is the centre, so the underline grows outward from its middle. Integer halving
        // means a width of 101 gives a pivot of 50. Before layout the width is 0 and the pivot is
        // the corner.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        AnimatorSet set = new AnimatorSet();
        // Both axes grow from 0 to full size together over 500 ms, slowing toward the end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleX).with(scaleY);
        set.start();
    }
}
