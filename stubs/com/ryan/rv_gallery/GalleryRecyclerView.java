// Stand-in for the unserved com.ryan.rv_gallery GalleryRecyclerView: the app uses only its item
// click interface, so this is a plain RecyclerView carrying it.
package com.ryan.rv_gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class GalleryRecyclerView extends RecyclerView {
    public GalleryRecyclerView(Context context) {
        super(context);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
