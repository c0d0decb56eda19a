/*
 * Holds three pixel sizes, each computed once at class load by passing 56, 120 and 300 to
 * ViewListUtils.toIntDp.
 */
package app.graph.view;

import util.ViewListUtils;

public final class GraphDimens {

    public static final GraphDimens INSTANCE = null;

    public static final int SMALL_SIZE = ViewListUtils.toIntDp(56);

    public static final int MEDIUM_SIZE = ViewListUtils.toIntDp(120);

    public static final int LARGE_SIZE = ViewListUtils.toIntDp(300);
}
