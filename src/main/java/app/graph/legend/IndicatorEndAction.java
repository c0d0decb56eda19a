/*
 * Defers the indicator's restyle to a Runnable: on run it clears the item's animation flag, turns
 * the item's colour string into an ARGB int and gives the view a fresh LegendStyle indicator
 * drawable in that colour. first and second are cast back to item and view on each run, so they
 * must be set in that order, as the constructor does.
 */
package app.graph.legend;

import android.graphics.Color;
import android.view.View;

import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/** Runs when the selected legend indicator has grown: redraws it stroked in its item's colour. */
public final class IndicatorEndAction implements Runnable {
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
                GraphLegendItem graphLegendItem = (GraphLegendItem) this.first;
                View view = (View) this.second;
                int viewType = HorizontalGraphLegend.LegendViewHolder.VIEW_TYPE;
                // Each check throws NullPointerException if the constructor received null.
                Intrinsics.checkNotNullParameter(graphLegendItem, "$item");
                Intrinsics.checkNotNullParameter(view, "$viewIndicator");
                // Animation is turned off before the indicator is redrawn.
                graphLegendItem.setNeedAnimation(false);
                String color = graphLegendItem.getColor();
                Intrinsics.checkNotNullParameter(color, "rgba");
                // The opaque black fallback (0xFF000000) is kept for an empty color or for any
                // string that fails to parse.
                int colorInt = -16777216;
                try {
                    // Emptiness is tested before trimming, so an all-space string trims to empty,
                    // parseColor throws on it, and the black fallback stays.
                    if ((color.length() == 0 ? 1 : 0) == 0) {
                        String trimmed = StringsKt.trim(color).toString();
                        // "#RRGGBBAA" is reordered to "#AARRGGBB" for Color.parseColor
                        if (trimmed.length() == 9) {
                            // For example "#11223344" becomes "#44112233". Seven-character
                            // "#RRGGBB" values pass through unchanged.
                            char alphaHigh = trimmed.charAt(7);
                            char alphaLow = trimmed.charAt(8);
                            String rgb = trimmed.substring(1, 7);
                            Intrinsics.checkNotNullExpressionValue(rgb, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                            trimmed = "#" + alphaHigh + alphaLow + rgb;
                        }
                        // Lengths other than 9 reach parseColor unchanged, and any exception it
                        // throws leaves the fallback.
                        colorInt = Color.parseColor(trimmed);
                    }
                } catch (Exception unused) {
                }
                // Runs after a failed parse too, so the indicator always gets a new drawable.
                view.setBackground(LegendStyle.createIndicatorDrawable(colorInt));
    }

    public IndicatorEndAction(GraphLegendItem item, View view) {
        this.first = item;
        this.second = view;
    }
}
