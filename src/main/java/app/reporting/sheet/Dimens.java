/*
 * Shared dimension constants. Each one is computed a single time, when the class loads, by passing
 * a dp count to ViewListUtils.toIntDp or toFloatDp.
 */
package app.reporting.sheet;

import util.ViewListUtils;

/**
 * All constant dimensions
 */

public final class Dimens {

    public static final Dimens INSTANCE = new Dimens();


    public static final int NO_MARGIN = ViewListUtils.toIntDp(0);

    public static final int TINY_SPACING = ViewListUtils.toIntDp(4);

    public static final int SMALL_SPACING = ViewListUtils.toIntDp(12);

    public static final int MEDIUM_SPACING = ViewListUtils.toIntDp(16);

    /**
     * MEDIUM_SPACING, MEDIUM_PADDING and MEDIUM_GAP all come from 16, so they always hold equal
     * values.
     */
    public static final int MEDIUM_PADDING = ViewListUtils.toIntDp(16);

    public static final int MEDIUM_GAP = ViewListUtils.toIntDp(16);

    public static final int LARGE_SPACING = ViewListUtils.toIntDp(24);

    /**
     * This is the only float constant here, because it goes through toFloatDp instead of toIntDp.
     */
    public static final float SMALL_STROKE = ViewListUtils.toFloatDp(6);

    public static final int XLARGE_SPACING = ViewListUtils.toIntDp(30);

    public static final int XXL_SPACING = ViewListUtils.toIntDp(40);

    public static final int XXLARGE_SPACING = ViewListUtils.toIntDp(60);

    public static final int HUGE_SPACING = ViewListUtils.toIntDp(70);

}
