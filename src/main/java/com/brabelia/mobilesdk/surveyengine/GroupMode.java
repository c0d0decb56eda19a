/*
 * Group modes read by Gson from the JSON codes "0" and "1".
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum GroupMode {
    @SerializedName("0")NORMAL,
    @SerializedName("1")COMPOUND;
}
