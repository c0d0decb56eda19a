/*
 * Collects graph elements in a mutable list that starts empty; the id must be non-null.
 */
package graphs;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ElementGroup {
    public final List<GraphElement> elements;

    public ElementGroup(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.elements = new ArrayList<>();
    }
}
