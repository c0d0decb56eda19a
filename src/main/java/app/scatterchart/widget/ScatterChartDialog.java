/*
 * Shows a scatter chart's points as a dialog made of quadrant sections, and reports back which
 * point the user picked. The host supplies a title, graph configuration, scatter render model and
 * formatter registry. getHeader, getContent and getFooter build the three dialog areas, and
 * createBaseDialogContainer chooses a phone action sheet or a small centred dialog. getContent
 * tags each key driver view with its series position, so onKeyDriverClicked can pass that position
 * to the ActionListener held in listenerHolder and then dismiss. The listener must be set through
 * listenerHolder with delegates[0] before a click, or the selection is dropped while the dialog
 * still closes.
 */
package app.scatterchart.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.brimeza.ServiceRegistry;
import app.graph.scatter.Dimension;
import app.platform.DeviceType;
import app.quadrant.KeyDriversQuadrantLayout;
import app.ui.keydrivers.KeyDriverView;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.keydrivers.KeyDriversExtendedItem;
import com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData;

import delegates.DelegateHolder;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.PhoneActionSheet;
import ui.dialog.SizedDialogContainer;

import ui.dialog2.BaseDialogFragment;

import ui.header.DatePickerView;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class ScatterChartDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener, KeyDriversQuadrantLayout.QuadrantLayoutListener {

    /**
     * Property keys for the delegated fields; slot 0 is the listener property, and it is the key
     * that every getValue and setValue on listenerHolder must use.
     */
    public static final KProperty[] delegates;

    @NonNull
    public final String title;
    @NonNull
    public final GraphConfig graphConfig;
    @NonNull
    public final GraphScatterRenderModel renderModel;
    @NonNull
    public final FormatterRegistry formatterStore;

    /**
     * Holds the ActionListener; it starts as null in the constructor and is filled by the caller
     * through setValue with delegates[0].
     */
    @NonNull
    public final DelegateHolder listenerHolder;

    static {
        KProperty[] properties = new KProperty[1];
        // Builds a Kotlin property reference named listener on this class so it can serve as the
        // key into listenerHolder.
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScatterChartDialog.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/widgets/scatter/ScatterChartDialog$ActionListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        delegates = properties;
    }

    public ScatterChartDialog(@NonNull String scatterTitle, @NonNull GraphConfig graphConfig, @NonNull GraphScatterRenderModel renderModel, @NonNull FormatterRegistry formatterStore) {
        Intrinsics.checkNotNullParameter(scatterTitle, "scatterTitle");
        Intrinsics.checkNotNullParameter(graphConfig, "graphConfig");
        Intrinsics.checkNotNullParameter(renderModel, "renderModel");
        Intrinsics.checkNotNullParameter(formatterStore, "formatterStore");
        this.title = scatterTitle;
        this.graphConfig = graphConfig;
        this.renderModel = renderModel;
        this.formatterStore = formatterStore;
        // No listener at construction time; until one is set, a click on a tagged key driver only
        // dismisses the dialog.
        this.listenerHolder = new DelegateHolder(null);
    }

    @Override
    @NonNull
    public ViewGroup getHeader() {
        Object companion = DatePickerView.Companion;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The header shows the chart title, and this dialog receives the picker's callbacks,
        // including onHeaderAction, which closes the dialog.
        DatePickerView picker = new DatePickerView(context);
        picker.setTitle(this.title);
        picker.setListener(this);
        return picker;
    }

    @Override
    @NonNull
    public ViewGroup getContent() {
        Context context = this.requireContext();
        // A vertical column with one quadrant section for each entry in the render model's
        // quadrant data, in list order; with no quadrants it stays empty.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Iterator<ScatterQuadrantData> quadrants = this.renderModel.getQuadrantData().iterator();
        int index = 0;
        while (quadrants.hasNext()) {
            int index2 = index + 1;
            ScatterQuadrantData quadrant = quadrants.next();
            int bottomMargin = ViewListUtils.toIntDp(0);
            // The first section sits 8dp below the header, and each later one sits 12dp below the
            // section before it.
            int topMargin = index == 0 ? ViewListUtils.toIntDp(8) : ViewListUtils.toIntDp(12);

            Object quadrantCompanion = KeyDriversQuadrantLayout.listenerProperties;
            Context quadrantContext = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(quadrantContext, "requireContext()");
            KeyDriversQuadrantLayout quadrantLayout = new KeyDriversQuadrantLayout(quadrantContext, null, 0, 6);
            // Each quadrant section reports key driver taps back to this dialog, which ends in
            // onKeyDriverClicked.
            quadrantLayout.setListener(this);

            String quadrantTitle = quadrant.getTitle();
            String seriesColor = quadrant.getColor();
            String xAxisLabel = this.graphConfig.getXAxis().getLabel();
            String yAxisLabel = this.graphConfig.getYAxis().getLabel();
            ArrayList items = new ArrayList();
            // Each quadrant lists positions into the render model's data list, and every position
            // becomes one item, so a position outside that list makes get throw
            // IndexOutOfBoundsException.
            Iterator seriesIndices = quadrant.getGraphSeriesDataIndices().iterator();
            while (seriesIndices.hasNext()) {
                Number seriesIndex = (Number) seriesIndices.next();

                int seriesPosition = seriesIndex.intValue();

                GraphSeriesData series = ((GraphSeriesData) this.renderModel.getData().getDataList().get(seriesPosition));
                String label = series.getLabel();

                // A missing X or Y value is shown as 0 rather than skipping the point.
                Number valueX = ChartUtilsKt.getQuadrantValue(this.renderModel, seriesPosition, Dimension.X);
                if (valueX == null) {
                    valueX = 0d;
                }

                Number valueY = ChartUtilsKt.getQuadrantValue(this.renderModel, seriesPosition, Dimension.Y);
                if (valueY == null) {
                    valueY = 0d;
                }

                // Both coordinates go through the registry's system number formatter and are
                // parsed back to floats, so that formatter must produce text Float.parseFloat
                // accepts, or NumberFormatException stops the content from being built.
                String formattedX = this.formatterStore.format("__system_number", valueX);
                String formattedY = this.formatterStore.format("__system_number", valueY);

                // The formatted Y value fills the second argument and the formatted X value fills
                // the seventh, next to the series label.
                items.add(new KeyDriversExtendedItem(
                        "",
                        Float.parseFloat(formattedY),
                        null,
                        0f,
                        "",
                        label,
                        Float.parseFloat(formattedX),
                        false
                ));
            }

            // The first three sections get a bottom border and 12dp of inner bottom padding, while
            // any section from the fourth on gets a 16dp bottom margin instead; with four
            // quadrants, sections 0 to 2 are bordered and section 3 ends with the 16dp gap.
            if (index < 3) {
                int backgroundRes = com.brabelia.horizonapp.R.drawable.bg_border_bottom;
                Drawable bgDrawable = ChartUtilsKt.wrapIndex(backgroundRes).getDrawable();
                quadrantLayout.setBackground(bgDrawable);
                quadrantLayout.setPadding(0, 0, 0, ViewListUtils.toIntDp(12));
            } else {
                bottomMargin = ViewListUtils.toIntDp(16);
            }

            // Full width (MATCH_PARENT) and wrap-content height, inset 16dp on the left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(ViewListUtils.toIntDp(16), topMargin, ViewListUtils.toIntDp(16), bottomMargin);

            // The tagging loop below reads getKeyDriverViews only after this update call and pairs
            // views with series positions by order.
            quadrantLayout.update(quadrantTitle, seriesColor, items, xAxisLabel, yAxisLabel, true);

            int viewIndex = 0;
            Iterator keyDriverViews = quadrantLayout.getKeyDriverViews().iterator();
            while (keyDriverViews.hasNext()) {
                int nextViewIndex = viewIndex + 1;
                KeyDriverView view = (KeyDriverView) keyDriverViews.next();
                // Views are matched to series positions by order: with indices [5, 9], the first
                // view gets tag 5 and the second gets tag 9. A view with no matching index is left
                // untagged, and clicks on it are ignored.
                Integer seriesIndex = CollectionsKt.getOrNull(quadrant.getGraphSeriesDataIndices(), viewIndex);
                if (seriesIndex != null) {
                    view.setTag(seriesIndex);
                }
                viewIndex = nextViewIndex;
            }

            layout.addView(quadrantLayout, layoutParams);
            index = index2;
        }
        return layout;
    }

    @Override
    public void onExpandedChanged(int part, boolean expanded) {
    }

    @Override
    public void onHeaderAction() {
        // The header action closes the dialog by the same path as any other dismiss request.
        onDismissRequested();
    }

    @Override
    public void onCollapseRequested() {
    }

    @Override
    public void onKeyDriverClicked(@NonNull KeyDriverView keyDriver) {
        // Only views tagged in getContent carry an Integer; any other tag does nothing and leaves
        // the dialog open.
        Object tag = keyDriver.getTag();
        if (tag instanceof Integer) {
            ActionListener listener = (ActionListener) this.listenerHolder.getValue(delegates[0]);
            if (listener != null) {
                // The tag is the series position in the render model's data list, and it is passed
                // on as the selected index.
                listener.onIndexSelected(((Number) tag).intValue());
            }
            // Dismisses after a tagged click even when no listener is set.
            this.removeAndDismiss();
        }
    }

    @Override
    @NonNull
    public ViewGroup getFooter() {
        // An empty footer, so the dialog has no footer actions.
        return new FrameLayout(this.requireContext());
    }

    @Override
    public void onDismissRequested() {
        this.removeAndDismiss();
    }

    @Override
    @NonNull
    public DialogContainer createBaseDialogContainer() {
        DialogContainer dialogContainer;

        // Phones get an action sheet; every other device type gets a small, centred, sized
        // container.
        DeviceType deviceType = ServiceRegistry.INSTANCE.getUiService().deviceType;
        if (deviceType == DeviceType.PHONE) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            PhoneActionSheet sheet = new PhoneActionSheet(context, true, true);
            dialogContainer = (DialogContainer) sheet;
        } else {
            Context context = this.requireContext();
            HorizontalAlignment alignment = HorizontalAlignment.CENTER;
            DialogSize size = DialogSize.SMALL;
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            SizedDialogContainer sizedDialogContainer = new SizedDialogContainer(context, true, true, alignment, size);
            dialogContainer = (DialogContainer) sizedDialogContainer;
        }

        // The container's callbacks, such as onDismissRequested, come back to this dialog.
        dialogContainer.setListener(this);

        return dialogContainer;
    }

    /**
     * Receives the data-list position of the key driver the user tapped, just before the dialog
     * dismisses itself.
     */
    public static interface ActionListener {

        public void onIndexSelected(int index);
    }
}
