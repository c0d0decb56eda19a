/*
 * Pairs a laid-out text block with an x and y coordinate.
 */
package graphs;

import android.text.StaticLayout;

public final class TextLayoutInfo {
    public final StaticLayout layout;
    public final float x;
    public final float y;

    public TextLayoutInfo(StaticLayout layout, float x, float y) {
        this.layout = layout;
        this.x = x;
        this.y = y;
    }
}
