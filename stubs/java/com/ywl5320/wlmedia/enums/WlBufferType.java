// Stand-in for com.ywl5320.wlmedia.enums.WlBufferType of the wlmedia player library (1.x API; not served by
// any registry). Only the constants the app uses.
package com.ywl5320.wlmedia.enums;

/**
 * Unit of setBufferSize.
 */
public enum WlBufferType {
    BUFFER_TIME
}
