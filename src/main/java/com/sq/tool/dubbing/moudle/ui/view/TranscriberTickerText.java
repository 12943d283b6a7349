package com.sq.tool.dubbing.moudle.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Recording clock: shows the time since a base ({@link SystemClock#elapsedRealtime()} scale) as
 * HH:mm:ss and, while started, refreshes each second and calls its {@link OnTickListener}.
 * Shifting the base back by the time already recorded resumes the count after a pause.
 */
public class TranscriberTickerText extends AppCompatTextView {

    private long base = SystemClock.elapsedRealtime();
    private boolean running;
    private OnTickListener onTickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            updateText(now);
            if (onTickListener != null) {
                onTickListener.onTick(TranscriberTickerText.this);
            }
            // Next tick on the next whole second since the base.
            postDelayed(this, 1000 - (now - base) % 1000);
        }
    };

    public TranscriberTickerText(Context context) {
        this(context, null);
    }

    public TranscriberTickerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateText(base);
    }

    public TranscriberTickerText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateText(base);
    }

    public void setOnTickListener(OnTickListener listener) {
        this.onTickListener = listener;
    }

    /**
     * Sets the time the count starts from and shows the time elapsed since then.
     *
     * @param context the caller's screen (not needed by the clock itself)
     * @param base    a {@link SystemClock#elapsedRealtime()} value
     */
    public void setBase(Context context, long base) {
        this.base = base;
        updateText(SystemClock.elapsedRealtime());
    }

    public long getBase() {
        return base;
    }

    /** Starts ticking; a running clock is left as it is. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    /** Stops ticking; the text keeps the last time shown. */
    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    private void updateText(long now) {
        long seconds = Math.max(0, (now - base) / 1000);
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface OnTickListener {
        void onTick(TranscriberTickerText ticker);
    }
}
