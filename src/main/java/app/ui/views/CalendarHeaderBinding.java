/*
 * A view holder shared by eight layouts, each filled by its own constructor and chosen by the
 * argument types. Every constructor stores rootView, which getRoot returns. Fields that belong to
 * other layouts stay null, so code must read only the fields of the layout the object was built
 * for. Some fields are aliases that the constructors fill with the same view, so callers can use
 * either name.
 */
package app.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;
import com.fenlanor.platform.ui.SearchIndicatorView;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.dropdown.LoadingDropdownView;

import app.ui.fragments.MultiStateHolder;

/**
 * Views of the small layouts that share this holder, one constructor each: the calendar dialog
 * header, the contact survey response, chart, response rate and drop
 * off widgets, the search field, the progress icon button and the
 * scatter footer. Only the fields of the layout it was made for are set; the others stay null.
 */
public final class CalendarHeaderBinding {
  /**
   * The only final field, set by every constructor; all layout fields are public and mutable.
   */
  @NonNull
  private final View rootView;

  // ui_dialog_calendar_header
  public ImageButton btnDecrement;
  public ImageButton btnIncrement;
  public Button btnMonth;
  public Button btnYear;

  // model_contact_survey_response
  public MultiStateHolder noDataLayout;
  public View summaryLayout;
  public View tabsLayout;
  public View separator;

  // model_chart (layNoData also ui_drop_off_layout)
  public LoadingDropdownView chartSelector;
  public GraphLayout layGraph;
  /**
   * layNoData is set by both the chart and the drop off constructors, so its presence alone does
   * not show which layout was bound.
   */
  public MultiStateHolder layNoData;
  public TextView lblSuppress;

  // model_response_rate
  public LinearLayout chart;
  public FrameLayout chartContainer;
  public MultiStateHolder noChartData;
  public LinearLayout tiles;

  // ui_drop_off_layout
  public LinearLayout layQuestionsContainer;
  public TextView lblTitle;

  // ui_input_search
  public ImageButton cancelButton;
  public EditText txtSearchTxtSearch;
  public Space gap;
  public SearchIndicatorView indicator;
  /**
   * searchIndicator is an alias of indicator; the search constructor writes the same view to both.
   */
  public SearchIndicatorView searchIndicator;

  // ui_loading_icon_button
  public ImageButton btnAction;
  public FrameLayout layProgress;
  public ProgressBar progressBar;
  public View viewBlocker;

  // scatter_footer (colorIndicator, tvLegend and tvAxisValues name the same views)
  public android.widget.ImageButton btnTarget;
  public TextView txtHeader;
  public TextView txtSubHeader;
  public View viewIndicator;
  public View colorIndicator;
  public TextView tvLegend;
  public TextView tvAxisValues;

  /**
   * Calendar dialog header binding: the decrement, increment, month and year buttons.
   */
  public CalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDecrement, @NonNull ImageButton btnIncrement,
      @NonNull Button btnMonth, @NonNull Button btnYear) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.btnMonth = btnMonth;
    this.btnYear = btnYear;
  }

  /**
   * summaryLayout is declared as View but receives a ConstraintLayout, so callers that need
   * ConstraintLayout features must cast it back.
   */
  public CalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateHolder noDataLayout, @NonNull ConstraintLayout summaryLayout,
      @NonNull LinearLayout tabsLayout, @NonNull View separator) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.summaryLayout = summaryLayout;
    this.tabsLayout = tabsLayout;
    this.separator = separator;
  }

  /**
   * The chart layout's root is a FrameLayout, unlike the ConstraintLayout roots of the header,
   * survey response and response rate layouts.
   */
  public CalendarHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingDropdownView chartSelector, @NonNull GraphLayout layGraph,
      @NonNull MultiStateHolder layNoData, @NonNull TextView lblSuppress) {
    this.rootView = rootView;
    this.chartSelector = chartSelector;
    this.layGraph = layGraph;
    this.layNoData = layNoData;
    this.lblSuppress = lblSuppress;
  }

  /**
   * Response rate binding: the chart, its container, the no-data holder and the tiles row.
   */
  public CalendarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout chart,
      @NonNull FrameLayout chartContainer, @NonNull MultiStateHolder noChartData,
      @NonNull LinearLayout tiles) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.noChartData = noChartData;
    this.tiles = tiles;
  }

  /**
   * Drop off binding: apart from rootView it sets only layNoData, layQuestionsContainer and
   * lblTitle.
   */
  public CalendarHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull MultiStateHolder layNoData, @NonNull LinearLayout layQuestionsContainer,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.layNoData = layNoData;
    this.layQuestionsContainer = layQuestionsContainer;
    this.lblTitle = lblTitle;
  }

  /**
   * Search field binding: cancelButton, txtSearchTxtSearch and gap are stored once, and the
   * indicator twice.
   */
  public CalendarHeaderBinding(@NonNull View rootView, @NonNull ImageButton cancelButton,
      @NonNull EditText txtSearchTxtSearch, @NonNull Space gap,
      @NonNull SearchIndicatorView indicator) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.txtSearchTxtSearch = txtSearchTxtSearch;
    this.gap = gap;
    this.indicator = indicator;
    this.searchIndicator = indicator;
  }

  /**
   * Loading icon button binding; all four views are stored as given.
   */
  public CalendarHeaderBinding(@NonNull View rootView, @NonNull ImageButton btnAction,
      @NonNull FrameLayout layProgress, @NonNull ProgressBar progressBar,
      @NonNull View viewBlocker) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layProgress = layProgress;
    this.progressBar = progressBar;
    this.viewBlocker = viewBlocker;
  }

  /**
   * btnTarget is the platform android.widget.ImageButton, not the imported ImageButton class that
   * the other constructors use.
   */
  public CalendarHeaderBinding(@NonNull View rootView,
      @NonNull android.widget.ImageButton btnTarget, @NonNull TextView txtHeader,
      @NonNull TextView txtSubHeader, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.btnTarget = btnTarget;
    this.txtHeader = txtHeader;
    this.txtSubHeader = txtSubHeader;
    this.viewIndicator = viewIndicator;
    // Each alias is a second reference to the same view, so assigning one field later does not
    // change its alias.
    this.colorIndicator = viewIndicator;
    this.tvLegend = txtHeader;
    this.tvAxisValues = txtSubHeader;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
