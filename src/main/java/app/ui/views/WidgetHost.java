/*
 * One class with several roles, chosen by constructor: five constructors each fill the view fields
 * of one layout, one fills the dashboard widget host fields, and one fills the quota formats,
 * leaving every other field null. The quota part also keeps per-table expand states and per-row
 * highlight maps, and quotaTable and rowData read tables and rows out of dataSet by index,
 * returning null instead of throwing. Callers must know which constructor made an instance before
 * reading its fields.
 */
package app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.DashboardWidgetManager;
import dashboard.DashboardMainFragment;
import formatter.FormatterRegistry;

import com.brabelia.horizonapp.generated.quotas.QuotasData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableRowData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Views of the layouts that share this holder, one constructor each: the inbox entry row, the
 * widget header, the KPI tile, the drop off question row and the survey metric
 * values. Only the fields of the layout it was made for are set; the others stay null.
 */
public final class WidgetHost {
  // the layout's root (inbox entry, widget header) or the custom view it was merged into
  public View root;

  // drawer_inbox_entry
  public View dotView;
  public TextView lblContent;
  public TextView lblReceived;

  // widget_header
  public ConstraintLayout btnMenu;
  public ConstraintLayout layActionItemContainer;
  public TextView lblWidgetTitle;
  public LottieAnimationView lotMenu;

  // ui_kpi_tile
  public TextView gapLabel;
  public TextView gapValueLabel;
  public TextView titleLabel;
  public TextView valueLabel;

  // ui_drop_off_question (barView is the BarMetricView)
  public View barView;
  public LinearLayout layContainer;
  public TextView lblCount;
  public TextView lblPercent;
  public TextView lblQuestionInfo;

  // ui_survey_metrics_values_layout (the four metric tiles)
  public View completes;
  public View invitations;
  public View laySeparator;
  public View respondents;
  public View started;

  /** drawer_inbox_entry; kind tells this row shape from the others and is always 1. */
  public WidgetHost(@NonNull ConstraintLayout root, @NonNull View dotView,
      @NonNull TextView lblContent, @NonNull TextView lblReceived, int kind) {
    // Only the four inbox entry fields get values; every other field of the class stays null.
    this.root = root;
    this.dotView = dotView;
    this.lblContent = lblContent;
    this.lblReceived = lblReceived;
  }

  /** widget_header: the root is also the layout's last argument. */
  public WidgetHost(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnMenu,
      @NonNull ConstraintLayout layActionItemContainer, @NonNull TextView lblWidgetTitle,
      @NonNull LottieAnimationView lotMenu, @NonNull ConstraintLayout layout) {
    // Fills only the header group and root; KPI, drop off, metric, host and quota fields stay
    // null.
    this.root = root;
    this.btnMenu = btnMenu;
    this.layActionItemContainer = layActionItemContainer;
    this.lblWidgetTitle = lblWidgetTitle;
    this.lotMenu = lotMenu;
  }

  /** ui_kpi_tile */
  public WidgetHost(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull TextView gapLabel, @NonNull TextView gapValueLabel, @NonNull TextView titleLabel,
      @NonNull TextView valueLabel) {
    // root gets the first argument; the four labels are the only other fields set.
    this.root = root;
    this.gapLabel = gapLabel;
    this.gapValueLabel = gapValueLabel;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  /** ui_drop_off_question */
  public WidgetHost(@NonNull LinearLayout root, @NonNull ConstraintLayout barView,
      @NonNull LinearLayout layContainer, @NonNull TextView lblCount,
      @NonNull TextView lblPercent, @NonNull TextView lblQuestionInfo) {
    // barView keeps only its View type, so using it as a ConstraintLayout needs a cast.
    this.root = root;
    this.barView = barView;
    this.layContainer = layContainer;
    this.lblCount = lblCount;
    this.lblPercent = lblPercent;
    this.lblQuestionInfo = lblQuestionInfo;
  }

  /** ui_survey_metrics_values_layout */
  public WidgetHost(@NonNull View root, @NonNull ConstraintLayout completes,
      @NonNull ConstraintLayout invitations, @NonNull View laySeparator,
      @NonNull ConstraintLayout respondents, @NonNull ConstraintLayout started) {
    // The four tiles arrive as ConstraintLayouts but are kept as View; laySeparator sits between
    // them in the argument list, so position, not type, tells the tiles apart.
    this.root = root;
    this.completes = completes;
    this.invitations = invitations;
    this.laySeparator = laySeparator;
    this.respondents = respondents;
    this.started = started;
  }

  // the dashboard page's host for one widget view: what the view holder reads when it is built
  public Context context;
  public DashboardMainFragment mainFragment;
  public DashboardCdl dashboard;
  public PageCdl page;
  public DashboardWidgetManager manager;
  public BaseWidgetState widgetState;
  public FormatterRegistry formatterStore;

  /** The host of one widget on a dashboard page; the formatters are the dashboard's. */
  public WidgetHost(@NonNull Context context, DashboardMainFragment mainFragment,
      @NonNull DashboardCdl dashboard, @NonNull PageCdl page,
      @NonNull DashboardWidgetManager manager, @NonNull BaseWidgetState widgetState) {
    // Only this constructor sets the host fields; an instance built by any other constructor has
    // context, manager and the rest null, and getWidget returns null for it.
    this.context = context;
    this.mainFragment = mainFragment;
    this.dashboard = dashboard;
    this.page = page;
    this.manager = manager;
    this.widgetState = widgetState;
    // manager is dereferenced here, so a null manager throws NullPointerException; formatterStore
    // keeps the registry manager.formatters held at this moment and does not follow later changes
    // to that field.
    this.formatterStore = manager.formatters;
  }

  /** The widget this host was made for. */
  public BaseWidgetState getWidget() {
    // Returns the stored state as is, with no lookup through manager.
    return widgetState;
  }

  // The quota tables' service, which R8 merged into this class: the quotas widget's formats and
  // data, and the expand state of each table and highlight state of each row that the table views
  // read by index.
  public String valueFormat;
  public String colorFormat;
  /**
   * A different field from formatterStore: the quota constructor sets this one, the host
   * constructor the other.
   */
  public FormatterRegistry formatters;
  /**
   * No constructor sets it, so it stays null until assigned, and both lookups return null until
   * then.
   */
  public QuotasData dataSet;
  /**
   * Keyed by table index; LinkedHashMap keeps keys in insertion order, and get returns null for a
   * table with no stored state.
   */
  public final Map<Integer, Boolean> expandedStates = new LinkedHashMap<>();
  /**
   * Outer key is the table index, inner key the row index within that table; no inner map is
   * created here.
   */
  public final Map<Integer, Map<Integer, Boolean>> highlights = new LinkedHashMap<>();

  /**
   * Sets only the two formats and formatters; dataSet, the view fields and the host fields stay
   * null.
   */
  public WidgetHost(String valueFormat, String colorFormat, FormatterRegistry formatters) {
    this.valueFormat = valueFormat;
    this.colorFormat = colorFormat;
    this.formatters = formatters;
  }

  /** The table at tableIndex of the data set, or null without data or past its end. */
  public QuotasTableData quotaTable(int tableIndex) {
    // getOrNull returns null for an index outside 0 to lastIndex: with 3 tables, index 3 or -1
    // gives null rather than an exception.
    return dataSet == null ? null : CollectionsKt.getOrNull(dataSet.getTables(), tableIndex);
  }

  /** The row at rowIndex of that table, or null when either is missing. */
  public QuotasTableRowData rowData(int tableIndex, int rowIndex) {
    // Goes through quotaTable, so no data set, a missing table and a missing row all give the same
    // null; with 5 rows in table 0, rowData(0, 5) is null.
    QuotasTableData table = quotaTable(tableIndex);
    return table == null ? null : CollectionsKt.getOrNull(table.getRows(), rowIndex);
  }
}
