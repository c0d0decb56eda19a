package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * ABORT is code 0 here, while in TruncateAction it is code 1.
 */
public enum ErrorAction {
    @Code("0")ABORT,
    @Code("1")CONTINUE_WITHOUT_STORING
}
