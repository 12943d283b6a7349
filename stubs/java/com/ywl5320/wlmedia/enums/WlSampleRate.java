// Stand-in for com.ywl5320.wlmedia.enums.WlSampleRate of the wlmedia player library (1.x API; not served by
// any registry). Only the constants the app uses.
package com.ywl5320.wlmedia.enums;

/**
 * Output sample rate.
 */
public enum WlSampleRate {
    SAMPLE_RATE_48000
}
