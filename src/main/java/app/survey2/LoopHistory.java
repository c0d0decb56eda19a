/*
 * Two parallel public stacks that must stay the same depth, so the entries at one position in each
 * belong to the same scope.
 */
package app.survey2;

import java.util.List;
import java.util.Stack;

/**
 * The loop scopes a script variable pushes while it is read: the loop ids of its declarator and
 * the qualifier values given for them, pushed and popped together (SurveyVariable.pushScope and
 * popScope).
 */
public final class LoopHistory {
    public final Stack<List<String>> idStack = new Stack<>();
    public final Stack<List<String>> qualifierStack = new Stack<>();
}
