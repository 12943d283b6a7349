// Stand-in for com.ywl5320.wlmedia.enums.WlComplete of the wlmedia player library (1.x API; not served by
// any registry). Only the constants the app uses.
package com.ywl5320.wlmedia.enums;

/**
 * How playback ended (onComplete).
 */
public enum WlComplete {
    WL_COMPLETE_EOF
}
