package com.sq.tool.dubbing.moudle.binding.adapter;

import android.os.SystemClock;
import android.view.View;

import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;

/**
 * Static binding adapters called from the generated-style *BindingImpl classes.
 */
public class ViewAdapter {

    /**
     * Window used when isThrottleFirst is set without an explicit interval.
     */
    private static final int DEFAULT_THROTTLE_MILLIS = 1000;

    private ViewAdapter() {
    }

    /**
     * Routes taps on view to clickCommand, passing param (a screen's click code) to the command's
     * consumer. Every binding pass calls this again and replaces the previous listener.
     *
     * @param view            the tapped view
     * @param clickCommand    the model's command; when null the view's listener is left untouched,
     *                        so a pass that runs before the model is set does not wipe a listener
     * @param isThrottleFirst when true, only the first tap of a burst is handled
     * @param throttleMillis  the burst window in milliseconds; 0 means no window unless
     *                        isThrottleFirst asks for the default one
     * @param param           the value handed to the command
     */
    @SuppressWarnings("unchecked")
    public static void onClickCommand(View view, final BindingCommand clickCommand,
            boolean isThrottleFirst, int throttleMillis, final int param) {
        if (view == null || clickCommand == null) {
            return;
        }
        final int window = throttleMillis > 0 ? throttleMillis
                : (isThrottleFirst ? DEFAULT_THROTTLE_MILLIS : 0);
        view.setOnClickListener(new View.OnClickListener() {
            private long lastHandled = -1;

            @Override
            public void onClick(View v) {
                if (window > 0) {
                    long now = SystemClock.elapsedRealtime();
                    if (lastHandled >= 0 && now - lastHandled < window) {
                        return;
                    }
                    lastHandled = now;
                }
                clickCommand.execute(param);
            }
        });
    }
}
