/*
 * Runs a 60-second countdown with one-second ticks on a send-code button. Each tick disables the
 * button and shows the remaining seconds followed by the resend label. At the end the send text is
 * restored, and the button is enabled only if the callback reports a usable phone number, or
 * unconditionally when there is no callback. The button is held through a weak reference so the
 * timer does not keep a destroyed view alive, and isCounting both gates the ticks and tells
 * callers whether a countdown is running.
 */
package com.sq.tool.dubbing.network.req.alilogin.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

import java.lang.ref.WeakReference;

public class LoginTimeCounter {
    private String tag = "LoginTimeCounter";
    private boolean isCounting = false;
    private LoginTimeCounterCallback mCallback = null;
    private CountDownTimer mTimer;
    private WeakReference<TextView> viewWeakReference;

    public interface LoginTimeCounterCallback {
        boolean isPhoneNumAvailable();
    }

    public boolean isCounting() {
        return isCounting;
    }

    public void setCounting(boolean isCounting) {
        this.isCounting = isCounting;
    }

    /**
     * 开始倒计时
     */
    public void onStartTimer(Context mContext, TextView loadButton, LoginTimeCounterCallback mCallback) {
        this.mCallback = mCallback;
        viewWeakReference = new WeakReference<>(loadButton);
        isCounting = true;
        final String strReSend = mContext.getString(R.string.resend);
        // A timer that already exists is restarted as it is, still keeping the resend label
        // captured when it was first built; onFinish nulls it so the next start builds a fresh
        // one.
        if (mTimer == null) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks that arrive after isCounting has been cleared leave the button
                    // untouched.
                    if (!isCounting) {
                        return;
                    }
                    TextView mLoadButton = viewWeakReference.get();
                    if (mLoadButton != null) {
                        mLoadButton.setEnabled(false);
                        mLoadButton.setText(TimeConst.millionSecondToSecond(millisUntilFinished) + strReSend);
                    }
                }

                @Override
                public void onFinish() {
                    TextView mLoadButton = viewWeakReference.get();
                    if (mLoadButton != null) {
                        mLoadButton.setEnabled(LoginTimeCounter.this.mCallback != null ? LoginTimeCounter.this.mCallback.isPhoneNumAvailable() : true);
                        mLoadButton.setText(R.string.login_send_msg_ver);
                    }
                    isCounting = false;
                    mTimer = null;
                }
            };
        }

        mTimer.start();
    }

    /**
     * 停止计时
     */
    public void onStopTimer() {
        // The callback is cleared before onFinish is called by hand, so a stopped countdown always
        // re-enables the button, resets its text and drops the timer.
        isCounting = false;
        mCallback = null;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }


}
