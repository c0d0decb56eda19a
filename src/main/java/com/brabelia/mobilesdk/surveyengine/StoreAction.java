package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Codes run from 0 to 2, and ABORT is code 2 in this enum.
 */
public enum StoreAction {
    @Code("0")CONTINUE_WITHOUT_STORING,
    @Code("1")CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT,
    @Code("2")ABORT
}
