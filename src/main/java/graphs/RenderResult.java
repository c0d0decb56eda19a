/*
 * Carries what update produced: the element to draw and whether it was rebuilt or animated.
 */
package graphs;

public class RenderResult {
    public final Object element;
    public final boolean changed;

    public RenderResult(
        GraphElement element,
        boolean changed
    ) {
        this.element = element;
        this.changed = changed;
    }
}
