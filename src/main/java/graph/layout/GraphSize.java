/*
 * A size with width, height, depth and radius, plus two totals computed once in the constructor.
 */
package graph.layout;

public final class GraphSize {
    public static final GraphSize.Companion Companion = new GraphSize.Companion(null);
    public static final GraphSize EMPTY_SIZE = new GraphSize(0.0F, 0.0F, 0.0F, 0.0F);
    public final float width;
    public final float height;
    public final float depth;
    public final float radius;
    public final float totalWidth;
    public final float totalHeight;

    public GraphSize(float width, float height, float depth, float radius) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.radius = radius;
        // For width 100, depth 10, height 200 and radius 20, totalWidth is 110 and totalHeight
        // 220.
        this.totalWidth = width + depth;
        this.totalHeight = height + radius;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
