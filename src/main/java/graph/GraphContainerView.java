/*
 * Linear layout that reports each size change to the graph service, which must be assigned before
 * the first layout pass or the size change throws the uninitialized-property exception.
 */
package graph;

import android.content.Context;
import android.widget.LinearLayout;

import app.graph.view.GraphService;

import kotlin.jvm.internal.Intrinsics;

public final class GraphContainerView extends LinearLayout {

    public GraphService service;

    public GraphContainerView(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GraphService service = this.service;
        if (service != null) {
            service.updateContainerSize(w, h);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
    }
}
