/*
 * Runs the table dialog's lifecycle. The constructor builds a presenter and two callbacks,
 * registerObservers subscribes them to the download-finished and initial-download-finished
 * messages, and onResume starts a download. getContent first shows a loading animation with a
 * hidden placeholder. The initial-download callback then launches TableDataFinishedCoroutine,
 * which either shows the placeholder with the status or replaces the content with the built sheet.
 * Later download messages only feed the presenter, and row clicks and long clicks both open the
 * navigation configured on the table.
 */
package app.widgets.tabledialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import app.dashboard.widget.DashboardWidgetManager;
import app.platform.DeviceType;
import app.reporting.sheet.SheetPresenter;
import app.sheet.SheetRow;
import app.sheet2.SheetLayout;
import app.table.widget.TableWidget;

import formatter.FormatterRegistry;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import messaging.MessageEvent;
import messaging.MessageHub;

import net.brimeza.ServiceRegistry;

import ui.header.DatePickerView;

import sheet.table.SheetViewModel;

import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SimpleDialogContainer;

import ui.dialog2.BaseDialogFragment;

import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtil;
import util.ViewUtilsKt;

/**
 * Dialog showing the sheet of a table widget.
 */
public final class TableWidgetView extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener, SheetPresenter.ActionListener {

    /**
     * Handles each download-finished message: payloads that are not a SheetViewModel are ignored,
     * and others go to the presenter without touching the views.
     */
    public final Function1<Object, Unit> onItemUpdate;
    /**
     * Handles the initial download: the presenter gets the result first, then the coroutine is
     * launched on the UI service's scope to update the dialog's views.
     */
    public final Function1<Object, Unit> onItemSelected;
    public FrameLayout layContainer;
    public PlaceholderView placeholderView;
    public SheetLayout sheetView;
    public final TableWidget presenter;
    public final long widgetId;
    public final TableWidgetCdl widgetModel;
    public final DashboardWidgetManager widgetStateManager;

    public TableWidgetView(long widgetId, TableWidgetCdl tableWidgetCdl, DashboardWidgetManager dashboardWidgetManager, FormatterRegistry formatterRegistry) {
        Intrinsics.checkNotNullParameter(tableWidgetCdl, "widgetModel");
        Intrinsics.checkNotNullParameter(dashboardWidgetManager, "widgetStateManager");
        Intrinsics.checkNotNullParameter(formatterRegistry, "formatterStore");
        this.widgetId = widgetId;
        this.widgetModel = tableWidgetCdl;
        this.widgetStateManager = dashboardWidgetManager;
        // Created once per dialog from the same model and formatters, and reused across resumes.
        this.presenter = new TableWidget(this.widgetModel, formatterRegistry);
        this.onItemUpdate = (Object it) -> {
            if (it instanceof SheetViewModel) {
                this.presenter.onDownloadFinished((SheetViewModel) it);
            }
            return Unit.INSTANCE;
        };
        this.onItemSelected = (Object it) -> {
            if (it instanceof SheetViewModel) {
                this.presenter.onDownloadFinished((SheetViewModel) it);
                BuildersKt.launch(ServiceRegistry.INSTANCE.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TableDataFinishedCoroutine(it, this, null));
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public void registerObservers(MessageHub messageHub) {
        Intrinsics.checkNotNullParameter(messageHub, "observerSet");
        super.registerObservers(messageHub);
        MessageEvent.Companion companion = MessageEvent.Companion;
        // Registered after the superclass registrations, with one callback for each message type.
        messageHub.register(ViewUtil.getTableDownloadDataFinished(companion), this.onItemUpdate);
        messageHub.register(ViewUtil.getTableInitialDownloadDataFinished(companion), this.onItemSelected);
    }

    //region dialog
    @Override
    public void onResume() {
        super.onResume();
        // State binding and the listener are set before downloadData, so results and row clicks
        // reach this dialog.
        this.presenter.bindWidgetState(this.widgetId, this.widgetStateManager);
        this.presenter.setListener(this);
        // Runs on every resume, so returning to the dialog starts another download.
        this.presenter.downloadData(true);
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer container;
        // Phones get the plain container; other device types get a centred, large configurable
        // one. Either way this dialog receives its dismiss requests.
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            container = new SimpleDialogContainer(requireContext());
        } else {
            container = new ConfigurableDialogContainer(requireContext(), HorizontalAlignment.CENTER, DialogSize.LARGE);
        }
        container.setListener(this);
        return container;
    }

    @Override
    public ViewGroup getContent() {
        // Stored so the coroutine can later clear it and add the sheet; each call makes a new
        // container.
        this.layContainer = new FrameLayout(requireContext());

        FrameLayout frameLayout = this.layContainer;
        Context context = getContext();
        LottieAnimationView loadingView = new LottieAnimationView(context);
        ViewUtilsKt.startProcessingAnimation(loadingView, 0, 1);
        loadingView.playAnimation();
        // The loading animation is sized from dimension resources, placed 60dp from the top and
        // centred horizontally (gravity 1). It stays until the container's children are replaced
        // by the sheet.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ChartUtilsKt.wrapIndex(R.dimen.dim_loadingWidth).getDimensionPixelSize(), ChartUtilsKt.wrapIndex(R.dimen.dim_loadingHeight).getDimensionPixelSize());
        loadingParams.topMargin = ViewListUtils.toIntDp(60);
        loadingParams.gravity = 1;
        frameLayout.addView(loadingView, loadingParams);

        // Fills the container above the animation but starts GONE; it is stored so the coroutine
        // can show it with a status.
        PlaceholderView placeholderView = new PlaceholderView(requireContext(), null, 0, 6);
        this.placeholderView = placeholderView;
        placeholderView.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
        placeholderView.setVisibility(8);
        FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(-1, -1);
        this.layContainer.addView(this.placeholderView, placeholderParams);

        return this.layContainer;
    }

    @Override
    public ViewGroup getHeader() {
        // Shows the widget label as title; the header action closes the dialog through
        // onHeaderAction.
        DatePickerView datePickerView = new DatePickerView(requireContext());
        datePickerView.setTitle(this.widgetModel.getLabel());
        datePickerView.setListener(this);
        return datePickerView;
    }

    @Override
    public ViewGroup getFooter() {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        return frameLayout;
    }

    @Override
    public void onDismissRequested() {
        // Dismiss requests from the container and the header action both end here.
        removeAndDismiss();
    }
    //endregion

    @Override
    public void onHeaderAction() {
        onDismissRequested();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onSheetClosed() {
    }

    @Override
    public void onItemClick(SheetRow sheetRow) {
        // Click and long click share the same navigation; rows without a usable key, or tables
        // without a target page, do nothing.
        TableRowNavigator.openNavigation(sheetRow, this.widgetModel);
    }

    @Override
    public void onItemLongClick(SheetRow sheetRow) {
        TableRowNavigator.openNavigation(sheetRow, this.widgetModel);
    }
}
