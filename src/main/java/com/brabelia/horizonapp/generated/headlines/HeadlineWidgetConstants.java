package com.brabelia.horizonapp.generated.headlines;

/**
 * Shared headline widget values; the private constructor leaves INSTANCE as the only instance.
 */
public final class HeadlineWidgetConstants {
    public static final String DEFAULT_COLOR = "#7DCEFF";

    public static final HeadlineWidgetConstants INSTANCE = new HeadlineWidgetConstants();

    public static final int MAX_ROW_HEIGHT = 450;

    private HeadlineWidgetConstants() {
    }
}
