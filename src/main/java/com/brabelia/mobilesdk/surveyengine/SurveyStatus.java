/*
 * Survey statuses with lower-case string values; QUOTA_FULL maps to "quotafull" with no
 * underscore.
 */
package com.brabelia.mobilesdk.surveyengine;

public enum SurveyStatus {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    SCREENED("screened"),
    QUOTA_FULL("quotafull"),
    ERROR("error");

    public final String value;

    SurveyStatus(String value) {
        this.value = value;
    }
}
