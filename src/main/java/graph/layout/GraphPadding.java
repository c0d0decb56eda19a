/*
 * Left, top and right padding; the second constructor argument is accepted but not stored, so the
 * third sets top.
 */
package graph.layout;

public final class GraphPadding {
    public static final GraphPadding EMPTY = new GraphPadding(0.0F, 0.0F, 0.0F, 0.0F);
    public final float left;
    public final float top;
    public final float right;

    public GraphPadding(float left, float ignored, float top, float right) {
        this.left = left;
        this.top = top;
        this.right = right;
    }
}
