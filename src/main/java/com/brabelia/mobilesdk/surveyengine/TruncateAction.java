package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * ABORT is code 1 here, while ErrorAction uses 0 for ABORT.
 */
public enum TruncateAction {
    @Code("0")CONTINUE_AND_TRUNCATE,
    @Code("1")ABORT
}
