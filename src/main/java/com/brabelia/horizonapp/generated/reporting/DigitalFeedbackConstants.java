/*
 * Holds one custom-scheme prefix; the private constructor makes INSTANCE the only object.
 */
package com.brabelia.horizonapp.generated.reporting;

public final class DigitalFeedbackConstants {
    public static final DigitalFeedbackConstants INSTANCE = new DigitalFeedbackConstants();

    public static final String EVENT_CUSTOM_SCHEME = "df-event:";

    private DigitalFeedbackConstants() {
    }
}
