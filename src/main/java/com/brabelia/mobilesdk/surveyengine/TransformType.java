/*
 * Two transform kinds with no codes; only names and ordinals identify them.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum TransformType {
    EXPR,
    XLAT
}
