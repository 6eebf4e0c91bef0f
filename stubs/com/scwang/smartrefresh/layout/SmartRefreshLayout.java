// Stand-in for the unserved com.scwang.smartrefresh.layout SmartRefreshLayout: a frame around one
// list that refreshes on a pull-down at its top and loads more when it reaches its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private View mContent;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mContent != null) {
            mContent.setTranslationY(0);
        }
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        mContent = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The last item is visible once the list cannot scroll further down.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        // Starts loading as soon as a scroll reaches the end, much like the
                        // library's automatic load-more, but without showing any footer.
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void startRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mContent.setTranslationY(mHeaderHeight);
        invalidate();
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (mRefreshing || mLoading || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    /** Decides from the distance moved since the press whether this layout takes the drag. */
    private boolean beginDrag(float dy) {
        if (mContent == null || mRefreshing || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            mDrag = DRAG_DOWN;
        } else if (dy < 0 && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            mDrag = DRAG_UP;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return mDrag != DRAG_NONE || beginDrag(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    beginDrag(dy);
                }
                if (mDrag == DRAG_DOWN) {
                    // The list follows the finger at half speed, leaving a gap for the header text.
                    mContent.setTranslationY(Math.max(0, dy - mTouchSlop) / 2);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDrag == DRAG_DOWN) {
                    if (released && mContent.getTranslationY() >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        mContent.setTranslationY(0);
                        invalidate();
                    }
                } else if (mDrag == DRAG_UP && released) {
                    startLoadMore();
                }
                mDrag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float gap = mContent == null ? 0 : mContent.getTranslationY();
        if (gap > 0) {
            String text = mRefreshing ? "Refreshing..."
                    : gap >= mHeaderHeight ? "Release to refresh" : "Pull down to refresh";
            // Only a line of text is drawn in the gap above the list, unlike the library, which
            // lays out a header view there.
            canvas.drawText(text, getWidth() / 2f, gap / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }
}
