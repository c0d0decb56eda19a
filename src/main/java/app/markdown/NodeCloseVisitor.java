package app.markdown;

import ki.s_2;
import ki.v_2;

import kotlin.jvm.internal.Intrinsics;

import xf.l_2;
import xf.o_2;

/**
 * Handles v_2 nodes by calling only c() on the visitor.
 */
public final class NodeCloseVisitor implements l_2.c_2 {

    public static final NodeCloseVisitor INSTANCE = new NodeCloseVisitor();
    @Override
    public final void a(l_2 visitor, s_2 node) {
        // The cast holds only because this instance is registered for v_2.class.
        v_2 visitedNode = (v_2) node;
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        Intrinsics.checkNotNullParameter(visitedNode, "$noName_1");
        ((o_2) visitor).c();
    }
}
