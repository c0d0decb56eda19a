/*
 * Action codes that Gson reads from the JSON strings "-1" and "1" to "26", each constant also
 * carrying the same number in value for integer comparisons.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ActionType {
    /**
     * UNKNOWN is the only negative code; Gson maps a JSON string that matches no listed name to
     * null, not to UNKNOWN.
     */
    @SerializedName("-1")UNKNOWN(-1),
    @SerializedName("1")STATUS(1),
    @SerializedName("2")JMP(2),
    @SerializedName("3")S_JMP(3),
    @SerializedName("4")CALLBLOCK(4),
    @SerializedName("5")SCRIPT(5),
    @SerializedName("6")DISPLAY(6),
    @SerializedName("7")PROC_RET(7),
    @SerializedName("8")START(8),
    @SerializedName("9")STOP(9),
    @SerializedName("10")EXIT(10),
    @SerializedName("11")PRE_PROC(11),
    @SerializedName("12")STORE(12),
    @SerializedName("13")C_REQ(13),
    @SerializedName("14")ERR_JMP(14),
    @SerializedName("15")CND(15),
    @SerializedName("16")DIRECTIVE(16),
    @SerializedName("17")C_RANK(17),
    @SerializedName("18")C_NUM(18),
    @SerializedName("19")C_RG(19),
    @SerializedName("20")C_SIZE(20),
    @SerializedName("21")DATE(21),
    @SerializedName("22")CHECK_XSS_SAFE(22),
    @SerializedName("23")CONTROL_MULTI_ITEMS_SELECTED(23),
    @SerializedName("24")CONTROL_MULTI_SUM(24),
    @SerializedName("25")LOOP(25),
    @SerializedName("26")V_SCRIPT(26);

    /**
     * Equals the number in the constant's serialized name, e.g. V_SCRIPT is "26" in JSON and 26
     * here.
     */
    public final int value;

    ActionType(int value) {
        this.value = value;
    }
}
