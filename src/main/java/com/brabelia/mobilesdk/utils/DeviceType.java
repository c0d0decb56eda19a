package com.brabelia.mobilesdk.utils;

/**
 * Types of devices supported by app
 */
public enum DeviceType {
    /**
     * Tablet layout
     */
    TABLET,

    /**
     * Phone layout
     */
    PHONE
}
