/*
 * Navigation outcomes whose value equals the ordinal, from OK at 0 to NONE at 5.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum NavResult {
    OK(0),
    SAVE(1),
    FWD(2),
    LOOP_FWD(3),
    BI_DIR(4),
    NONE(5);

    public final int value;

    NavResult(int value) {
        this.value = value;
    }
}
