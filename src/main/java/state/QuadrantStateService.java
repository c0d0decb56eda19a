/*
 * Holds the expanded flag of each quadrant in an insertion-ordered map that callers read and write
 * directly.
 */
package state;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The expanded state of each key drivers quadrant by its index, kept by the widget's controller so
 * that quadrants built again read what the user left open. A quadrant with no entry is collapsed.
 */
public final class QuadrantStateService {
    /**
     * get returns null for an index with no entry, so callers must treat null as collapsed.
     */
    public final Map<Integer, Boolean> expandedStates = new LinkedHashMap<>();

    /** kind is the shape tag its caller passes (always 1). */
    public QuadrantStateService(int kind) {
    }
}
