package com.brabelia.mobilesdk.surveyengine;

import annotations.Code;

public enum ItemType {
    @Code("0") UNDEFIEND(0),
    @Code("1") SINGLE(1),
    @Code("2") MULTI(2),
    @Code("3") GRID(3),
    @Code("4") OPEN_TEXT(4),
    @Code("5") NUMERIC(5),
    @Code("6") DATE(6),
    @Code("7") INFO(7),
    @Code("8") RANKING(8),
    @Code("9") OPEN_TEXT_LIST(9),
    @Code("10") NUMERIC_LIST(10),
    @Code("11") GRID_3D(11),
    @Code("12") LOOP(12),
    @Code("13") FOLDER(13),
    @Code("14") PAGE(14),
    @Code("15") BLOCK(15),
    @Code("16") BLOCK_TO_CALL(16),
    @Code("17") CONDITION(17),
    @Code("18") SCRIPT(18),
    @Code("19") DIRECTIVE(19),
    @Code("20") STOP(20),
    @Code("21") EMAIL(21),
    @Code("22") CHART(22),
    @Code("23") TELEPHONE(23),
    @Code("24") GEO_LOCATION(24),
    @Code("25") MULTI_GRID(25),
    @Code("26") IMAGE_UPLOADER(26),
    @Code("27") VIDEO_CAPTURE(27),
    @Code("28") AUDIO_CAPTURE(28);

    public final int value;

    ItemType(int value) {
        this.value = value;
    }
}
