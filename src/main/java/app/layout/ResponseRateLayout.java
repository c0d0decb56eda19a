/*
 * A vertical, full-width LinearLayout for the response rate widget that keeps value tiles keyed by
 * string in insertion order. columnCount picks a column count from the device type and model size.
 * addColumns then fills a horizontal section with equally weighted column containers, each
 * preceded by a spacer, up to that count.
 */
package app.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetCdl;

import app.platform.DeviceType;
import app.ui.views.ValueTileBinding;

import net.brimeza.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.ViewListUtils;
import util.ChartUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResponseRateLayout extends LinearLayout {

    @NotNull
    public Map<String, ValueTileBinding> cells = new LinkedHashMap();

    /**
     * 110 dp, converted to pixels once when the class loads.
     */
    public static final int COLUMN_WIDTH = ViewListUtils.toIntDp(110);

    public final int columnCount(ResponseRateWidgetCdl model) {
        // Only tablets vary by size; phones and any other size fall through to 3.
        if (ServiceRegistry.instance.getUiService().deviceType == DeviceType.TABLET) {
            switch (model.getSize()) {
                case MEDIUM:
                    return 4;
                case LARGE:
                    return 6;
            }
        }

        return 3;
    }

    public ResponseRateLayout(@Nullable Context context) {
        super(context);

        // Width -1 matches the parent, height -2 wraps the content, and orientation 1 stacks
        // children vertically.
        this.setLayoutParams(new LayoutParams(-1, -2));
        this.setOrientation(1);
    }

    // Appends column containers to the section, each preceded by a spacer view
    public final void addColumns(int colCount, LinearLayout section) {
        // Works out how many spacer-and-column pairs are still missing for a layout of colCount
        // columns with colCount - 1 spacers between them. For example, colCount 3 with one child
        // already present gives (6 - 1 - 1) / 2 = 2 pairs, ending as column, spacer, column,
        // spacer, column. An empty section gives 5 / 2 = 2 pairs.
        int count = (colCount * 2 - 1 - section.getChildCount()) / 2;
        if (count > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                if (index != count) {
                    Context context = this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    View divider = new View(context);
                    divider.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_divider).getColor());

                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewListUtils.toIntDp(1), -1);
                    dividerParams.setMarginStart(ViewListUtils.toIntDp(8));
                    dividerParams.setMarginEnd(ViewListUtils.toIntDp(8));
                    divider.setLayoutParams(dividerParams);

                    // This later call replaces the divider colour set above, so the spacer renders
                    // transparent and only its 1 dp width plus 8 dp margins separate the columns.
                    divider.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor());

                    section.addView(divider);
                }

                LinearLayout column = new LinearLayout(this.getContext());
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(-1, -2);
                // Every column gets weight 1, so the columns share the section's width equally.
                columnParams.weight = 1.0F;
                column.setLayoutParams(columnParams);
                section.addView(column);
                if (next >= count) {
                    return;
                }

                index = next;
            }
        }

    }

}
