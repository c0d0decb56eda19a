/*
 * Holds SCALE_FACTOR: 150 divided by the result of ViewListUtils.toFloatDp(100).
 */
package app.reporting.sheet;

import util.ViewListUtils;

public final class SizeConstants {

    public static final SizeConstants INSTANCE = null;

    public static final float SCALE_FACTOR = 150f / ViewListUtils.toFloatDp(100);

}
