/*
 * Task states whose value is the ordinal minus one, so NONE is -1 and SUCCESS is 3.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum TaskState {
    NONE(-1),
    PENDING(0),
    IN_PROGRESS(1),
    ERROR(2),
    SUCCESS(3);

    public final int value;

    TaskState(int value) {
        this.value = value;
    }
}
