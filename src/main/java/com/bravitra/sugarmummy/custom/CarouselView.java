/*
 * Wraps a ViewPager that shows one center-cropped image per entry in urls, loaded through
 * GlideUtil. setDtat rebuilds urls as the optional avatar followed by each photo's image URL,
 * resets to page 0 and restarts the timer. The runnable next advances one page and reposts itself
 * every DELAY ms, wrapping from the last page to the first. Attaching the view restarts it and
 * detaching stops it, so it runs only while the view is in a window.
 */
package com.bravitra.sugarmummy.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravitra.sugarmummy.model.Photos;
import com.bravitra.sugarmummy.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the avatar followed by the photos (bare image keys), moving on by itself every 3 s.
 * A tap gives the page index in that same order (avatar first when there is one).
 */
public class CarouselView extends FrameLayout {

    /**
     * Delay between automatic page turns, in ms.
     */
    private static final long DELAY = 3000;
    private ViewPager viewPager;
    private List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Bound to the looper of the thread that builds the view, which is where next then runs.
     */
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn to, so the loop stops here until
            // setDtat or a reattach restarts it.
            if (urls.size() > 1) {
                // For example, with 3 pages, page 2 gives (2 + 1) % 3 = 0, back to the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
                // Reposting itself is what keeps the loop going.
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // adapter is a field initialiser, so it is already set when this constructor body runs.
        viewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDtat(List<Photos> photos, String avatarUrl) {
        urls.clear();
        // A null or empty avatar adds no page, so index 0 is then the first photo.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            urls.add(avatarUrl);
        }
        if (photos != null) {
            for (Photos p : photos) {
                urls.add(p.getImgUrl());
            }
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // rebuild every page.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Removing first keeps at most one pending post, even when setDtat is called repeatedly.
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the same remove-then-post as setDtat, so attaching after setDtat does not start a
        // second loop.
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so no pending post turns a pager that is no longer shown.
        handler.removeCallbacks(next);
    }

    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The URL is read when the page is created, and the full rebuild after setDtat picks
            // up new entries.
            GlideUtil.loadImg(getContext(), imageView, urls.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };
}
