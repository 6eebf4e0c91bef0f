/*
 * Builds one list of image URLs: the "imgUrl" extra first when it is non-empty, then every entry
 * of "pic_url". A ViewPager adapter then creates one ImageView per page from that list. "position"
 * indexes the combined list, so it counts the avatar when one is present. For example, an avatar
 * plus three pictures gives four pages, and position 1 opens on the first picture. Tapping any
 * page finishes the activity.
 */
package com.bravitra.sugarmummy.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.utils.GlideUtil;

import java.util.ArrayList;

/**
 * Full-screen pictures from the "pic_url" keys, with "imgUrl" (the avatar) first when given, so
 * the pages match the profile carousel. Opens at "position"; a tap closes it.
 */
public class PictureActivity extends BaseActivity {

    private ViewPager picture_viewpager;
    /**
     * Filled once in initData before the adapter is set. The adapter reads it by page index.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_picture;
    }

    @Override
    public void initView() {
        picture_viewpager = (ViewPager) findViewById(R.id.picture_viewpager);
    }

    @Override
    public void initData() {
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // An empty string is treated the same as a missing extra, so no blank first page is added.
        if (imgUrl != null && imgUrl.length() > 0) {
            list.add(imgUrl);
        }
        ArrayList<String> pic_url = getIntent().getStringArrayListExtra("pic_url");
        if (pic_url != null) {
            list.addAll(pic_url);
        }
        picture_viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page the ViewPager asks for. destroyItem
                // removes the ones it drops.
                ImageView imageView = new ImageView(PictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadImg(PictureActivity.this, imageView, list.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned, as PagerAdapter
                // requires.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position applies to the new pages. ViewPager clamps a value
        // outside the page range, and the default is 0.
        picture_viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
