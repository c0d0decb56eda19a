package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

/**
 * Every value equals its ordinal except UNKNOWN, which is -1 rather than 0. No constant uses code
 * 0, so look constants up by value, not ordinal.
 */
public enum ActionType {
    @Code("-1")UNKNOWN(-1),
    @Code("1")STATUS(1),
    @Code("2")JMP(2),
    @Code("3")S_JMP(3),
    @Code("4")CALLBLOCK(4),
    @Code("5")SCRIPT(5),
    @Code("6")DISPLAY(6),
    @Code("7")PROC_RET(7),
    @Code("8")START(8),
    @Code("9")STOP(9),
    @Code("10")EXIT(10),
    @Code("11")PRE_PROC(11),
    @Code("12")STORE(12),
    @Code("13")C_REQ(13),
    @Code("14")ERR_JMP(14),
    @Code("15")CND(15),
    @Code("16")DIRECTIVE(16),
    @Code("17")C_RANK(17),
    @Code("18")C_NUM(18),
    @Code("19")C_RG(19),
    @Code("20")C_SIZE(20),
    @Code("21")DATE(21),
    @Code("22")CHECK_XSS_SAFE(22),
    @Code("23")CONTROL_MULTI_ITEMS_SELECTED(23),
    @Code("24")CONTROL_MULTI_SUM(24),
    @Code("25")LOOP(25),
    @Code("26")V_SCRIPT(26);

    public final int value;

    ActionType(int value) {
        this.value = value;
    }
}
