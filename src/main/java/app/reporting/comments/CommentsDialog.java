/*
 * Shows a dialog where the user picks one of a comments widget's tables from a dropdown and sees
 * its rows as a sheet, with a loading animation and a status placeholder stacked over it. The
 * constructor wraps each table definition in a TableWidget. onResume binds these widgets and
 * starts a download for the selected index. Download-finished messages from the MessageHub are
 * routed back to the table at currentIndex. The initial-download message launches
 * TableDownloadContinuation, which swaps the loading animation for the sheet or the placeholder.
 * Indices that loaded with status NONE are remembered, so selecting them again rebuilds the sheet
 * without downloading.
 */
package app.reporting.comments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.comments.CommentsTableActions;
import app.dashboard.widget.DashboardWidgetManager;
import app.error.AppError;
import app.platform.DeviceType;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetRow;
import app.sheet2.SheetLayout;
import app.status.ErrorStatus;
import app.table.widget.TableWidget;
import app.widgets.table.TableSelectWidget;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import formatter.FormatterRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import messaging.MessageEvent;
import messaging.MessageHub;

import net.brimeza.ServiceRegistry;

import sheet.table.SheetViewModel;

import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SimpleDialogContainer;

import ui.dialog2.BaseDialogFragment;

import ui.header.DatePickerView;

import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtil;
import util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the container, header, dropdown and sheet-action listener interfaces so each of those
 * views calls back into this one object.
 */
public final class CommentsDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener, DropdownView.DropdownListener, SheetPresenter.ActionListener {

  @NonNull public final CommentsWidgetCdl widgetModel;
  @NonNull public final DashboardWidgetManager widgetStateManager;
  /**
   * Passed with widgetStateManager to every TableWidget in onResume to bind its widget state.
   */
  public final long widgetId;

  /**
   * One TableWidget per entry of widgetModel.getTables(), in the same order; currentIndex,
   * dropdown selections and emptyTabIndices are all positions in this list.
   */
  @NonNull public final List<TableWidget> tableModels;
  /**
   * The sheet most recently built for display; null until a sheet has been built, or when the
   * continuation had no table widget to build from.
   */
  @Nullable public SheetLayout currentTableView;

  /**
   * Index of the selected table; if it is out of range, every getOrNull lookup yields null and
   * nothing is downloaded.
   */
  public int currentIndex;

  // Currently loaded state
  public FrameLayout containerLayout;
  /**
   * These view fields are set only in getContent, and onResume, onItemSelected and the download
   * continuation dereference them, so getContent has to run first.
   */
  public TableSelectWidget contentView;

  // Placeholder View
  public PlaceholderView placeholderView;

  public LottieAnimationView loadingView;


  // Previously downloaded tables validation
  @NonNull public final List<Integer> emptyTabIndices = new ArrayList<>();

  public CommentsDialog(
          long widgetId,
          @NonNull CommentsWidgetCdl widgetModel,
          @NonNull DashboardWidgetManager widgetStateManager,
          @NonNull FormatterRegistry formatterStore, int tabIndex) {
    super();
    this.widgetId = widgetId;
    this.widgetModel = widgetModel;

    this.widgetStateManager = widgetStateManager;
    this.currentIndex = tabIndex;
    List<TableWidget> mutableList = new ArrayList<>();
    for (TableWidgetCdl tableWidgetCdl : widgetModel.getTables()) {
      mutableList.add(new TableWidget(tableWidgetCdl, formatterStore));
    }
    this.tableModels = mutableList;

    // Looks up the table at currentIndex when the message arrives, so the result goes to whichever
    // table is selected at that moment; non-SheetViewModel values and an out-of-range index are
    // ignored.
    this.onDataUpdated = (value) -> {
      if (value instanceof SheetViewModel) {
        SheetViewModel sheetViewModel = (SheetViewModel) value;
        TableWidget tableWidget = CollectionsKt.getOrNull(tableModels, currentIndex);
        if (tableWidget != null) {
          tableWidget.onDownloadFinished(sheetViewModel);
        }
      }
      return Unit.INSTANCE;
    };

    // Same routing as onDataUpdated plus a view update; the coroutine is launched only for a
    // SheetViewModel, which is the type TableDownloadContinuation casts the value to.
    this.onTableInitialDataDownloadFinished = (value) -> {
      if (value instanceof SheetViewModel) {
        SheetViewModel sheetViewModel = (SheetViewModel) value;
        TableWidget chartModel = CollectionsKt.getOrNull(tableModels, currentIndex);
        if (chartModel != null) {
          chartModel.onDownloadFinished(sheetViewModel);
        }
        // chartModel may be null here, in which case the continuation builds no sheet; the work is
        // launched on the UI service's coroutine scope.
        BuildersKt.launch(ServiceRegistry.INSTANCE.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TableDownloadContinuation(CommentsDialog.this, value, chartModel, null));
      }
      return Unit.INSTANCE;
    };
  }

  @Override
  public void onResume() {
    super.onResume();
    // Binding and listener setup run on every resume, before any download starts, so download
    // results and row clicks reach this dialog.
    for (TableWidget tableModel: this.tableModels) {
      tableModel.bindWidgetState(widgetId, widgetStateManager);
      tableModel.setListener(this);
    }

    AppError commentsError = AppError.Companion.ofDescription("Comment View All No Group");

    // When this trigger check returns true, or no table exists at currentIndex, the download is
    // skipped and the placeholder shows an ErrorStatus with no details.
    boolean hideAllComments = ViewListUtils.evaluateTriggers(ViewListUtils.singletonListOf(commentsError), false);

    TableWidget widget = CollectionsKt.getOrNull(tableModels, currentIndex);
    if (widget != null && !hideAllComments) {
      // Returns early so the loading animation keeps running until a finish message arrives.
      widget.downloadData(true);
      return;
    }
    this.loadingView.setVisibility(View.GONE);
    this.placeholderView.setVisibility(View.VISIBLE);
    this.placeholderView.setItem(new ErrorStatus(null, (Exception) null));
  }

  @NonNull
  @Override
  public ViewGroup getContent() {
    // A FrameLayout stacks its children in the order they are added, so the loading animation and
    // placeholder added later sit on top of the sheet area.
    containerLayout = new FrameLayout(requireContext());

    contentView = new TableSelectWidget(requireContext(), null, 0);
    // Passes this as the dropdown listener, so a selection reaches onItemSelected with the chosen
    // index.
    contentView.bindDropdown(widgetModel, currentIndex, this);

    // -1 is MATCH_PARENT for both width and height, so the table widget fills the container.
    containerLayout.addView(contentView, -1, -1);

    loadingView = new LottieAnimationView(requireContext());
    ViewUtilsKt.startProcessingAnimation(loadingView, ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor());
    // The animation is visible and playing from the start, matching the download that onResume
    // begins.
    loadingView.playAnimation();

    int loadingWidth = ChartUtilsKt.wrapIndex(R.dimen.dim_loadingWidth).getDimensionPixelSize();
    int loadingHeight = ChartUtilsKt.wrapIndex(R.dimen.dim_loadingHeight).getDimensionPixelSize();

    FrameLayout.LayoutParams loadingLayParams = new FrameLayout.LayoutParams(loadingWidth, loadingHeight);
    // Both overlays sit 80 dp below the top, converted to pixels by toIntDp.
    loadingLayParams.topMargin = ViewListUtils.toIntDp(80);
    loadingLayParams.gravity = Gravity.CENTER_HORIZONTAL;
    containerLayout.addView(loadingView, loadingLayParams);

    Object propertyDelegates0 = PlaceholderView.Companion;
    placeholderView = new PlaceholderView(requireContext());
    // The background color and full width (-1 width, -2 WRAP_CONTENT height) let the placeholder
    // cover the sheet beneath it; it stays hidden until a load fails or is skipped.
    placeholderView.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
    placeholderView.setVisibility(View.GONE);

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
    layoutParams.topMargin = ViewListUtils.toIntDp(80);

    containerLayout.addView(placeholderView, layoutParams);
    return containerLayout;
  }

  @NonNull
  @Override
  public ViewGroup getHeader() {
    Object datePickerViewStyle = DatePickerView.Companion;
    // The header's listener callbacks come to this dialog, and onHeaderAction dismisses it.
    DatePickerView headerView = new DatePickerView(this.requireContext());
    headerView.setTitle(widgetModel.getLabel());
    headerView.setListener(this);
    return headerView;

  }

  @Override
  public void registerObservers(@NonNull MessageHub observerSet) {
    super.registerObservers(observerSet);

    MessageEvent.Companion companion = MessageEvent.Companion;
    // Both handlers are fields assigned in the constructor, so they already exist when they are
    // registered.
    observerSet.register(ViewUtil.getTableDownloadDataFinished(companion), onDataUpdated);
    observerSet.register(ViewUtil.getTableInitialDownloadDataFinished(companion), onTableInitialDataDownloadFinished);
  }

  @NonNull
  @Override
  public ViewGroup getFooter() {
    return new FrameLayout(requireContext());
  }

  @NonNull
  public FragmentManager getHostFragmentManager() {
    // The same child fragment manager is passed to CommentsTableActions for row actions.
    return getChildFragmentManager();
  }

  @Override
  public void onItemLongClick(@NonNull SheetRow row) {
    // Long click and click differ only in the final flag passed to openTableAction: true here and
    // false in onItemClick.
    CommentsTableActions.openTableAction(row, currentIndex, widgetModel, getChildFragmentManager(), true);
  }

  @Override
  public void onItemClick(@NonNull SheetRow row) {
    CommentsTableActions.openTableAction(row, currentIndex, widgetModel, getChildFragmentManager(), false);
  }

  @Override
  public void refresh() {

  }

  @Override
  public void onHeaderAction() {
    onDismissRequested();
  }

  @Override
  public void onItemSelected(int index) {
    // Display comments for the selected table
    TableWidget tableWidget = CollectionsKt.getOrNull(tableModels, index);
    // An out-of-range index is ignored and leaves currentIndex unchanged.
    if (tableWidget == null) return;

    // currentIndex is updated before the download starts, so the finish handlers route the result
    // to this table.
    currentIndex = index;
    // An index already in emptyTabIndices is rebuilt from the table widget's current data without
    // a new download.
    if (emptyTabIndices.contains(index)) {
      Context context = requireContext();
      currentTableView = tableWidget.buildSheet(context, true);
      contentView.showLaySheet(widgetModel, currentTableView, true);
    } else {
      // Otherwise the old sheet and the placeholder are cleared, and the loading animation is
      // shown until the finish message arrives.
      contentView.removeLaySheet();
      placeholderView.setVisibility(View.GONE);

      loadingView.setVisibility(View.VISIBLE);
      loadingView.playAnimation();
      tableWidget.downloadData(true);
    }
  }

  @Override
  public void onDismissRequested() {
    // A dismiss request closes the dialog rather than downloading again.
    removeAndDismiss();
  }

  @Override
  public void onSheetClosed() {

  }

  public final Function1<Object, Unit> onTableInitialDataDownloadFinished;

  public final Function1<Object, Unit> onDataUpdated;


  @Override
  public DialogContainer createBaseDialogContainer() {
    DialogContainer dialogContainer;

    // Phones get a SimpleDialogContainer; any other device type gets a large, horizontally
    // centered ConfigurableDialogContainer.
    if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
      dialogContainer = new SimpleDialogContainer(requireContext());
    } else {
      Context context = requireContext();
      dialogContainer = new ConfigurableDialogContainer(context, HorizontalAlignment.CENTER, DialogSize.LARGE);
    }
    // Needed so container events reach this dialog, including onDismissRequested.
    dialogContainer.setListener(this);
    return dialogContainer;
  }
}
