/*
 * A vertical LinearLayout that fills its parent in both directions and carries a list of response
 * rate bar rows, plus an optional graph service for code that builds them. setRows stores the
 * given list itself, so later changes to that list show up here.
 */
package app.layout;

import android.content.Context;
import android.widget.LinearLayout;

import app.graph.view.GraphService;
import app.ui.response.ResponseRateBarRow;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WidgetRowsLayout extends LinearLayout {

    @Nullable
    public GraphService service;

    @NotNull
    public List<ResponseRateBarRow> rows = new ArrayList();

    public WidgetRowsLayout(Context context) {
        super(context);
        this.setLayoutParams(new LayoutParams(-1, -1));
        this.setOrientation(1);
    }

    @NotNull
    public final List<ResponseRateBarRow> getRows() {
        return this.rows;
    }

    public final void setRows(@NotNull List<ResponseRateBarRow> rows) {
        // Rejects null, so the rows list is never null.
        Intrinsics.checkNotNullParameter(rows, "<set-?>");
        this.rows = rows;
    }

}
