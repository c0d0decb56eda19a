package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Codes 0 to 5 follow declaration order, so each code equals its ordinal.
 */
public enum PageFlag {
    @Code("0")MULTIPLE,
    @Code("1")SINGLE,
    @Code("2")PROGRESSBAR_BEGIN,
    @Code("3")PROGRESSBAR_END,
    @Code("4")NO_BACK_BUTTON,
    @Code("5")ALLOW_BACK_BUTTON
}
