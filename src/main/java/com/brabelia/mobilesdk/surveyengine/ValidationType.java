package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

public enum ValidationType {
    @Code("0")REQUIRED(0),
    @Code("1")RANGE(1),
    @Code("2")XSS_SAFE(2),
    @Code("3")NUMBER(3),
    @Code("4")SCRIPT(4),
    @Code("5")MULTI_ITEM_SELECTED(5),
    @Code("6")SIZE(6);

    public final int value;

    ValidationType(int value) {
        this.value = value;
    }
}
