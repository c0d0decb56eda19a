/*
 * Item origins read from the JSON codes "0" and "1"; value repeats the code as an int.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ItemSource {
    @SerializedName("0")QUESTION(0),
    @SerializedName("1")SYSTEM(1);

    public final int value;

    ItemSource(int value) {
        this.value = value;
    }
}
