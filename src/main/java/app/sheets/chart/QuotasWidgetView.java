/*
 * Renders the quotas widget. populateContent inflates the layout, binds the no-data panel, table
 * container and summary into binding, and adds one QuotasTableView per table of the view model's
 * data set. onBound later refreshes those same table views in place, writing titles, achieved
 * counts, bar colors, column chips, row metrics and answer lists from lookups on the view model's
 * shared WidgetHost. Both paths store the current data set on that host before their table loop,
 * and both switch to showNoData when hasQuotas is false. populateContent must run first, because
 * getBinding throws until binding is set.
 */
package app.sheets.chart;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.chips.ChipRow;
import app.chips.QuotasTableRowView;
import app.chips.QuotasTableView;
import app.dashboard.widget.BaseWidgetComponent;
import app.error.AppError;
import app.ui.views.WidgetHost;
import app.views.ViewHolder;
import bindings.NoDataBinding;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.quotas.QuotasData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableColumnData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableData;
import com.brabelia.horizonapp.generated.quotas.QuotasTableRowData;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetCdl;
import com.brabelia.horizonapp.generated.quotas.QuotasWidgetData;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.brabelia.horizonapp.reporting.widgets.quotas.views.QuotasAnswersView;
import com.brabelia.horizonapp.reporting.widgets.quotas.views.QuotasTableListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import formatter.FormatterRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import text.MessageFormatter;

import util.ChartUtilsKt;
import util.DpUtils;

/**
 * Quotas widget component; it registers itself as the listener of every QuotasTableView it creates
 * in populateContent.
 */
public final class QuotasWidgetView
  extends BaseWidgetComponent<QuotasWidgetCdl, QuotasWidgetViewModel>
  implements QuotasTableListener
{
  /**
   * Null until populateContent finds all three required views; read it through getBinding, which
   * throws while it is unset.
   */
  public ViewHolder binding;

  public QuotasWidgetView(WidgetHost paramWidgetHost) {
    super(paramWidgetHost);
  }
  
  @Override
  public Map<String, String> getTextKeys() {
    // Each of the five keys maps to an identical value.
    return MapsKt.mapOf(new Pair<>("Achieved", "Achieved"), new Pair<>("Cells", "Cells"), new Pair<>("Quotas", "Quotas"), new Pair<>("cells", "cells"), new Pair<>("of", "of"));
  }
  
  @Override
  public void onBound() {
    // With no data yet the method returns at once and leaves every view as it is.
    QuotasWidgetData localObject = (QuotasWidgetData)((QuotasWidgetViewModel)viewModel).data;
    if (localObject == null) {
      return;
    }
    // A registered widget error or a zero quota count shows the no-data panel instead of the
    // tables.
    if (!hasQuotas(localObject)) {
      showNoData();
      return;
    }
    WidgetHost localWidgetHost = ((QuotasWidgetViewModel)viewModel).service;
    QuotasData localQuotasData = localObject.getDataSet();
    // The host receives the new data set before the table loop, the same step populateContent
    // performs when it builds the views.
    Objects.requireNonNull(localWidgetHost);
    Intrinsics.checkNotNullParameter(localQuotasData, "dataSet");
    localWidgetHost.dataSet = localQuotasData;
    ((NoDataBinding)getBinding().noData).getRoot().setVisibility(8);
    ((TextView)getBinding().summary).setVisibility(0);
    ((LinearLayout)getBinding().tableContainer).setVisibility(0);
    ((TextView)getBinding().summary).setText(buildSummaryText(localObject.getDataSet()));

    // Updates table views in place by position instead of rebuilding them. A missing child or one
    // that is not a QuotasTableView is skipped, and any surplus tables or views are left
    // untouched.
    int tableCount = localObject.getDataSet().getTables().size();
    for (int tableIndex = 0; tableIndex < tableCount; tableIndex++) {
      View child;
      if ((child = ((LinearLayout)getBinding().tableContainer).getChildAt(tableIndex)) != null && (child instanceof QuotasTableView)) {
        QuotasTableView quotasTableView = (QuotasTableView)child;
        WidgetHost service = ((QuotasWidgetViewModel)viewModel).service;
        Intrinsics.checkNotNullParameter(service, "service");
        quotasTableView.service = service;
        // The lookup uses the index stored on the view, not the loop counter. A table the host
        // cannot resolve leaves that view unchanged.
        QuotasTableData data = service.quotaTable(quotasTableView.tableIndex);
        if (data == null) {
          continue;
        }
        int amount = data.getAmount();
        int achieved = data.getAchieved();
        // The ratio is clamped so the bar never passes full. For example, 15 of 20 gives 0.75, and
        // 30 of 20 gives 1.5, which is clamped to 1.0.
        float setProgress = Math.min(1.0f, (float) achieved / amount);
        quotasTableView.binding.lblTitle.setText(data.getLabel());
        TextView textView = quotasTableView.binding.lblAchieved;
        StringBuilder achievedText = new StringBuilder();
        // Builds "<achieved label>: achieved/amount", for example "...: 15/20".
        achievedText.append(ChartUtilsKt.wrapIndex(R.string.widget_quotas_achieved).getString2());
        achievedText.append(": ");
        achievedText.append(achieved);
        achievedText.append('/');
        achievedText.append(amount);
        textView.setText(achievedText.toString());
        int color;
        // A non-empty color format picks the bar color from the clamped progress. An empty format
        // falls back to the shared default ChartColors.parsedColor.
        if (((String) service.colorFormat).length() > 0) {
          color = FormatterRegistry.colorForDefaults((FormatterRegistry) service.formatters, (String) service.colorFormat, setProgress, 1.0f, 0.0f, 0, false, 56);
        } else {
          ChartColors colors = ChartColors.instance;
          color = ChartColors.parsedColor;
        }
        
        quotasTableView.binding.barAchieved.setFillColor(color);
        
        // Column chips are matched by position. The first label is shown as is and later ones get
        // a bullet prefix, so A, B, C becomes "A", "• B", "• C". Non-chip children are skipped.
        Iterator<QuotasTableColumnData> columns = data.getColumns().iterator();
        int columnIndex = -1;
        while (columns.hasNext()) {
          columnIndex += 1;
          String label = columns.next().getLabel();
          if (columnIndex != 0) {
            label = Intrinsics.stringPlus("\u2022 ", label);
          }
          child = quotasTableView.binding.layColumns.getChildAt(columnIndex);
          if (child != null && child instanceof ChipRow) {
            ((ChipRow)child).setText(label);
          }
        }
        
        // Rows are matched by position in layRows, but each row's data is fetched with the indices
        // stored on the row view itself.
        int rowCount = data.getRows().size();
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
          if ((child = quotasTableView.binding.layRows.getChildAt(rowIndex)) != null && (child instanceof QuotasTableRowView)) {
            QuotasTableRowView quotasTableRowView = (QuotasTableRowView)child;
            quotasTableRowView.service = service;
            QuotasTableRowData rowData = service.rowData(quotasTableRowView.tableIndex, quotasTableRowView.rowIndex);
            if (rowData == null) {
              continue;
            }
    
            int color2;
            float achieved2 = rowData.getAchieved();
            FormatterRegistry formatterRegistry = (FormatterRegistry) service.formatters;
            // The row's achieved value is scaled by 100 before formatting. For example, count 12
            // with achieved 0.42 gives "12 (" plus the formatted 42.0 plus ")".
            String formatted = formatterRegistry.format((String) service.valueFormat, 100 * achieved2);
            String noPoros = rowData.getCount() + " (" + formatted + ')';
            
            // Same color rule as the table bar, except the row uses its raw achieved value, which
            // is not clamped to 1.
            if (((String) service.colorFormat).length() == 0) {
              ChartColors colors2 = ChartColors.instance;
              color2 = ChartColors.parsedColor;
            } else {
              color2 = FormatterRegistry.colorForDefaults(formatterRegistry, (String) service.colorFormat, achieved2, 1.0f, 0.0f, 0, false, 56);
            }
            ((BarMetricView)quotasTableRowView.binding.barStats).setValue(noPoros);
            ((BarMetricView)quotasTableRowView.binding.barStats).setFillColor(color2);
            ((TextView)quotasTableRowView.binding.lblRemaining).setText(String.valueOf(rowData.getRemaining()));
            ((TextView)quotasTableRowView.binding.lblLimit).setText(String.valueOf(rowData.getLimit()));
            // Expanded mode writes each answer into the TextView child at its own index, adding a
            // bullet prefix after the first. Collapsed mode joins all answers into the first
            // child, so ["Yes", "No"] becomes "Yes • No". Children that are not TextViews are
            // skipped.
            QuotasAnswersView quotasAnswersView = (QuotasAnswersView)quotasTableRowView.binding.answersView;
            List<String> answers = rowData.getAnswers();
            Objects.requireNonNull(quotasAnswersView);
            Intrinsics.checkNotNullParameter(answers, "answers");
            if (quotasAnswersView.expanded) {
              Iterator<String> iterator2 = answers.iterator();
              int i = -1;
              while (iterator2.hasNext()) {
                i += 1;
                String answer = iterator2.next();
                View childAt = quotasAnswersView.getChildAt(i);
                TextView textView2;
                if (childAt instanceof TextView) {
                  textView2 = (TextView) childAt;
                } else {
                  textView2 = null;
                }
                if (textView2 != null) {
                  if (i != 0) {
                    answer = Intrinsics.stringPlus("\u2022 ", answer);
                  }
                  textView2.setText(answer);
                }
              }
            } else {
              View childAt2 = quotasAnswersView.getChildAt(0);
              TextView textView2;
              if (childAt2 instanceof TextView) {
                textView2 = (TextView) childAt2;
              } else {
                textView2 = null;
              }
              if (textView2 != null) {
                String text = "";
                Iterator<String> iterator2 = answers.iterator();
                int i = -1;
                while (iterator2.hasNext()) {
                  i += 1;
                  String answer = iterator2.next();
                  if (i != 0) {
                    answer = Intrinsics.stringPlus(" \u2022 ", answer);
                  }
                  text = Intrinsics.stringPlus(text, answer);
                }
                textView2.setText(text);
              }
            }
            // The list is stored on the view in both modes, after its text has been written.
            quotasAnswersView.answers = answers;
          }
        }
      }
    }
  }
  
  @Override
  public void onRetry() {
    // A retry simply rebuilds the widget's content.
    renderContent();
  }
  
  @Override
  public void populateContent(FrameLayout container) {
    // Inflates straight into the container. Each lookup first sets missingId, so the exception at
    // the end names the first required view that was not found.
    Intrinsics.checkNotNullParameter(container, "container");
    LayoutInflater.from(getWidgetContext()).inflate(R.layout.ui_quotas_layout, container);
    int missingId = R.id.layNoData;
    View noDataView = ViewBindings.findChildViewById(container, R.id.layNoData);
    if (noDataView != null) {
      NoDataBinding noData = NoDataBinding.bind(noDataView);
      missingId = R.id.layTableContainer;
      LinearLayout tableContainer = (LinearLayout) ViewBindings.findChildViewById(container, R.id.layTableContainer);
      if (tableContainer != null) {
        missingId = R.id.lblSummary;
        TextView summary = (TextView) ViewBindings.findChildViewById(container, R.id.lblSummary);
        if (summary != null) {
          // binding is assigned only once all three views exist; every later getBinding call
          // depends on this step.
          binding = new ViewHolder(container, noData, tableContainer, summary);

          ((TextView)((NoDataBinding)getBinding().noData).message).setText(ChartUtilsKt.wrapIndex(R.string.widget_quotas_nodata).getString2());
    
          // Without data the freshly inflated layout stays as it is and no table views are added.
          QuotasWidgetData data = (QuotasWidgetData)((QuotasWidgetViewModel)viewModel).data;
          if (data == null) {
            return;
          }
          if (!hasQuotas(data)) {
            showNoData();
            return;
          }
          ((TextView)getBinding().summary).setText(buildSummaryText(data.getDataSet()));
          // The host must hold the current data set before the table views are bound to it below.
          WidgetHost service = ((QuotasWidgetViewModel)viewModel).service;
          QuotasData dataSet = data.getDataSet();
          Objects.requireNonNull(service);
          Intrinsics.checkNotNullParameter(dataSet, "dataSet");
          service.dataSet = dataSet;
          int tableCount = data.getDataSet().getTables().size();
          // Views are appended in table order, so child i of the container is bound to table i;
          // onBound's positional lookup relies on this.
          for (int tableNumber = 0; tableNumber < tableCount; tableNumber++) {
            QuotasTableView localQuotasTableView = new QuotasTableView(getWidgetContext());
            localQuotasTableView.bind(tableNumber, ((QuotasWidgetViewModel)viewModel).service);
            localQuotasTableView.setListener(this);
            ((LinearLayout)getBinding().tableContainer).addView(localQuotasTableView);
          }
          return;
        }
      }
    }
    // Reached only when a lookup failed; missingId still holds that view's id.
    String resourceName = container.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  public void showSkeleton(ShimmerFrameLayout container) {
    Intrinsics.checkNotNullParameter(container, "container");
    // Inflated without attaching, then added by hand, so rootView is the skeleton's own root
    // rather than the container.
    View rootView = LayoutInflater.from(getWidgetContext()).inflate(R.layout.skeleton_quotas, container, false);
    container.addView(rootView);
    // Every view of the skeleton layout must be present.
    int missingId = R.id.skeletonHeader;
    // Each check sets missingId before looking up the next view, so a failure reports the first
    // absent id.
    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonHeader) != null) {
      missingId = R.id.skeletonImgExpand;
      if (ViewBindings.findChildViewById(rootView, R.id.skeletonImgExpand) != null) {
        missingId = R.id.skeletonLblLimit;
        if (ViewBindings.findChildViewById(rootView, R.id.skeletonLblLimit) != null) {
          missingId = R.id.skeletonLblQuestions;
          if (ViewBindings.findChildViewById(rootView, R.id.skeletonLblQuestions) != null) {
            missingId = R.id.skeletonQuotaOne;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaOne) != null) {
              missingId = R.id.skeletonQuotaOneBar;
              if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaOneBar) != null) {
                missingId = R.id.skeletonQuotaOneLblAnswer;
                if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaOneLblAnswer) != null) {
                  missingId = R.id.skeletonQuotaOneLblLimit;
                  if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaOneLblLimit) != null) {
                    missingId = R.id.skeletonQuotaOneLblRemaining;
                    if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaOneLblRemaining) != null) {
                      missingId = R.id.skeletonQuotaThree;
                      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaThree) != null) {
                        missingId = R.id.skeletonQuotaThreeBar;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaThreeBar) != null) {
                          missingId = R.id.skeletonQuotaThreeLblAnswer;
                          if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaThreeLblAnswer) != null) {
                            missingId = R.id.skeletonQuotaThreeLblLimit;
                            if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaThreeLblLimit) != null) {
                              missingId = R.id.skeletonQuotaThreeLblRemaining;
                              if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaThreeLblRemaining) != null) {
                                missingId = R.id.skeletonQuotaTwo;
                                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaTwo) != null) {
                                  missingId = R.id.skeletonQuotaTwoBar;
                                  if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaTwoBar) != null) {
                                    missingId = R.id.skeletonQuotaTwoLblAnswer;
                                    if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaTwoLblAnswer) != null) {
                                      missingId = R.id.skeletonQuotaTwoLblLimit;
                                      if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaTwoLblLimit) != null) {
                                        missingId = R.id.skeletonQuotaTwoLblRemaining;
                                        if (ViewBindings.findChildViewById(rootView, R.id.skeletonQuotaTwoLblRemaining) != null) {
                                          missingId = R.id.skeletonSeparator1;
                                          if (ViewBindings.findChildViewById(rootView, R.id.skeletonSeparator1) != null) {
                                            missingId = R.id.skeletonSeparator2;
                                            if (ViewBindings.findChildViewById(rootView, R.id.skeletonSeparator2) != null) {
                                              missingId = R.id.skeletonSeparator3;
                                              if (ViewBindings.findChildViewById(rootView, R.id.skeletonSeparator3) != null) {
                                                missingId = R.id.skeletonSummary;
                                                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonSummary) != null) {
                                                  ConstraintLayout layout = (ConstraintLayout) rootView;
                                                  return;
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the skeleton lookups returned null.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * 0 and 8 are View.VISIBLE and View.GONE. This shows only the no-data panel and throws if called
   * before populateContent.
   */
  public final void showNoData() {
    ((NoDataBinding)getBinding().noData).getRoot().setVisibility(0);
    ((TextView)getBinding().summary).setVisibility(8);
    ((LinearLayout)getBinding().tableContainer).setVisibility(8);
  }
  
  /**
   * The uninitialized-property helper always throws, so the trailing throw null is never reached.
   */
  public final ViewHolder getBinding() {
    ViewHolder binding = this.binding;
    if (binding != null) {
      return binding;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
  
  /**
   * Builds "count label" three times, for quotas, cells and achieved, and joins them with " • ".
   * Each count gets the bold body style. A caption span covers one character after the count plus
   * the label, so "4 Quotas" has chars 0 to 1 bold and 1 to 8 caption. Flag 33 is
   * SPAN_EXCLUSIVE_EXCLUSIVE.
   */
  public final CharSequence buildSummaryText(QuotasData dataSet) {
    String str = String.valueOf(dataSet.getQuotasCount());
    String h = ChartUtilsKt.wrapIndex(R.string.widget_quotas_quotas).getString2();
    SpannableString span1 = new SpannableString(MessageFormatter.join(str, ' ', h));
    span1.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Body2_Bold), 0, str.length(), 33);
    span1.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Caption), str.length(), str.length() + 1 + h.length(), 33);

    String str2 = String.valueOf(dataSet.getCellsCount());
    String h2 = ChartUtilsKt.wrapIndex(R.string.widget_quotas_cells).getString2();
    SpannableString span2 = new SpannableString(MessageFormatter.join(str2, ' ', h2));
    span2.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Body2_Bold), 0, str2.length(), 33);
    span2.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Caption), str2.length(), str2.length() + 1 + h2.length(), 33);

    String str3 = String.valueOf(dataSet.getAchievedQuotasCount());
    String h3 = ChartUtilsKt.wrapIndex(R.string.widget_quotas_achieved).getString2();
    SpannableString span3 = new SpannableString(MessageFormatter.join(str3, ' ', h3));
    span3.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Body2_Bold), 0, str3.length(), 33);
    span3.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Caption), str3.length(), str3.length() + 1 + h3.length(), 33);
    // Only index 1, the bullet, gets the caption style; the two surrounding spaces keep the
    // default style.
    SpannableString sep22 = new SpannableString(" " + '\u2022' + ' ');
    sep22.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Caption), 1, 2, 33);
    
    SpannableString sep22a = new SpannableString(" " + '\u2022' + ' ');
    sep22a.setSpan(new TextAppearanceSpan(getWidgetContext(), R.style.DS_Typo_Caption), 1, 2, 33);
    
    // The order is fixed: quotas, bullet, cells, bullet, achieved.
    CharSequence concat = TextUtils.concat(new CharSequence[]{span1, sep22, span2, sep22a, span3});
    Intrinsics.checkNotNullExpressionValue(concat, "concat(quotasSpan, bulletSpan1, cellsSpan, bulletSpan2, achievedSpan)");
    return concat;
  }
  
  /**
   * A registered widget error hides the data even when quotas exist. Otherwise any positive quota
   * count counts as data, and zero leads to the no-data panel.
   */
  public final boolean hasQuotas(QuotasWidgetData data) {
    if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
      return false;
    }
    return data.getDataSet().getQuotasCount() > 0;
  }

}
