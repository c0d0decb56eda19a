/*
 * Extends SequencesKt without adding anything, sitting between it and SequenceToListKt.
 */
package sequences;

public class SequenceSupport extends SequencesKt {
}
