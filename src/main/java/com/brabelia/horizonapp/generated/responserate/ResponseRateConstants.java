/*
 * Holds the default series key as the text "0"; INSTANCE is the only object.
 */
package com.brabelia.horizonapp.generated.responserate;

public final class ResponseRateConstants {
    public static final ResponseRateConstants INSTANCE = new ResponseRateConstants();

    public static final String SERIES_DEFAULT = "0";

    private ResponseRateConstants() {
    }
}
