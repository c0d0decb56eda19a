/*
 * An immutable record of one loop level.
 */
package survey.loop;

import survey.nodes.DeclaredNode;

/**
 * One level of the loop stack as stored with a respondent: the loop node, the index of its current
 * item and, for a loop that runs over another variable, that variable's index (else null).
 */
public final class LoopFrame {
    public final DeclaredNode node;
    public final int index;
    /**
     * A boxed Integer, so null can mark a loop that does not run over another variable; index is a
     * plain int and always set.
     */
    public final Integer counter;

    public LoopFrame(DeclaredNode node, int index, Integer counter) {
        this.node = node;
        this.index = index;
        this.counter = counter;
    }
}
