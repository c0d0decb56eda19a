/*
 * Holds a value string, a secondary string and a mutable selected flag for a graph label. Both
 * strings are checked for null at construction. EMPTY is one shared instance with empty strings
 * that starts unselected, so a change to its flag is seen by every holder of EMPTY.
 */
package graph;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ValueLabel {

    public final String value;
    public final String subValue;
    public boolean selected;

    public ValueLabel(boolean selected, String value, String subValue) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(subValue, "subValue");
        this.selected = selected;
        this.value = value;
        this.subValue = subValue;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    public static final ValueLabel EMPTY = new ValueLabel(false, "", "");
}
