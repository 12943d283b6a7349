package com.sq.tool.dubbing.moudle.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar for a timeline drawn down the side of a transcript: it runs from top (0) to bottom
 * (max). Laid out wider than high, it runs from left to right instead. Dragging moves the thumb;
 * the chosen progress is reported when the finger lifts. While the user drags, progress set from
 * outside (the player) is ignored.
 */
public class VerticalSeekBar extends View {

    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int PROGRESS_COLOR = 0xFF1675FE;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private int max = 100;
    private int progress;
    private boolean dragging;
    private OnVerticalProgressChanged onVerticalProgressChanged;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 6 * density;
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Largest progress value (at the bottom); at least 1. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        progress = Math.min(progress, this.max);
        invalidate();
    }

    public void setProgress(int progress) {
        if (dragging) {
            return;
        }
        this.progress = clamp(progress);
        invalidate();
    }

    public void setOnVerticalProgressChanged(OnVerticalProgressChanged listener) {
        this.onVerticalProgressChanged = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = thumbRadius;
        float end = length() - thumbRadius;
        float thumb = start + (end - start) * progress / max;
        if (isVertical()) {
            float x = getWidth() / 2f;
            canvas.drawLine(x, start, x, end, trackPaint);
            canvas.drawLine(x, start, x, thumb, progressPaint);
            canvas.drawCircle(x, thumb, thumbRadius, progressPaint);
        } else {
            float y = getHeight() / 2f;
            canvas.drawLine(start, y, end, y, trackPaint);
            canvas.drawLine(start, y, thumb, y, progressPaint);
            canvas.drawCircle(thumb, y, thumbRadius, progressPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keep a scrolling parent from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                progress = progressAt(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                progress = progressAt(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                progress = progressAt(event);
                dragging = false;
                invalidate();
                if (onVerticalProgressChanged != null) {
                    onVerticalProgressChanged.onVerticalProgress(progress);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isVertical() {
        return getHeight() >= getWidth();
    }

    /** Length of the bar's axis in pixels. */
    private int length() {
        return isVertical() ? getHeight() : getWidth();
    }

    private int progressAt(MotionEvent event) {
        float span = length() - 2 * thumbRadius;
        if (span <= 0) {
            return 0;
        }
        float pos = isVertical() ? event.getY() : event.getX();
        return clamp(Math.round((pos - thumbRadius) / span * max));
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(max, value));
    }

    public interface OnVerticalProgressChanged {
        /** The user let go of the thumb at {@code progress}. */
        void onVerticalProgress(int progress);
    }
}
