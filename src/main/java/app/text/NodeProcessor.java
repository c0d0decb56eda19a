/*
 * Renders an Expression node as a block: the walker is cast to VisitorState, its scanner must be
 * non-null, and the children are rendered between prepareBlock and blockEnd.
 */
package app.text;

import java.util.Objects;

import app.node.Expression;
import app.visitor.Scanner2;
import io.noties.markwon.MarkwonVisitor;
import app.visitor.VisitorState;

public class NodeProcessor implements MarkwonVisitor.NodeVisitor<Expression> {
    @Override
    public void visit(MarkwonVisitor walker, Expression lang) {
        VisitorState vstate = (VisitorState) walker;
        Objects.requireNonNull((Scanner2) vstate.scanner);
        vstate.prepareBlock();
        VisitorState state = (VisitorState) walker;
        // Read before visiting the children, so the spans set next start at this offset and cover
        // the text the children append.
        int length = state.length();
        state.visitChildren(lang);
        state.setSpansForNode(lang, length);
        state.blockEnd(lang);
    }
}
