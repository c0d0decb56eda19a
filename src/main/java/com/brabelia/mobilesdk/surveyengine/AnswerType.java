/*
 * Answer kinds with no JSON names or numbers; only ordinal() orders them.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum AnswerType {
    CODED,
    OPEN,
    DICHOTOMY,
    COMPOUND,
    NUMERIC,
    EXTERNAL,
    DATE,
    BOOL,
    GEO;
}
