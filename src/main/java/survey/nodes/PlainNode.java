/*
 * Question definition that adds no fields or behavior of its own.
 */
package survey.nodes;

public final class PlainNode extends QuestionDefinition {
}
