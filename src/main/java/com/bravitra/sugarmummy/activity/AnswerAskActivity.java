/*
 * Screen with two swipeable pages, asks on page 0 and answers on page 1, switched by two text tabs
 * across the top. initData builds the page list and the pager adapter. Tapping a tab restyles both
 * tabs, shows and animates the indicator view under the chosen tab, and moves the pager. Tab
 * styling changes only through these taps, since no page-change listener is attached.
 */
package com.bravitra.sugarmummy.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.fragment.BaseQAFragment;

import java.util.ArrayList;

public class AnswerAskActivity extends BaseActivity {

    @BindView(R.id.view_nosugar)
    View view_nosugar;
    @BindView(R.id.view_sugar)
    View view_sugar;
    @BindView(R.id.tv_nosugar)
    TextView tv_nosugar;
    @BindView(R.id.tv_sugar)
    TextView tv_sugar;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * Page order fixes the indices that onClick and sugarSel use: 0 is AskFragment, 1 is
     * AnswerFragment.
     */
    ArrayList<Fragment> mFragments;

    @Override
    public int intiLayout() {
        return R.layout.activity_answer_ask;
    }

    @Override
    public void initView() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Sets up the full-screen status bar, with top_view as the view sized to the status bar
        // height.
        ImmersionBar
                .with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        mFragments = new ArrayList();
        mFragments.add(new BaseQAFragment.AskFragment());
        mFragments.add(new BaseQAFragment.AnswerFragment());
        // The adapter serves fragments straight from mFragments, so the list must be filled before
        // setAdapter, and its order is the page order.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // sugarSel is not called here, so the opening tab styling comes from the layout.
        mViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.view_nosugar, R.id.view_sugar, R.id.tv_nosugar, R.id.tv_sugar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_nosugar:
                break;
            case R.id.view_sugar:
                break;
            case R.id.tv_nosugar:
                sugarSel(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_sugar:
                sugarSel(1);
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tab at position 0 or 1: that tab gets color_F50C95 at 18sp and the other
     * turns white at 16sp; only the chosen tab's indicator stays visible and plays the scale-in
     * animation. Any other position changes nothing.
     */
    private void sugarSel(int position) {
        switch (position) {
            case 0:
                switchClick(0);
                tv_nosugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_nosugar.setTextSize(18);
                tv_sugar.setTextColor(Color.WHITE);
                tv_sugar.setTextSize(16);
                view_sugar.setVisibility(View.INVISIBLE);
                view_nosugar.setVisibility(View.VISIBLE);
                viewAnimation(view_nosugar);
                break;
            case 1:
                switchClick(1);
                tv_nosugar.setTextColor(Color.WHITE);
                tv_nosugar.setTextSize(16);
                tv_sugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_sugar.setTextSize(18);
                view_sugar.setVisibility(View.VISIBLE);
                view_nosugar.setVisibility(View.INVISIBLE);
                viewAnimation(view_sugar);
                break;
            default:
                break;
        }
    }

    private void switchClick(int position) {
        mViewPager.setCurrentItem(position, true);
    }

    /**
     * Grows the view from zero to full size around its centre over 500 ms, fast at first and then
     * slowing. The pivot uses integer halves, so a 121-pixel-wide view pivots at x = 60.
     */
    private void viewAnimation(View view) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        // with() starts both axes together so the view scales evenly.
        set.play(scaleX).with(scaleY);
        set.start();
    }
}
