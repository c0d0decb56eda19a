package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Codes 0 to 7 equal the ordinals, so inserting a constant mid-list breaks that match.
 */
public enum PageVisibility {
    @Code("0")NORMAL,
    @Code("1")HIDDEN,
    @Code("2")BACKGROUND,
    @Code("3")RECODED,
    @Code("4")PANEL,
    @Code("5")OPEN_TEXT_CODING,
    @Code("6")RECODING,
    @Code("7")PANEL_VISIBLE
}
