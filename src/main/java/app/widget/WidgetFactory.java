/*
 * Maps a widget description to its state object by switching on the description's type, casting
 * the description to the matching subtype and passing it, with the formatter registry, to that
 * state's constructor. create is static, so no instance is needed. A type without a case yields
 * null, so callers must handle a null result.
 */
package app.widget;

import app.dashboard.widget.BaseWidgetState;

import app.widget.chart.ChartWidgetController;

import app.comments.CommentsWidgetModel;
import app.ralvoria.RalvoRiaResponseWidget2;
import app.datagrid.DataGridWidgetPresenter;
import app.headlines.HeadlineWidget;
import app.reporting.keydrivers.KeyDriversWidgetController;
import app.responserate.ResponseRateWidget;
import app.scatterchart.widget.ScatterChartWidgetState;
import app.sheets.chart.QuotasWidgetViewModel;
import app.belsavo.widget.BelsaVoWidgetState;
import app.widgets.tabledialog.TableWidgetDataHandler;
import formatter.FormatterRegistry;
import kpi.widget.KpiWidgetModel;
import ui.dropoff.DropOffViewModel;
import widget.markdown.MarkdownWidgetDelegate;

import com.brabelia.horizonapp.generated.charts.ChartWidgetCdl;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetCdl;
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetCdl;
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetCdl;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversWidgetCdl;
import com.brabelia.horizonapp.generated.kpis.KpiWidgetCdl;
import com.brabelia.horizonapp.generated.markdowns.MarkdownWidgetCdl;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetCdl;
import com.brabelia.horizonapp.generated.responserate.ResponseRateWidgetCdl;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetCdl;
import com.brabelia.horizonapp.generated.belsavo.BelsaVoWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WidgetFactory {

    public WidgetFactory() {
    }

    public static BaseWidgetState create(@NotNull WidgetCdl cdl, @NotNull FormatterRegistry formatterStore) {
        // Both arguments are checked before the switch, so a null input throws here rather than
        // inside a constructor.
        Intrinsics.checkNotNullParameter(cdl, "cdl");
        Intrinsics.checkNotNullParameter(formatterStore, "formatterStore");

        // Switching on an enum throws NullPointerException if getType returns null. Each cast
        // relies on the type agreeing with the concrete class, and a mismatch throws
        // ClassCastException.
        BaseWidgetState model =
                switch (cdl.getType()) {
                    case MARKDOWN ->
                            new MarkdownWidgetDelegate((MarkdownWidgetCdl) cdl, formatterStore);

                    case CHART ->
                            new ChartWidgetController((ChartWidgetCdl) cdl, formatterStore);

                    case TABLE -> new TableWidgetDataHandler((TableWidgetCdl) cdl, formatterStore);

                    case KEY_DRIVERS ->
                            new KeyDriversWidgetController((KeyDriversWidgetCdl) cdl, formatterStore);

                    case KPI -> new KpiWidgetModel((KpiWidgetCdl) cdl, formatterStore);

                    case HEADLINE -> new HeadlineWidget((HeadlineWidgetCdl) cdl, formatterStore);

                    case RESPONSE_RATE ->
                            new ResponseRateWidget((ResponseRateWidgetCdl) cdl, formatterStore);

                    // The class name RalvoRiaResponseWidget2 is used as it stands.
                    case CONTACT_SURVEY_RESPONSE ->
                            new RalvoRiaResponseWidget2((RalvoRiaResponseWidgetCdl) cdl, formatterStore);

                    // Each case below follows the same pattern: cast to the matching description
                    // subtype, then construct with the shared formatter registry.
                    case QUOTAS ->
                            new QuotasWidgetViewModel((QuotasWidgetCdl) cdl, formatterStore);

                    case DATA_GRID ->
                            new DataGridWidgetPresenter((DataGridWidgetCdl) cdl, formatterStore);

                    case COMMENTS ->
                            new CommentsWidgetModel((CommentsWidgetCdl) cdl, formatterStore);

                    // The survey metrics type is served by BelsaVoWidgetState.
                    case SURVEY_METRICS ->
                            new BelsaVoWidgetState((BelsaVoWidgetCdl) cdl, formatterStore);

                    case DROP_OFF ->
                            new DropOffViewModel((DropOffWidgetCdl) cdl, formatterStore);

                    case SCATTER_CHART ->
                            new ScatterChartWidgetState((ScatterChartWidgetCdl) cdl, formatterStore);

                    // Any enum constant not listed above yields null instead of throwing.
                    default -> null;
                };
        // May be null, as the default case shows.
        return model;
    }
}
