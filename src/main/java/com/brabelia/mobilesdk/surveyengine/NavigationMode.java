/*
 * Navigation modes with no codes; only constant names and ordinals identify them.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum NavigationMode {
    FORWARD,
    FORWARD_AND_BACKWARD,
    ALWAYS
}
