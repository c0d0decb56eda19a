/*
 * Widget component that renders drop-off questions as rows, each with a bar filled to its
 * percentage. populateContent inflates the layout, builds the binding from three required child
 * views and creates one DropOffQuestionView per data item. onBound later rebinds those existing
 * rows by position with the current data. Both paths check hasDataToShow first and switch to the
 * no-data holder through showEmptyState when it fails. showSkeleton builds up to three placeholder
 * rows instead. The binding is null until populateContent succeeds, so onBound and showEmptyState
 * depend on it running first.
 */
package ui.dropoff;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dashboard.widget.BaseWidgetComponent;
import app.error.AppError;
import app.platform.DeviceType;
import app.ui.fragments.MultiStateHolder;
import app.ui.views.CalendarHeaderBinding;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dropoffs.DropOffData;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetCdl;
import com.brabelia.horizonapp.generated.dropoffs.DropOffWidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.facebook.shimmer.ShimmerFrameLayout;

import dropoff.DropOffQuestionView;

import androidx.viewbinding.ViewBindings;

import formatter.FormatterRegistry;

import net.brimeza.ServiceRegistry;

import util.DpUtils;
import util.ViewListUtils;

public final class DropOffView extends BaseWidgetComponent<DropOffWidgetCdl, DropOffViewModel> {
    @Override
    public void onBound() {
        // A null data payload leaves the views exactly as they are.
        DropOffWidgetData widgetData = (DropOffWidgetData) ((DropOffViewModel) super.widgetState).data;
        if (widgetData == null) {
            return;
        }
        if (!this.hasDataToShow(widgetData)) {
            this.showEmptyState();
            return;
        }
        ((MultiStateHolder) getBinding().layNoData).getLinearLayout().setVisibility(View.GONE);
        ((LinearLayout) getBinding().layQuestionsContainer).setVisibility(View.VISIBLE);

        // No rows are created here: the item at index i is bound to the existing child at i, and
        // items beyond the row count are skipped.
        int size = widgetData.getDataSet().size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int index = i;
                ++i;
                DropOffData info = widgetData.getDataSet().get(index);
                View child = ((LinearLayout) getBinding().layQuestionsContainer).getChildAt(index);
                if (child != null)
                    ((DropOffQuestionView) child).bind(info, ((DropOffWidgetCdl) super.widgetDefinition).getValueFormat(), ((DropOffWidgetCdl) super.widgetDefinition).getColorFormat(), host.formatterStore);
                if (i > size) break;
            }
        }
    }

    @Override
    public void populateContent(FrameLayout viewGroup) {
        // Inflated with attachToRoot false and then added explicitly, so the call returns the
        // inflated root itself rather than viewGroup.
        View from = LayoutInflater.from(super.getItemContext()).inflate(R.layout.ui_drop_off_layout, viewGroup, false);
        viewGroup.addView(from);
        LinearLayout root = (LinearLayout) from;
        // id of the view looked up last, reported if it is missing
        int id = R.id.layNoData;
        View noData = ViewBindings.findChildViewById(from, R.id.layNoData);
        if (noData != null) {
            MultiStateHolder layNoData = MultiStateHolder.bind(noData);
            id = R.id.layQuestionsContainer;
            LinearLayout layQuestionsContainer = (LinearLayout) ViewBindings.findChildViewById(from, R.id.layQuestionsContainer);
            if (layQuestionsContainer != null) {
                id = R.id.lblTitle;
                TextView lblTitle = (TextView) ViewBindings.findChildViewById(from, R.id.lblTitle);
                if (lblTitle != null) {
                    // The binding is stored before the data checks, so showEmptyState and later
                    // onBound calls can reach the views even when no rows are built.
                    CalendarHeaderBinding binding = new CalendarHeaderBinding(root, root, layNoData, layQuestionsContainer, lblTitle);
                    this.binding = binding;

                    DropOffWidgetData widgetData = (DropOffWidgetData) ((DropOffViewModel) super.widgetState).data;
                    if (widgetData == null) {
                        return;
                    }
                    if (!this.hasDataToShow(widgetData)) {
                        this.showEmptyState();
                        return;
                    }
                    int size = widgetData.getDataSet().size() - 1;
                    if (size >= 0) {
                        int i = 0;
                        while (true) {
                            int index = i;
                            ++i;
                            DropOffData info = widgetData.getDataSet().get(index);
                            // Rows are added in data order, and onBound relies on that order to
                            // match children to items by index.
                            DropOffQuestionView view = new DropOffQuestionView(super.getItemContext());
                            String valueFormat = ((DropOffWidgetCdl) super.widgetDefinition).getValueFormat();
                            String colorFormat = ((DropOffWidgetCdl) super.widgetDefinition).getColorFormat();
                            FormatterRegistry formatterStore = host.formatterStore;
                            // Converts the percentage to a 0–1 fill; for example, 45 becomes 0.45.
                            float fill = info.getPercent() / 100;
                            // With an empty color format the bar gets the fixed accent color;
                            // otherwise setBar receives a color that the formatter registry
                            // computes from the format and the fill.
                            if (colorFormat.length() == 0) {
                                BarMetricView barView = (BarMetricView) view.binding.barView;
                                // Both branches draw a bar 6 dp high.
                                float radius = ViewListUtils.toFloatDp(6);
                                int color = BarMetricView.ACCENT_COLOR;
                                barView.barHeight = radius;
                                barView.fillRatio = fill;
                                barView.fillPaint.setColor(color);
                                barView.invalidate();
                            } else {
                                ((BarMetricView) view.binding.barView)
                                        .setBar(ViewListUtils.toFloatDp(6), fill, FormatterRegistry.colorForDefaults(formatterStore, colorFormat, fill, 1.0F, 0.0F, 0, false, 56));
                            }
                            // Binding uses the same value format, color format and registry that
                            // onBound passes on later rebinds.
                            view.bind(info, valueFormat, colorFormat, formatterStore);
                            ((LinearLayout) getBinding().layQuestionsContainer).addView(view);
                            if (i > size) break;
                        }
                    }
                    // Returning here skips the missing-view exception below.
                    return;
                }
            }
        }
        String resourceName = from.getResources().getResourceName(id);
        // Only reached when a required lookup returned null, and the message carries that view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Assigned only after all three required views are found, so it stays null before
     * populateContent runs or if it throws.
     */
    public CalendarHeaderBinding binding;

    public final CalendarHeaderBinding getBinding() {
        return this.binding;
    }

    /**
     * Returns false whenever the widget error from DpUtils reports isRegistered, whatever the data
     * holds; otherwise it returns true only for a non-empty data set.
     */
    public final boolean hasDataToShow(DropOffWidgetData data) {
        if (DpUtils.getWidgetError(AppError.Companion).isRegistered()) {
            return false;
        } else {
            return !data.getDataSet().isEmpty();
        }
    }

    /**
     * Dereferences the binding, so it must not run before populateContent has built it.
     */
    public final void showEmptyState() {
        ((MultiStateHolder) getBinding().layNoData).getLinearLayout().setVisibility(View.VISIBLE);
        ((LinearLayout) getBinding().layQuestionsContainer).setVisibility(View.GONE);
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout viewGroup) {
        View from = LayoutInflater.from(super.getItemContext()).inflate(R.layout.skeleton_drop_off, viewGroup, false);
        viewGroup.addView(from);
        int id = R.id.layQuestionsContainer;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(from, R.id.layQuestionsContainer);
        if (container != null) {
            id = R.id.lblTitle;
            TextView lblTitle = (TextView) ViewBindings.findChildViewById(from, R.id.lblTitle);
            if (lblTitle != null) {
                // On any non-tablet device, or for a SMALL widget, the title text is set to a
                // single newline.
                if (ServiceRegistry.INSTANCE.getUiService().deviceType != DeviceType.TABLET || ((DropOffWidgetCdl) super.widgetDefinition).getSize() == WidgetSize.SMALL)
                    lblTitle.setText("\n");

                // The row count is capped at three: five questions give size 2, so rows are built
                // for 0..2, and a count of zero or less builds none.
                int size = Math.min(3, ((DropOffWidgetCdl) super.widgetDefinition).getNumberOfQuestions()) - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        // i only counts rows; each placeholder row is identical, so no index is
                        // needed.
                        ++i;
                        // Each placeholder row gets skeleton backgrounds, a 40 dp label width and
                        // a hidden bar, and INVISIBLE keeps the bar's space in the layout.
                        DropOffQuestionView view = new DropOffQuestionView(super.getItemContext());

                        ((TextView) view.binding.lblQuestionInfo).setBackgroundResource(R.drawable.bg_skeleton2);
                        ((TextView) view.binding.lblQuestionInfo).getLayoutParams().width = ViewListUtils.toIntDp(40);

                        ((BarMetricView) view.binding.barView).setVisibility(View.INVISIBLE);
                        ((LinearLayout) view.binding.layContainer).setBackgroundResource(R.drawable.bg_skeleton1);

                        container.addView(view);
                        if (i > size) {
                            break;
                        }
                    }
                }

                return;
            }
        }
        String resourceName = from.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public DropOffView(WidgetHost component) {
        super(component);
    }
}
