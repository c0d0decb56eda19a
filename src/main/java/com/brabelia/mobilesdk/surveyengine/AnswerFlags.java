/*
 * Answer attributes as distinct single-bit values, so several can be ORed into one int and tested
 * with a bitwise AND.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum AnswerFlags {
    CODED(0x1),
    DICHOTOMY(0x2),
    OPEN(0x4),
    NUMERIC(0x8),
    COMPOUND(0x10),

    TRANSIENT(0x20),
    EXTERNAL(0x40),
    ORDERED(0x80),
    EXCLUSIVE(0x100),
    OPEN_DATE(0x200),
    EXPANDABLE(0x400),
    BOOL(0x800),
    CAPTURE_ORDER(0x1000),
    AUTO_INCREMENT(0x2000),
    SEARCHABLE(0x4000),
    OPEN_GEO(0x8000),
    OTHER(0x10000),
    GRID_3D(0x20000),
    TRANSPOSED(0x40000),
    OPEN_PHOTO(0x80000),
    AUDIO_CAPTURE(0x100000),
    VIDEO_CAPTURE(0x200000);

    public final int value;

    AnswerFlags(int value) {
        this.value = value;
    }

    public static final class Sentinel {
    }

    public static final Sentinel sentinel = new Sentinel();
    /**
     * Covers 15 of the 22 flags, leaving out TRANSIENT, EXCLUSIVE, OPEN_DATE, EXPANDABLE,
     * CAPTURE_ORDER, SEARCHABLE and OTHER; e.g. CODED|TRANSIENT is 0x21, and 0x21 & mask gives
     * 0x1.
     */
    public static final int mask = CODED.value | DICHOTOMY.value | OPEN.value
            | NUMERIC.value | COMPOUND.value | EXTERNAL.value | ORDERED.value
            | BOOL.value | AUTO_INCREMENT.value | OPEN_GEO.value | GRID_3D.value
            | TRANSPOSED.value | OPEN_PHOTO.value | AUDIO_CAPTURE.value
            | VIDEO_CAPTURE.value;
}
