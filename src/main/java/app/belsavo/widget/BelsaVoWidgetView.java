/*
 * Draws the survey metrics widget as a period title above a container that holds a values view and
 * a rates view. showSkeleton and populateContent each inflate a new binding and then call
 * setupLayouts, which builds both child views and places them side by side or stacked. onBound and
 * populateContent read the data set from the shared widget state and pass the config, the value
 * data set and the formatters to both child views. Both stop early when there is no data set.
 */
package app.belsavo.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoConfig;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoData;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetCdl;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.reporting.widgets.belsavo.layouts.BelsaVoRateTile;
import com.brabelia.horizonapp.reporting.widgets.belsavo.layouts.BelsaVoValueTile;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.error.AppError;
import ui.belsavo.BelsaVoRatesView;
import ui.belsavo.BelsaVoValuesView;
import app.platform.DeviceType;
import app.platform.Orientation;
import net.brimeza.ServiceRegistry;
import app.bar.BarColors;
import util.DpUtils;
import app.ui.views.BelsaVoBinding;
import app.ui.views.WidgetHost;
import app.dashboard.widget.BaseWidgetComponent;

public final class BelsaVoWidgetView
        extends BaseWidgetComponent<BelsaVoWidgetCdl, BelsaVoWidgetState> {
    /**
     * setupLayouts replaces these on every run. onBound uses them as they are, so it must come
     * after showSkeleton or populateContent.
     */
    public BelsaVoValuesView layValuesContainer;
    public BelsaVoRatesView layRatesContainer;
    public BelsaVoBinding binding;

    public BelsaVoWidgetView(WidgetHost host) {
        super(host);
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout container) {
        binding = BelsaVoBinding.inflate(LayoutInflater.from(getItemContext()), container, true);
        binding.metricsPeriodLbl.setBackgroundResource(R.drawable.bg_skeleton2);
        BarColors.applyTextColor(R.color.ds_skeleton2, binding.metricsPeriodLbl);
        // A fixed 276 dp width lets the empty title show as a placeholder bar of set size.
        binding.metricsPeriodLbl.getLayoutParams().width = DpUtils.toIntDp(276);
        setupLayouts();
        ((BelsaVoValueTile) layValuesContainer.binding.completes).showSkeleton();
        ((BelsaVoValueTile) layValuesContainer.binding.invitations).showSkeleton();
        ((BelsaVoValueTile) layValuesContainer.binding.respondents).showSkeleton();
        ((BelsaVoValueTile) layValuesContainer.binding.started).showSkeleton();
        ((BelsaVoRateTile) layRatesContainer.binding.second).showSkeleton();
        ((BelsaVoRateTile) layRatesContainer.binding.third).showSkeleton();
        ((BelsaVoRateTile) layRatesContainer.binding.fourth).showSkeleton();
    }

    @Override
    public void onBound() {
        // A null payload, or a payload with no data set, leaves the current views unchanged.
        BelsaVoWidgetData widgetData = (BelsaVoWidgetData) widgetState.data;
        BelsaVoData dataSet = widgetData == null ? null : widgetData.getDataSet();
        if (dataSet == null) {
            return;
        }
        BelsaVoConfig config = widgetDefinition.getConfig();
        bindTitle(dataSet, config.getDateFormat());
        layValuesContainer.updateValues(config, dataSet.getValueDataSet(), dashboardState.formatters);
        layRatesContainer.updateRates(config, dataSet.getValueDataSet(), dashboardState.formatters);
    }

    @Override
    public void populateContent(FrameLayout container) {
        // The binding is inflated before the data check, so the empty layout stays in the
        // container even when there is no data set.
        binding = BelsaVoBinding.inflate(LayoutInflater.from(getItemContext()), container, true);
        BelsaVoWidgetData widgetData = (BelsaVoWidgetData) widgetState.data;
        BelsaVoData dataSet = widgetData == null ? null : widgetData.getDataSet();
        if (dataSet == null) {
            return;
        }
        BelsaVoConfig config = widgetDefinition.getConfig();
        bindTitle(dataSet, config.getDateFormat());
        // The child views must exist before updateValues and updateRates run, and setupLayouts
        // needs the binding inflated just above.
        setupLayouts();
        layValuesContainer.updateValues(config, dataSet.getValueDataSet(), dashboardState.formatters);
        layRatesContainer.updateRates(config, dataSet.getValueDataSet(), dashboardState.formatters);
    }

    public final void bindTitle(BelsaVoData dataSet, String dateFormat) {
        // For a label "Q" with an empty date, the title is "Q: -". periodLabel "Q:" has length 2
        // and the title has length 4, so the bold span covers indices 2 to 4, which is " -".
        String periodLabel = dataSet.getLabel() + ":";
        AppError.ErrorFactory errors = AppError.Companion;
        // When the widget error check reports registered, both dates become null and go to the
        // formatter as they are. Only an empty string date produces the dash.
        String startDate = DpUtils.getWidgetError(errors).isRegistered() ? null : dataSet.getStartDate();
        String endDate = DpUtils.getWidgetError(errors).isRegistered() ? null : dataSet.getEndDate();
        String period = "".equals(startDate) || "".equals(endDate)
                ? "-"
                : dashboardState.formatters.format(dateFormat, startDate)
                        + " - " + dashboardState.formatters.format(dateFormat, endDate);
        String title = periodLabel + ' ' + period;
        TextView periodLbl = binding.metricsPeriodLbl;
        // Everything after the label is shown in bold
        SpannableString text = new SpannableString(title);
        text.setSpan(new StyleSpan(Typeface.BOLD), periodLabel.length(), title.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        periodLbl.setText(text);
    }

    public final void setupLayouts() {
        layValuesContainer = new BelsaVoValuesView(getItemContext());
        layRatesContainer = new BelsaVoRatesView(getItemContext());
        // Both containers share one params object, so each gets weight 1 and, when the layout is
        // horizontal, the same 24 dp right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        WidgetSize size = widgetDefinition.getSize();
        ServiceRegistry services = ServiceRegistry.INSTANCE;
        // && binds tighter than ||, so MEDIUM counts only in portrait. On a tablet, a LARGE
        // widget, or a MEDIUM one in portrait, is horizontal. A MEDIUM tablet widget in landscape,
        // or any widget on a non-tablet device, is stacked.
        boolean shouldRenderHorizontally = services.getUiService().deviceType == DeviceType.TABLET
                && (size == WidgetSize.LARGE
                || size == WidgetSize.MEDIUM && services.getUiService().getOrientation() == Orientation.PORTRAIT);
        if (shouldRenderHorizontally) {
            binding.layMetricsContainer.setOrientation(LinearLayout.HORIZONTAL);
            params.rightMargin = DpUtils.toIntDp(24);
        } else {
            binding.layMetricsContainer.setOrientation(LinearLayout.VERTICAL);
        }
        binding.layMetricsContainer.setGravity(Gravity.CENTER);
        // Children are appended in the order values, 16 dp spacer, rates.
        binding.layMetricsContainer.addView(layValuesContainer, params);
        Context context = getItemContext();
        Space space = new Space(context);
        space.setLayoutParams(new ViewGroup.LayoutParams(DpUtils.toIntDp(16), DpUtils.toIntDp(16)));
        binding.layMetricsContainer.addView(space);
        binding.layMetricsContainer.addView(layRatesContainer, params);
    }
}
