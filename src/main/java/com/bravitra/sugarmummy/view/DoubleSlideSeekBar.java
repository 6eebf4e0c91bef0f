/*
 * Draws a grey track, a pink segment between the two chosen values, and two white thumbs with pink
 * rings, each with its value above it, all sized from the screen density. xOf maps a value to an x
 * position between trackLeft and trackRight, and valueAt maps x back to a value. A press picks
 * which thumb to drag and moveThumb repositions it; the result is read through getLowValue and
 * getHighValue.
 */
package com.bravitra.sugarmummy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Age range bar with two thumbs (18 to 99). A touch moves the nearer thumb; the two values are
 * drawn above the thumbs.
 */
public class DoubleSlideSeekBar extends View {

    /**
     * lowValue and highValue always stay within minValue..maxValue, with lowValue never above
     * highValue; setValues and moveThumb both keep this.
     */
    private int minValue = 18;
    private int maxValue = 99;
    private int lowValue = 18;
    private int highValue = 99;

    private float density;
    private float thumbRadius;
    private float trackHeight;
    private Paint trackPaint;
    private Paint rangePaint;
    private Paint thumbPaint;
    private Paint textPaint;
    /**
     * 0: no thumb, 1: low thumb, 2: high thumb.
     */
    private int dragging = 0;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 4 * density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setColor(Color.parseColor("#F50C95"));
        rangePaint.setStrokeWidth(trackHeight);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getLowValue() {
        return lowValue;
    }

    public int getHighValue() {
        return highValue;
    }

    /**
     * Values outside the range are clamped; low and high are swapped if given the wrong way round.
     */
    public void setValues(int low, int high) {
        if (low > high) {
            int t = low;
            low = high;
            high = t;
        }
        // The swap happens before the clamping, so the clamped pair keeps its order:
        // setValues(120, 10) becomes 10, 120 and then 18, 99.
        lowValue = Math.max(minValue, Math.min(maxValue, low));
        highValue = Math.max(minValue, Math.min(maxValue, high));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb diameter, one line of text and 12dp of gaps, plus the vertical
        // padding; the width is whatever size the parent's spec gives.
        int wanted = (int) (thumbRadius * 2 + textPaint.getTextSize() + 12 * density) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track is inset by thumbRadius plus 2dp on each side, so a thumb at 18 or 99 is drawn
        // whole inside the padding.
        return getPaddingLeft() + thumbRadius + 2 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius - 2 * density;
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
    }

    private float xOf(int value) {
        // Uses float math: with trackLeft 20 and trackRight 182, value 50 gives 20 + 162 × 32 / 81
        // = 84.
        return trackLeft() + (trackRight() - trackLeft()) * (value - minValue) / (maxValue - minValue);
    }

    private int valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Before layout the width is 0, so the span is negative; returning the minimum avoids
        // dividing by it.
        if (width <= 0) {
            return minValue;
        }
        // The ratio is clamped so that dragging past either end stops at 18 or 99; a ratio of 0.5
        // gives 58.5, which rounds to 59.
        float ratio = Math.max(0, Math.min(1, (x - trackLeft()) / width));
        return Math.round(minValue + ratio * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float lowX = xOf(lowValue);
        float highX = xOf(highValue);
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        canvas.drawLine(lowX, y, highX, y, rangePaint);
        drawThumb(canvas, lowX, y);
        drawThumb(canvas, highX, y);
        float textY = y - thumbRadius - 6 * density;
        canvas.drawText(String.valueOf(lowValue), lowX, textY, textPaint);
        canvas.drawText(String.valueOf(highValue), highX, textY, textPaint);
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        // The paint is shared by the fill and the ring, so its style and color are set again on
        // each call; the 2dp ring centred 1dp inside the radius stays within the white disc.
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.parseColor("#F50C95"));
        canvas.drawCircle(x, y, thumbRadius - density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar returns false, so it does not take the gesture and the thumbs stay
            // where they are.
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The drawer must not take the horizontal drag away from the thumbs.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float lowDistance = Math.abs(x - xOf(lowValue));
                float highDistance = Math.abs(x - xOf(highValue));
                // On equal distance (thumbs together) the side of the touch decides.
                if (lowDistance < highDistance || (lowDistance == highDistance && x < xOf(lowValue))) {
                    // If both thumbs sit at 40, a touch left of them picks the low thumb, and a
                    // touch on them or to their right picks the high one.
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only up applies its x; on cancel the thumb stays where the last move left it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    moveThumb(x);
                }
                dragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = valueAt(x);
        if (dragging == 1) {
            // Each thumb stops at the other, so the two can meet but never cross.
            lowValue = Math.min(value, highValue);
        } else if (dragging == 2) {
            highValue = Math.max(value, lowValue);
        } else {
            return;
        }
        invalidate();
    }
}
