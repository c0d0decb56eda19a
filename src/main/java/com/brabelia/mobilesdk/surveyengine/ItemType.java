/*
 * Item kinds Gson reads from the JSON codes "0" to "28", each constant repeating its code in
 * value; the list covers answerable questions, media capture and structural items such as pages,
 * blocks and loops.
 */
package com.brabelia.mobilesdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ItemType {
    /**
     * Used as spelled; code 0 maps only here, and under Gson any code outside "0" to "28" yields
     * null rather than this constant.
     */
    @SerializedName("0") UNDEFIEND(0),
    @SerializedName("1") SINGLE(1),
    @SerializedName("2") MULTI(2),
    @SerializedName("3") GRID(3),
    @SerializedName("4") OPEN_TEXT(4),
    @SerializedName("5") NUMERIC(5),
    @SerializedName("6") DATE(6),
    @SerializedName("7") INFO(7),
    @SerializedName("8") RANKING(8),
    @SerializedName("9") OPEN_TEXT_LIST(9),
    @SerializedName("10") NUMERIC_LIST(10),
    @SerializedName("11") GRID_3D(11),
    @SerializedName("12") LOOP(12),
    @SerializedName("13") FOLDER(13),
    @SerializedName("14") PAGE(14),
    @SerializedName("15") BLOCK(15),
    @SerializedName("16") BLOCK_TO_CALL(16),
    @SerializedName("17") CONDITION(17),
    @SerializedName("18") SCRIPT(18),
    @SerializedName("19") DIRECTIVE(19),
    @SerializedName("20") STOP(20),
    @SerializedName("21") EMAIL(21),
    @SerializedName("22") CHART(22),
    @SerializedName("23") TELEPHONE(23),
    @SerializedName("24") GEO_LOCATION(24),
    @SerializedName("25") MULTI_GRID(25),
    @SerializedName("26") IMAGE_UPLOADER(26),
    @SerializedName("27") VIDEO_CAPTURE(27),
    @SerializedName("28") AUDIO_CAPTURE(28);

    /**
     * Equals both the serialized code and the ordinal, e.g. PAGE is 14 either way.
     */
    public final int value;

    ItemType(int value) {
        this.value = value;
    }
}
