package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * NONE is code 3, not 0, and NORMAL is code 2.
 */
public enum BoundaryType {
    @Code("0") START,
    @Code("1") END,
    @Code("2") NORMAL,
    @Code("3") NONE
}
