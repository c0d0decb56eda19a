/*
 * Store responses Gson reads from the JSON codes "0" to "2"; ErrorAction gives its own
 * CONTINUE_WITHOUT_STORING code 1, not 0.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum StoreAction {
    @SerializedName("0")CONTINUE_WITHOUT_STORING,
    @SerializedName("1")CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT,
    @SerializedName("2")ABORT
}
