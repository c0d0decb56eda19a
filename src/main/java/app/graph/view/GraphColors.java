/*
 * Holds the fixed colors the graph views draw with. Each is parsed once by ContrastUtils from a
 * hex string when the class loads, and every call passes the same default value.
 */
package app.graph.view;

import app.device.ContrastUtils;

public final class GraphColors {
    public static final GraphColors INSTANCE = new GraphColors();
    public static final int backgroundColor;
    public static final int textColor;
    public static final int axisTextColor;
    public static final int defaultTextColor;
    public static final int overlayColor;
    public static final int gridColor;
    public static final int tickColor;
    public static final int legendBorderColor;

    static {
        ContrastUtils contrastUtils = ContrastUtils.INSTANCE;
        // Grid and legend border share one color string, as do text and axis text, so changing one
        // string changes only its own field.
        gridColor = contrastUtils.parseColorOrDefault("#E2E3E4", -16777216);
        tickColor = contrastUtils.parseColorOrDefault("#A5A7AB", -16777216);
        legendBorderColor = contrastUtils.parseColorOrDefault("#E2E3E4", -16777216);
        overlayColor = contrastUtils.parseColorOrDefault("#12182161", -16777216);
        textColor = contrastUtils.parseColorOrDefault("#121821DE", -16777216);
        axisTextColor = contrastUtils.parseColorOrDefault("#121821DE", -16777216);
        backgroundColor = contrastUtils.parseColorOrDefault("#FFFFFFFF", -16777216);
        // defaultTextColor copies the already parsed axisTextColor, so it must be assigned after
        // that line.
        defaultTextColor = axisTextColor;
    }

}
