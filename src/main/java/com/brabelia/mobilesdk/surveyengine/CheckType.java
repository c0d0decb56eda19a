/*
 * Check kinds with no numeric codes, listed in a different order from ValidationType.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum CheckType {
    REQUIRED,
    SCRIPT,
    XSS_SAFE,
    SIZE,
    RANGE,
    NUMBER,
    MULTI_SELECTED
}
