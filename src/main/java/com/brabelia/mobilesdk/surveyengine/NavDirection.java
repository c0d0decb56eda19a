/*
 * Four navigation directions, with the exit variants placed around the plain back and forward
 * ones.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum NavDirection {
    EXIT_GOING_BACK,
    GOING_BACK,
    GOING_FORWARD,
    EXIT_GOING_FORWARD
}
