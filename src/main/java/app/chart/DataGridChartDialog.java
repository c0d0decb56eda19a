/*
 * A dialog fragment that shows a single GraphDataSet as a graph. The header shows rowHeader as its
 * title, the body is a GraphLayout, and the footer is empty. getContent creates graphLayout and
 * graphService, links the layout to the service and queues the data set. onResume and onDismissed
 * use those fields afterwards, so getContent must run before them or they throw
 * UninitializedPropertyAccessException. createBaseDialogContainer chooses a phone action sheet or
 * a small centered sized container and registers this dialog as its listener. A header action
 * leads to onDismissRequested, which calls removeAndDismiss.
 */
package app.chart;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.brimeza.ServiceRegistry;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphDataSet;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import formatter.FormatterRegistry;

import app.platform.DeviceType;

import ui.header.DatePickerView;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.PhoneActionSheet;
import ui.dialog.SizedDialogContainer;

import ui.dialog2.BaseDialogFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import util.MiscUtilsKt;
import util.ViewListUtils;

public final class DataGridChartDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener, GraphLayout.LayoutListener {
    public final String rowHeader;
    public final GraphDataSet dataSet;
    public final FormatterRegistry formatterStore;
    public GraphLayout graphLayout;
    public GraphService graphService;

    /**
     * rowHeader and formatterStore are checked for null here, but graphDataSet is not; getContent
     * reads its config result without a check.
     */
    public DataGridChartDialog(String str, GraphDataSet graphDataSet, FormatterRegistry stringBuilderFormat) {
        Intrinsics.checkNotNullParameter(str, "rowHeader");
        Intrinsics.checkNotNullParameter(stringBuilderFormat, "formatterStore");
        this.rowHeader = str;
        this.dataSet = graphDataSet;
        this.formatterStore = stringBuilderFormat;
    }

    @Override
    public ViewGroup getContent() {
        Context requireContext = requireContext();
        FrameLayout frameLayout = new FrameLayout(requireContext);
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // Stored in the field so that onResume can register the listener on it and getContent can
        // pass it the service.
        this.graphLayout = new GraphLayout(requireContext2, null, 0, 6);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the graph fills the width and takes only
        // the height it needs, with 12dp margins above and below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = ViewListUtils.toIntDp(12);
        layoutParams.bottomMargin = ViewListUtils.toIntDp(12);
        GraphLayout graphLayout2 = this.graphLayout;
        if (graphLayout2 != null) {
            frameLayout.addView(graphLayout2, layoutParams);
            // The service is built from the config alone and then also given the whole config
            // result on the next line.
            GraphConfig config = this.dataSet.getConfigResult().getConfig();
            GraphService graphWidget = new GraphService(config, this.formatterStore);
            this.graphService = graphWidget;
            graphWidget.setConfigResult(this.dataSet.getConfigResult());
            GraphLayout graphLayout3 = this.graphLayout;
            if (graphLayout3 != null) {
                graphLayout3.setShowLegend(false);
                GraphLayout graphLayout4 = this.graphLayout;
                if (graphLayout4 != null) {
                    GraphService graphWidget2 = this.graphService;
                    if (graphWidget2 != null) {
                        // The layout is set up with the service before enqueueDataSet is called;
                        // the data set is queued with its second argument false.
                        graphLayout4.setup(graphWidget2);
                        GraphService graphWidget3 = this.graphService;
                        if (graphWidget3 != null) {
                            graphWidget3.enqueueDataSet(this.dataSet, false);
                            return frameLayout;
                        }
                        // These fallback branches throw Kotlin's
                        // UninitializedPropertyAccessException with the field's name when a field
                        // read back is null.
                        Intrinsics.throwUninitializedPropertyAccessException("graphService");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("graphService");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("graphLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("graphLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("graphLayout");
        throw null;
    }

    @Override
    public ViewGroup getFooter() {
        // The footer is an empty FrameLayout, so no footer controls appear.
        return new FrameLayout(requireContext());
    }

    @Override
    public ViewGroup getHeader() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The title comes from rowHeader, and header events come back to this dialog through
        // DatePickerView.Listener; onHeaderAction dismisses.
        DatePickerView datePickerView = new DatePickerView(requireContext);
        datePickerView.setTitle(this.rowHeader);
        datePickerView.setListener(this);
        return datePickerView;
    }

    @Override
    public void onDismissed() {
        // Detaches the graph service from its layout when the dialog goes away; it throws if
        // getContent never set graphService.
        GraphService graphWidget = this.graphService;
        if (graphWidget != null) {
            graphWidget.detachLayout();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("graphService");
            throw null;
        }
    }

    @Override
    public void onLayoutChanged() {
        // Called through GraphLayout.LayoutListener; any layout change forwards onDismiss to the
        // base dialog container.
        getBaseDialogContainer().onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the listener in onResume, so getContent must already have created graphLayout.
        // It then launches OnResumeCoroutine in the fragment's lifecycle scope.
        GraphLayout graphLayout2 = this.graphLayout;
        if (graphLayout2 != null) {
            graphLayout2.setListener(this);
            BuildersKt.launch(MiscUtilsKt.getOrCreateLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnResumeCoroutine(this, null));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("graphLayout");
        throw null;
    }

    @Override
    public void onHeaderAction() {
        onDismissRequested();
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer dialogContainer;
        // Phones get a PhoneActionSheet; every other device type gets a SizedDialogContainer with
        // CENTER alignment and SMALL size.
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            dialogContainer = new PhoneActionSheet(requireContext, true, true);
        } else {
            Context requireContext2 = requireContext();
            HorizontalAlignment horizontalAlignment = HorizontalAlignment.CENTER;
            DialogSize dialogSize = DialogSize.SMALL;
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            dialogContainer = new SizedDialogContainer(requireContext2, true, true, horizontalAlignment, dialogSize);
        }
        // The container reports its events back to this dialog through DialogContainerListener.
        dialogContainer.setListener(this);
        return dialogContainer;
    }

    @Override
    public void onGraphError(String str) {
    }

    @Override
    public void onDismissRequested() {
        // Both the header action and container requests end here.
        removeAndDismiss();
    }
}
