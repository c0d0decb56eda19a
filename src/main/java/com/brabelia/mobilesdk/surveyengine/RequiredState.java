package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Codes follow declaration order from 0 to 2, with BLANK as 0.
 */
public enum RequiredState {
    @Code("0")BLANK,
    @Code("1")REQUIRED,
    @Code("2")NOT_REQUIRED;
}
