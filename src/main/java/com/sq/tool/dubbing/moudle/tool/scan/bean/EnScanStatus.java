package com.sq.tool.dubbing.moudle.tool.scan.bean;

/**
 * Progress of an audio scanner.
 */
public enum EnScanStatus {
    /** not started yet */
    NOT_SCANNED,
    /** scan running */
    SCANNING,
    /** results ready */
    SCANNED
}
