/*
 * A margin whose four sides are given as whole dp and stored as floats converted by toFloatDp.
 */
package graph.layout;

import util.ViewListUtils;

public final class GraphMargin {
    public static final GraphMargin.Companion Companion = new GraphMargin.Companion(null);
    /**
     * Shared zero-dp margin.
     */
    public static final GraphMargin ZERO = new GraphMargin(0, 0, 0, 0);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public GraphMargin(int left, int top, int right, int bottom) {
        this.left = ViewListUtils.toFloatDp(left);
        this.top = ViewListUtils.toFloatDp(top);
        this.right = ViewListUtils.toFloatDp(right);
        this.bottom = ViewListUtils.toFloatDp(bottom);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
