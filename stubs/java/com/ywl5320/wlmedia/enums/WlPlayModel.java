// Stand-in for com.ywl5320.wlmedia.enums.WlPlayModel of the wlmedia player library (1.x API; not served by
// any registry). Only the constants the app uses.
package com.ywl5320.wlmedia.enums;

/**
 * What a source plays.
 */
public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
