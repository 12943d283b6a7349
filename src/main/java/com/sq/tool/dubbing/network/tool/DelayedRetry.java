package com.sq.tool.dubbing.network.tool;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For {@code retryWhen}: resubscribes after each error, waiting {@code delayMillis} each time,
 * up to {@code maxRetries} times; the error after that is passed on.
 */
public class DelayedRetry implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int delayMillis;
    private final String tag;
    private int retries;

    public DelayedRetry(int maxRetries, int delayMillis, String tag) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.tag = tag;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(error -> {
            if (++retries <= maxRetries) {
                Log.w(tag, "retry " + retries + "/" + maxRetries + " after: " + error);
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
