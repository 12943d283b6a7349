package com.sq.tool.dubbing.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container giving its content an elastic over-scroll: when the visible child (e.g. a
 * RecyclerView) is already at its top or bottom, pulling further moves it by half the drag, and
 * it springs back when released. Children are stacked; the first visible one is moved.
 */
public class OverScrollLayout extends FrameLayout {

    /** Share of the finger's travel the content follows. */
    private static final float DAMPING = 0.5f;
    private static final long SPRING_BACK_MS = 300;

    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldPull(ev.getY() - downY)) {
                    pulling = true;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && shouldPull(dy)) {
                    pulling = true;
                    downY = ev.getY();
                    dy = 0;
                }
                if (pulling && target != null) {
                    target.setTranslationY(dy * DAMPING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (target != null && target.getTranslationY() != 0) {
                    target.animate().translationY(0).setDuration(SPRING_BACK_MS).start();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A drag past the touch slop pulls when the content cannot scroll that way any more:
     * down at its top, up at its bottom.
     */
    private boolean shouldPull(float dy) {
        View target = target();
        if (target == null || Math.abs(dy) < touchSlop) {
            return false;
        }
        return dy > 0 ? !target.canScrollVertically(-1) : !target.canScrollVertically(1);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }
}
