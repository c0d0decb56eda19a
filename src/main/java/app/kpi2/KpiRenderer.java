/*
 * Binds KPI configuration and data onto gauge arcs, headline tiles and multi-value tiles. Arc
 * updates combine computeArcPercents, which scales value and target into 0..1 with normalize, and
 * resolveGaugeColor, which picks the progress paint color. Headline tiles pair a formatted value
 * with a gap label from buildGapLabel. All text passes through the supplied FormatterRegistry, and
 * a missing data value falls back to the config's fixed value text. DEFAULT_COLOR is set once in
 * the static initializer and is the gauge color fallback.
 */
package app.kpi2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.kpis.ExceedingSign;
import com.brabelia.horizonapp.generated.kpis.KpiConfig;
import com.brabelia.horizonapp.generated.kpis.KpiData;
import com.brabelia.horizonapp.generated.kpis.KpiValueConfig;
import com.brabelia.horizonapp.generated.kpis.KpiValueData;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.tiles.KpiValueTile;
import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

import app.ui.views.ValueTileBinding;

import formatter.FormatterRegistry;

import util.ViewListUtils;
import util.ChartUtilsKt;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class KpiRenderer {
    public static final KpiRenderer INSTANCE = null;
    public static final int DEFAULT_COLOR;

    static {
        var rgba = "#38B0FF";
        int color = Color.BLACK;
        try {
            // Parsing is skipped for an empty string, and any parse exception is caught, so the
            // color stays black in either case.
            if (rgba.length() != 0) {
                var hex = StringsKt.trim(rgba).toString();
                // "#RRGGBBAA" is reordered to the "#AARRGGBB" form Color.parseColor expects
                if (hex.length() == 9) {
                    char alphaHigh = hex.charAt(7);
                    char alphaLow = hex.charAt(8);
                    String rgb = hex.substring(1, 7);
                    hex = "#" + alphaHigh + alphaLow + rgb;
                }
                // A seven-character "#RRGGBB" string like this one skips the reorder branch and is
                // parsed unchanged.
                color = Color.parseColor(hex);
            }
        } catch (Exception e) {
            // keep the fallback color
        }
        DEFAULT_COLOR = color;
    }

    /**
     * Sets progress, target and color together; a null progress becomes 0 so the arc draws empty,
     * while a null target is stored as null. invalidate comes last so the redraw sees all three
     * changes.
     */
    public static void updateArc(KpiConfig config, KpiData data, FormatterRegistry formatterRegistry, KpiArcView arcView) {
        Intrinsics.checkNotNullParameter(config, "kpiConfig");

        var percents = computeArcPercents(data);
        var color = resolveGaugeColor(formatterRegistry, (data == null) ? null : data.getTarget(), config, data);
        var gaugeProgress = percents.percent == null ? 0.0f : percents.percent.floatValue();
        var gaugeTarget = percents.targetPercent;
        var gauge = arcView;
         var progress = (gaugeProgress);
         gauge.progress = (progress);
         var value = gaugeTarget;
         gauge.value = (value);
        var progress2 = arcView;
         progress2.progressPaint.setColor(color);
         var color2 = arcView;
         color2.invalidate();
    }

    /**
     * Recolors the progress paint only, leaving progress and target as they were.
     */
    public static void updateArcColor(KpiConfig config, KpiData data, FormatterRegistry formatterRegistry, KpiArcView arcView) {
        Intrinsics.checkNotNullParameter(config, "kpiConfig");

        var color = resolveGaugeColor(formatterRegistry, (data == null) ? null : data.getTarget(), config, data);
        var progress = arcView;
         progress.progressPaint.setColor(color);
         var color2 = arcView;
         color2.invalidate();
    }

    /**
         * Binds the KPI label, value and gap to the tile.
         */
    public static void bindKpiTile(KpiConfig config, KpiData data, FormatterRegistry formatterRegistry, KpiTile tile, int colsHint) {
        // The data value wins; the config's value text is used only when data or its value is
        // null.
        Object displayValue = (data == null) ? null : data.getValue();
        if (displayValue == null) {
            displayValue = (Object) config.getValueText();
        }

        // With no data the gap gets two empty strings, which hides both gap views further down.
        var gap = (data == null) ? new KpiGapLabel("", "") : buildGapLabel(config, data, formatterRegistry);
        var formattedValue = formatterRegistry.format(config.getFormat(), displayValue);
        var selection = config.getLabel();
        var value = formattedValue;
        var gap2 = gap;

        Intrinsics.checkNotNullParameter(selection, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(gap2.title, "gapTitle");
        Intrinsics.checkNotNullParameter(gap2.value, "gapValue");

        var selection2 = (TextView) (tile.binding.titleLabel);
        selection2.setText(selection);
        LayoutParams titleParams = selection2.getLayoutParams();
         titleParams.width  = LayoutParams.MATCH_PARENT;
        ((TextView)(tile.binding.valueLabel)).setText(value.length() > 0 ? value : "-");

        // Each label is widened to MATCH_PARENT by editing its existing layout params object in
        // place.
        LayoutParams valueParams = ((TextView) (tile.binding.valueLabel)).getLayoutParams();
         valueParams.width  = LayoutParams.MATCH_PARENT;
        var valueView = (TextView) (tile.binding.valueLabel);
        // A colsHint above 2, e.g. 3, applies the H2 regular style; 2 or fewer applies H1.
        var appearance = (colsHint > 2) ? R.style.DS_Typo_H2_Regular : R.style.DS_Typo_H1;
        valueView.setTextAppearance(appearance);

        // The gap row appears when either part has text; otherwise both views become GONE so they
        // take no space.
        if (gap2.title.length() != 0 || gap2.value.length() != 0) {
            ((TextView) (tile.binding.gapLabel)).setVisibility(View.VISIBLE);
            ((TextView)(tile.binding.gapLabel)).setText(gap2.title);

            LayoutParams gapTitleParams = ((TextView) (tile.binding.gapLabel)).getLayoutParams();
             gapTitleParams.width  = LayoutParams.MATCH_PARENT;
            ((TextView)(tile.binding.gapValueLabel)).setVisibility(View.VISIBLE);
            ((TextView)(tile.binding.gapValueLabel)).setText(gap2.value);
            LayoutParams gapValueParams = ((TextView) (tile.binding.gapValueLabel)).getLayoutParams();
             gapValueParams.width  = LayoutParams.MATCH_PARENT;

        } else {
            ((TextView) (tile.binding.gapLabel)).setVisibility(View.GONE);
            ((TextView)(tile.binding.gapValueLabel)).setVisibility(View.GONE);

        }

    }

    /**
     * Rebuilds the tile from scratch; removing all children first keeps repeated binds from
     * stacking rows.
     */
    public static void bindValueTiles(KpiConfig config, KpiData data, FormatterRegistry formatterRegistry, KpiValueTile tile, boolean isHorizontal) {
        List dataSet;
        LinearLayout.LayoutParams params;

        var configs = config.getValueConfigs();
        var afterDataSet = (data == null) ? null : data.getValueDataSet();
        dataSet = afterDataSet;
        if (dataSet == null) {
            dataSet = EmptyList.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(configs, "configs");

        tile.removeAllViews();
        // LinearLayout orientation 1 is VERTICAL and 0 is HORIZONTAL.
        tile.setOrientation((!isHorizontal) ? 1 : 0);

        var layout = (LinearLayout) tile;
        var tileContext = (Context) layout.getContext();

        var index = 0;
        for (var element : configs) {
            var itemIndex = index + 1;

            KpiValueConfig cfg = element;
            // Data is matched to configs by position; getOrNull yields null past the end, so 3
            // configs with 2 data items leave the third row showing its config value text.
            var value = (KpiValueData) CollectionsKt.getOrNull(dataSet, index);
            var itemBinding = ValueTileBinding.inflate(LayoutInflater.from(tileContext));

            itemBinding.titleLabel.setText(cfg.getLabel());

            Object displayValue = (value == null) ? null : value.getValue();
            if (displayValue == null) {
                displayValue= (Object) cfg.getValueText();
            }

            var formattedValue = formatterRegistry.format(cfg.getFormat(), displayValue);
            var textView = itemBinding.valueLabel;
            // An empty formatted string is shown as a dash so the value is never blank.
            textView.setText((formattedValue.length() > 0) ? formattedValue : "-");
            // In a horizontal tile each item gets weight 1, so items split the width equally;
            // vertical items keep their wrapped height.
            if (isHorizontal) {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;

            } else {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            tile.addView(itemBinding.rootView, params);

            // Add divider/margin between items, not after the last one
            if (index < ViewListUtils.lastIndex(configs)) {
                // Separators go only between items: 3 configs give separators after items 0 and 1
                // but not after item 2.
                var context = tileContext;
                View separator;
                if (isHorizontal) {
                    var anime = new View(context);
                    anime.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_divider).getColor());
                    var dividerParams = new LinearLayout.LayoutParams(ViewListUtils.toIntDp(1), LayoutParams.MATCH_PARENT);
                     dividerParams.setMarginStart(ViewListUtils.toIntDp(8));
                    var marginParams = dividerParams;
                     marginParams.setMarginEnd(ViewListUtils.toIntDp(8));
                    var finalParams = marginParams;
                    anime.setLayoutParams(finalParams);
                    separator = anime;
                } else {
                    separator = createSpacer(context);
                }

                tile.addView(separator);
            }
            index = itemIndex;
        }
    }

    /**
     * A missing target together with the default formatter name returns DEFAULT_COLOR without
     * consulting the registry. Otherwise the registry chooses from the format, value, target and
     * gauge minimum (0 when data is null), with DEFAULT_COLOR as its fallback.
     */
    public static int resolveGaugeColor(FormatterRegistry formatterRegistry, Float target, KpiConfig config, KpiData data) {
        if (target == null && Intrinsics.areEqual(config.getGaugeColorFormat(), "kpiColorDefaultFormatter")) {
            return DEFAULT_COLOR;
        }

        var valueColorFormat = config.getGaugeColorFormat();
        var value2 = (data == null) ? null : data.getValue();
        var gaugeMin = (data == null) ? 0.0f : data.getMin();
        return formatterRegistry.colorFor(valueColorFormat, value2, target, gaugeMin, DEFAULT_COLOR, true);
    }

    /**
     * The Space is 16 dp in both directions, so it separates items in either orientation.
     */
    public static View createSpacer(Context ctx) {

        var context = ctx;
        var packed = new Space(context);
        packed.setLayoutParams(new LayoutParams(ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(16)));
        return packed;
    }

    /**
     * Null data gives both fractions null; otherwise value and target are scaled independently,
     * each staying null when absent. Example: min 0, max 200, value 50 and target 250 give 0.25
     * and 1.0, the target being clamped.
     */
    public static KpiArcPercent computeArcPercents(KpiData data) {
        if (data == null) {
            return new KpiArcPercent(null, null);
        }

        var min = data.getMin();
        var max = data.getMax();
        Float gaugeProgress =  (data.getValue() != null) ?  Float.valueOf(normalize(((Number)(data.getValue())).floatValue(),min,max)) : null;
        Float gaugeTarget =  (data.getTarget() != null) ?  Float.valueOf(normalize(((Number)(data.getTarget())).floatValue(),min,max)) : null;

        return new KpiArcPercent(gaugeProgress, gaugeTarget);
    }

    private static KpiGapLabel buildGapLabel(KpiConfig config, KpiData data, FormatterRegistry formatterRegistry) {
        var afterEmptyValue1 = "";
        var afterEmptyValue2 = "";
        var value = data.getValue();
        var target = data.getTarget();
        // The difference is formatted before the null check; when only one side is present that
        // result is discarded because the next check returns empty strings.
        var diff = (value != null && target != null) ? Float.valueOf(value.floatValue() - target.floatValue()) : value;

        var diffFormatted = formatterRegistry.format(config.getTargetFormat(), diff);
        if (value == null || target == null) {
            return new KpiGapLabel(afterEmptyValue1, afterEmptyValue2);
        }

        // Example: value 100 and target 100 give the at-target label with the formatted zero
        // difference.
        if (value.floatValue() == target.floatValue()) {
            afterEmptyValue1 =  (config.getAtTargetLabel());
            afterEmptyValue2 =  diffFormatted;
            return new KpiGapLabel(afterEmptyValue1, afterEmptyValue2);
        }

        // Below target the difference is negative, e.g. value 80 and target 100 format -20.
        if (value < target) {
            afterEmptyValue1 =  (config.getBelowTargetLabel());
            afterEmptyValue2 =  diffFormatted;
            return new KpiGapLabel(afterEmptyValue1, afterEmptyValue2);
        }

        if (value > target) {
            afterEmptyValue1 =  (config.getAboveTargetLabel());
            var sign = "";
            // Only a NEGATIVE exceeding sign adds a minus prefix; e.g. value 120 and target 100
            // then give "-" followed by the formatted 20, while any other sign leaves the
            // formatted 20 as is.
            switch (config.getExceedingSign()) {
                case NEGATIVE:
                    sign = "-";
                    break;
                default:
                    break;
            }
            afterEmptyValue2 =  Intrinsics.stringPlus(sign, diffFormatted);
            return new KpiGapLabel(afterEmptyValue1, afterEmptyValue2);
        }

        // Reached only when none of the comparisons hold, as with a NaN value or target, leaving
        // both strings empty.
        return new KpiGapLabel(afterEmptyValue1, afterEmptyValue2);
    }

    /**
     * Maps value linearly between min and max and clamps to 0..1. When max equals min the division
     * gives an infinity, clamped to 0 or 1, or NaN when value also equals min, which passes both
     * clamps unchanged.
     */
    public static float normalize(float value, float min, float max) {
        var normalized = (value - min) / (max - min);
        return (normalized > 1.0f) ? 1.0f : ((normalized < 0.0f) ? 0.0f : normalized);
    }
}
