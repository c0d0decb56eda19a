/*
 * Handles soft line breaks by forcing a new line, rather than the usual space, so single newlines
 * in the markdown source show as line breaks.
 */
package app.markdown;

import org.commonmark.node.Node;
import org.commonmark.node.SoftLineBreak;

import kotlin.jvm.internal.Intrinsics;

import io.noties.markwon.MarkwonVisitor;

public final class NodeCloseVisitor implements MarkwonVisitor.NodeVisitor<Node> {

    public static final NodeCloseVisitor INSTANCE = new NodeCloseVisitor();
    @Override
    public final void visit(MarkwonVisitor visitor, Node node) {
        // This cast holds because MarkdownThemeConfig registers this visitor only for
        // SoftLineBreak.
        SoftLineBreak visitedNode = (SoftLineBreak) node;
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        Intrinsics.checkNotNullParameter(visitedNode, "$noName_1");
        visitor.forceNewLine();
    }
}
