/*
 * Android view that inflates a layout with four value tiles (completes, invitations, respondents
 * and started) and a separator, and binds them when it is constructed. updateValues takes each
 * VALUE entry and formats it with the config's number format. It then sends the metric's raw name,
 * the formatted text and a fixed icon to the tile for that name.
 */
package ui.belsavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.belsavo.SurveyMetricType;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoConfig;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoValueData;
import com.brabelia.horizonapp.reporting.widgets.belsavo.layouts.BelsaVoValueTile;

import app.error.AppError;

import util.DpUtils;
import androidx.viewbinding.ViewBindings;

import formatter.FormatterRegistry;


import app.ui.views.WidgetHost;

import java.util.List;

/**
 * Shows a group of value metrics
 */
public final class BelsaVoValuesView extends ConstraintLayout {
    /**
     * updateValues reads the four tiles by name and never touches the separator.
     */
    public final WidgetHost binding;

    public BelsaVoValuesView(Context context) {
        super(context);

        LayoutInflater.from(context)
            .inflate(R.layout.ui_survey_metrics_values_layout, this);

        // bind the layout views, failing on the first missing one
        int id = R.id.completesMetric;
        BelsaVoValueTile completes = (BelsaVoValueTile) ViewBindings.findChildViewById(this, R.id.completesMetric);
        if (completes != null) {
            // id is advanced before each lookup, so the exception names the view that was missing.
            // The separator is only checked to be present.
            id = R.id.invitationsMetric;
            BelsaVoValueTile invitations = (BelsaVoValueTile) ViewBindings.findChildViewById(this, R.id.invitationsMetric);
            if (invitations != null) {
                id = R.id.laySeparator;
                View separator = ViewBindings.findChildViewById(this, R.id.laySeparator);
                if (separator != null) {
                    id = R.id.respondents_metric;
                    BelsaVoValueTile respondents = (BelsaVoValueTile) ViewBindings.findChildViewById(this, R.id.respondents_metric);
                    if (respondents != null) {
                        id = R.id.startedMetric;
                        BelsaVoValueTile started = (BelsaVoValueTile) ViewBindings.findChildViewById(this, R.id.startedMetric);
                        if (started != null) {
                            // binding is final, so this is its single assignment; every other path
                            // ends in the throw below.
                            binding = new WidgetHost(this, completes, invitations, separator, respondents, started);
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateValues(
        BelsaVoConfig config,
        List<? extends BelsaVoValueData> dataSet,
        FormatterRegistry formatterStore
    ) {
        for (BelsaVoValueData v : dataSet) {
            // Only VALUE metrics are drawn here; RATE entries are skipped.
            if (v.getType() != SurveyMetricType.VALUE) continue;

            // values are left out when they are to be hidden
            Float value = DpUtils.getWidgetError(AppError.Companion).isRegistered() ? (Float) null : v.getValue();
            // Unlike rates, values get no progress fraction and no color. A null value, whether
            // hidden or absent, still goes to the formatter.
            String formattedValue = formatterStore.format(config.getNumberFormat(), value);
            BelsaVoValueTile tile;
            String metricName;
            int iconRes;

            // Each case pairs a tile with its own drawable. Names outside these four are skipped
            // and leave the tiles as they were.
            switch (v.getName()) {
                case COMPLETES:
                    tile = (BelsaVoValueTile) binding.completes;
                    metricName = v.getName().getRaw();
                    iconRes = R.drawable.ic_flag_black_24dp;
                    break;
                case STARTED:
                    tile = (BelsaVoValueTile) binding.started;
                    metricName = v.getName().getRaw();
                    iconRes = R.drawable.ic_record_voice_over_black_24dp;
                    break;
                case INVITATIONS:
                    tile = (BelsaVoValueTile) binding.invitations;
                    metricName = v.getName().getRaw();
                    iconRes = R.drawable.ic_email_black_24dp;
                    break;
                case RESPONDENTS:
                    tile = (BelsaVoValueTile) binding.respondents;
                    metricName = v.getName().getRaw();
                    iconRes = R.drawable.ic_group_black_24dp;
                    break;
                default:
                    continue;
            }

            // The cases differ only in tile and icon; metricName always comes from getRaw().
            tile.setMetric(metricName, formattedValue, iconRes);
        }
    }
}
