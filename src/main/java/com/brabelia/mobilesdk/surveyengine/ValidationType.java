/*
 * Validation kinds read from the JSON codes "0" to "6"; value repeats the code.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ValidationType {
    @SerializedName("0")REQUIRED(0),
    @SerializedName("1")RANGE(1),
    @SerializedName("2")XSS_SAFE(2),
    @SerializedName("3")NUMBER(3),
    @SerializedName("4")SCRIPT(4),
    @SerializedName("5")MULTI_ITEM_SELECTED(5),
    @SerializedName("6")SIZE(6);

    /**
     * Numbering differs from CheckType's order, e.g. SIZE is 6 here but has ordinal 3 in
     * CheckType, so the two cannot be matched by position.
     */
    public final int value;

    ValidationType(int value) {
        this.value = value;
    }
}
