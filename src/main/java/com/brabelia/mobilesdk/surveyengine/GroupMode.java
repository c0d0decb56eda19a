package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Codes 0 and 1 follow declaration order, with NORMAL as 0.
 */
public enum GroupMode {
    @Code("0")NORMAL,
    @Code("1")COMPOUND;
}
