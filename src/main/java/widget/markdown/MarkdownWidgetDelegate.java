/*
 * Widget state for a markdown widget. It passes its definition and formatter registry to the
 * DataWidgetState base class and responds to new data with nothing beyond a null check on the new
 * value.
 */
package widget.markdown;

import com.brabelia.horizonapp.generated.markdowns.MarkdownWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;
import formatter.FormatterRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class MarkdownWidgetDelegate extends DataWidgetState<MarkdownWidgetCdl, WidgetData> {
    @Override
    public void onDataChanged(WidgetData oldData, WidgetData data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public MarkdownWidgetDelegate(MarkdownWidgetCdl widgetDefinition, FormatterRegistry formatters) {
        super(widgetDefinition, formatters, new WidgetStateOptions(true, false, false, null, 14));
    }
}
