/*
 * Feeds a ViewPager with a fixed set of pages, each a title and a line of text inflated from
 * item_payment_page. The page count comes from titles, and texts is read at the same index.
 */
package com.bravitra.sugarmummy.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;

/**
 * The premium selling points shown in PaymentActivity's banner, one page each.
 */
public class PaymentPagerAdapter extends PagerAdapter {

    /**
     * titles and texts are parallel arrays: page n shows titles[n] over texts[n], so both must
     * keep the same length and order.
     */
    private String titles[] = {"Unlimited messages",
            "See who likes you",
            "VIP badge"};
    private String texts[] = {"Send private messages to anyone you like",
            "Open the full list of members who liked you",
            "Stand out with the premium mark on your profile"};

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key that instantiateItem returns, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_payment_page, container, false);
        ((TextView) view.findViewById(R.id.page_title)).setText(titles[position]);
        ((TextView) view.findViewById(R.id.page_text)).setText(texts[position]);
        // inflate was called with attachToRoot false, so the view has to be added to the container
        // here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view added in instantiateItem once the pager drops that page.
        container.removeView((View) object);
    }
}
