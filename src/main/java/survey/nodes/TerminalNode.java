/*
 * Survey node type that adds nothing to SurveyNode.
 */
package survey.nodes;

public final class TerminalNode extends SurveyNode {
}
