/*
 * Bundles what a dashboard widget's views need, with kind fixed at 18. The Android context goes in
 * first, the widget state in second and the formatter registry in third. Only the state has a
 * typed getter; the other slots are read by casting.
 */
package app.ui.fragments;

import android.content.Context;

import app.dashboard.widget.BaseWidgetState;
import formatter.FormatterRegistry;
import kotlin.jvm.internal.Intrinsics;

/**
 * The widget context holder that R8 had merged into MultiStateHolder as kind 18, moved out so that
 * MultiStateHolder's bindings build without the widget classes it holds.
 */
public class MultiStateWidgetParts {
    public int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * widgetContext is not checked for null; the other two arguments are.
     */
    public MultiStateWidgetParts(Context widgetContext, BaseWidgetState baseWidgetState, FormatterRegistry formatterRegistry) {
        this.kind = 18;
        // A null state or registry throws at once, naming the parameter, before any slot is
        // written.
        Intrinsics.checkNotNullParameter(baseWidgetState, "widgetState");
        Intrinsics.checkNotNullParameter(formatterRegistry, "formatterStore");
        this.first = widgetContext;
        this.second = baseWidgetState;
        this.third = formatterRegistry;
    }

    /** The widget state the views are built for. */
    public BaseWidgetState getValue() {
        return (BaseWidgetState) second;
    }
}
