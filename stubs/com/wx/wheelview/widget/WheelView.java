// Stand-in for the unserved com.wx.wheelview WheelView: a vertical wheel of text rows with the
// selected row in the middle; drag or tap to select, and the listener hears each selection.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends View {
    /**
     * Fixed at five rows in this stub, while the library lets the caller set how many rows the
     * wheel shows.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int TEXT_SIZE_SP = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mRowHeight;
    private final int mTouchSlop;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin;
    private ArrayWheelAdapter<T> mAdapter;
    private OnWheelItemSelectedListener<T> mListener;
    private int mSelection;
    private float mDownY;
    private float mOffset;
    private boolean mDragging;
    private String mExtraText;
    private int mExtraTextColor;
    private int mExtraTextSize;
    private int mExtraMargin;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelViewStyle getStyle() {
        return mStyle;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        if (mAdapter == null) {
            mAdapter = new ArrayWheelAdapter<>(getContext());
        }
        mAdapter.setData(data);
        mSelection = clamp(mSelection);
        invalidate();
    }

    /** Selects a row; the listener hears of it from the main looper, so one set just after still does. */
    public void setSelection(int position) {
        mSelection = clamp(position);
        invalidate();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    /** Text drawn to the right of the selected row; size and margin in pixels. */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        mExtraText = text;
        mExtraTextColor = textColor;
        mExtraTextSize = textSize;
        mExtraMargin = margin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, count() - 1));
    }

    private void notifySelected() {
        if (mListener != null && count() > 0) {
            mListener.onItemSelected(mSelection, mAdapter.getItem(mSelection));
        }
    }

    private void select(int position) {
        int target = clamp(position);
        mOffset = 0;
        invalidate();
        if (target != mSelection) {
            mSelection = target;
            notifySelected();
        }
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mRowHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // While dragging, the row nearest the middle is drawn as the selected one.
        int current = clamp(mSelection - Math.round(mOffset / mRowHeight));
        for (int i = 0; i < count(); i++) {
            float y = centerY + (i - mSelection) * mRowHeight + mOffset;
            if (y < -mRowHeight || y > getHeight() + mRowHeight) {
                continue;
            }
            boolean selected = i == current;
            mPaint.setColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            mPaint.setTextSize(sp(selected ? mStyle.selectedTextSize : TEXT_SIZE_SP));
            canvas.drawText(String.valueOf(mAdapter.getItem(i)), centerX,
                    y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        if (mSkin == Skin.Holo) {
            mPaint.setColor(Color.parseColor("#83cde6"));
            mPaint.setStrokeWidth(2);
            canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mPaint);
            canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mPaint);
        }
        if (mExtraText != null && !mExtraText.isEmpty()) {
            mPaint.setColor(mExtraTextColor);
            mPaint.setTextSize(mExtraTextSize);
            canvas.drawText(mExtraText, centerX + mExtraMargin, centerY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffset = dy;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Snaps straight to the nearest row with no fling, unlike the library's
                    // list-based wheel, which keeps scrolling under momentum after release.
                    select(mSelection - Math.round(mOffset / mRowHeight));
                } else {
                    // A tap selects the row under the finger.
                    select(mSelection + Math.round((event.getY() - getHeight() / 2f) / mRowHeight));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Only Holo exists here, while the library also offers Common and None skins.
     */
    public enum Skin {
        Holo
    }

    /**
     * Only three style fields exist in this stub, so unselected rows always use the fixed 16sp
     * size, while the library's style also takes a text size for them.
     */
    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        /** In sp. */
        public int selectedTextSize = TEXT_SIZE_SP;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
