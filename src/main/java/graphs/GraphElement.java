/*
 * Base for a drawable graph shape tagged with a group id: subclasses blend it toward another shape
 * by a fraction and draw it onto a Canvas in base and top passes, with an optional overlay pass
 * that does nothing by default.
 */
package graphs;

import android.graphics.Canvas;

import app.graph.view.GraphService;

import kotlin.jvm.internal.Intrinsics;

public abstract class GraphElement {
    public final String groupId;

    public GraphElement() {
        this(null, 1);
    }

    public GraphElement(String str) {
        Intrinsics.checkNotNullParameter(str, "groupId");
        this.groupId = str;
    }

    // Bit 1 of the mask selects the default empty group id
    public GraphElement(String str, int i) {
        this((i & 1) != 0 ? "" : str);
    }

    public abstract GraphElement interpolate(float fraction, GraphElement target);

    public abstract void drawBase(GraphService service, Canvas canvas);

    public void drawOverlay(GraphService service, Canvas canvas) {
    }

    public abstract void drawTop(GraphService service, Canvas canvas);
}
