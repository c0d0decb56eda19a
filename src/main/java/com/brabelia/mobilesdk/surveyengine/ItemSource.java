package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

public enum ItemSource {
    @Code("0")QUESTION(0),
    @Code("1")SYSTEM(1);

    public final int value;

    ItemSource(int value) {
        this.value = value;
    }
}
