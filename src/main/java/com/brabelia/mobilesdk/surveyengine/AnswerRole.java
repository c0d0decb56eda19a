package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

public enum AnswerRole {
    @Code("0")NORMAL(0),
    @Code("1")STANDALONE(1),
    @Code("2")GROUP_HEADER(2),
    @Code("3")GROUP_ANSWER(3),
    @Code("4")EXPANDABLE_ANSWER(4),
    @Code("5")EXTERNAL_ANSWER(5);

    public final int value;

    AnswerRole(int value) {
        this.value = value;
    }
}
