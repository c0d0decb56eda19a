/*
 * Holds two pixel sizes computed once when the class loads: a spacing of 8 dp, and the icon size
 * from a dimension resource.
 */
package app.datagrid3;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class DimensionConstants {
    public static final DimensionConstants instance = null;
    public static final int minSpacing = ViewListUtils.toIntDp(8);
    public static final int iconSize = ChartUtilsKt.wrapIndex(R.dimen.dim_iconSize).getDimensionPixelSize();
}
