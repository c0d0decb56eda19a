/*
 * Android view that inflates a layout of three rate tiles (completion, incidence and response) and
 * binds them when it is constructed. updateRates reads each RATE entry and formats its value as a
 * percent. It scales the value to a progress fraction and hands it, with one chart color, to the
 * tile for that metric name. fromHexString turns the configured color string into an int.
 */
package ui.belsavo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.belsavo.SurveyMetricType;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoConfig;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoValueData;
import com.brabelia.horizonapp.reporting.widgets.belsavo.layouts.BelsaVoRateTile;

import app.error.AppError;

import util.DpUtils;
import androidx.viewbinding.ViewBindings;

import formatter.FormatterRegistry;

import kotlin.text.StringsKt;


import app.views.ViewHolder;

import java.util.List;

/**
 * Shows a group of rate metrics for
 * a survey
 */
public final class BelsaVoRatesView extends LinearLayout {
    /**
     * updateRates reads the completion tile from second, incidence from third and response from
     * fourth.
     */
    public final ViewHolder binding;

    /**
     * Used when the config's chart color string is empty. It is computed once, when the class
     * loads.
     */
    public static final int defaultColor = fromHexString("#007DB8");

    public BelsaVoRatesView(Context context) {
        super(context);

        LayoutInflater.from(context)
            .inflate(R.layout.ui_survey_metrics_rates_layout, this);

        // bind the layout views, failing on the first missing one
        int id = R.id.completionRateMetric;
        BelsaVoRateTile completionRate = (BelsaVoRateTile) ViewBindings.findChildViewById(this, R.id.completionRateMetric);
        if (completionRate != null) {
            // id is advanced before each lookup, so the exception below names the view that was
            // not found.
            id = R.id.incidenceRateMetric;
            BelsaVoRateTile incidenceRate = (BelsaVoRateTile) ViewBindings.findChildViewById(this, R.id.incidenceRateMetric);
            if (incidenceRate != null) {
                id = R.id.responseRateMetric;
                BelsaVoRateTile responseRate = (BelsaVoRateTile) ViewBindings.findChildViewById(this, R.id.responseRateMetric);
                if (responseRate != null) {
                    // binding is final, so this return is the only path that assigns it; every
                    // other path ends in the throw.
                    binding = new ViewHolder(this, completionRate, incidenceRate, responseRate);
                    return;
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateRates(
        BelsaVoConfig config,
        List<? extends BelsaVoValueData> dataSet,
        FormatterRegistry formatterStore
    ) {
        // An empty string falls back to defaultColor, while a non-empty string that cannot be
        // parsed becomes black in fromHexString.
        int chartColor = config.getChartColor().length() > 0
            ? fromHexString(config.getChartColor())
            : defaultColor;

        for (BelsaVoValueData v : dataSet) {
            // Only RATE metrics are drawn here.
            if (v.getType() != SurveyMetricType.RATE) continue;

            // values are left out when they are to be hidden
            Float value = DpUtils.getWidgetError(AppError.Companion).isRegistered() ? (Float) null : v.getValue();
            String formattedValue = formatterStore.format(config.getPercentFormat(), value);
            // Rates are read as percentages: 75 gives 0.75 and a null value gives 0. Nothing
            // clamps the result, so 120 gives 1.2.
            float progressValue = (value != null ? value : 0) / 100f;
            BelsaVoRateTile metricsRateTile;

            // Metric names other than these three are skipped by continue and leave every tile
            // unchanged.
            switch (v.getName()) {
                case COMPLETION_RATE:
                    metricsRateTile = (BelsaVoRateTile) binding.second;
                    break;
                case RESPONSE_RATE:
                    metricsRateTile = (BelsaVoRateTile) binding.fourth;
                    break;
                case INCIDENCE_RATE:
                    metricsRateTile = (BelsaVoRateTile) binding.third;
                    break;
                default:
                    continue;
            }

            // The raw metric name is used as the tile's label.
            metricsRateTile.setMetric(
                v.getName().getRaw(),
                formattedValue,
                progressValue,
                chartColor
            );
        }
    }

    /**
     * Parses a #RRGGBB or #RRGGBBAA color, black if it is empty or invalid
     */
    private static int fromHexString(String rgba) {
        // Black is returned for an empty string and for any input that parseColor rejects, because
        // the catch swallows the exception.
        int color = Color.BLACK;
        try {
            if (rgba.length() != 0) {
                // Surrounding whitespace is dropped before the length check.
                String hex = StringsKt.trim(rgba).toString();
                // Nine characters means # plus RRGGBBAA. parseColor reads alpha first, so
                // "#11223344" becomes "#44112233".
                if (hex.length() == 9) {
                    // move the alpha from the end to the front
                    hex = "#" + hex.charAt(7) + hex.charAt(8) + hex.substring(1, 7);
                }
                // Other lengths, such as #RRGGBB, are passed to parseColor unchanged.
                color = Color.parseColor(hex);
            }
        } catch (Exception e) {
            // keep the fallback color
        }
        return color;
    }
}
