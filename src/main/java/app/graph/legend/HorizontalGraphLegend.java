/*
 * Horizontal legend that shows one fixed row with a label and a color indicator when there is
 * exactly one item, and a horizontally scrolling list for any other count. The constructor
 * inflates the layout, resolves four child views and gives the list an adapter built on the base
 * class's own item list. Because of that, updateLegend's in-place refill followed by
 * notifyDataSetChanged in bindLegend is enough to redraw the list. Each row's root view uses this
 * legend as its click and long-click listener and its item index as its tag. A click first changes
 * the service selection in GraphLegend.onClick, then rebinds the rows so dimming, bold labels and
 * the widened indicator follow the selection.
 */
package app.graph.legend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import delegates.DelegateHolder;

import app.device.ContrastUtils;

import app.graph.view.GraphService;

import app.ui.binding.UiGraphLegendHorizontalItemBinding;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;
import com.fenlanor.platform.ui.CenterLayoutManager;

import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import util.ViewListUtils;

public final class HorizontalGraphLegend extends GraphLegend {
    public final GraphLegendHorizontalBinding binding;

    public HorizontalGraphLegend(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ui_graph_legend_horizontal, this);
        // missingId tracks the view being looked up, so the exception names the first one absent;
        // if lblSeries is found but recyclerView is not, the message names recyclerView.
        int missingId = R.id.lblSeries;
        TextView lblSeries = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.lblSeries);
        if (lblSeries != null) {
            missingId = R.id.recyclerView;
            final RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.viewIndicator;
                View viewIndicator = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.viewIndicator);
                if (viewIndicator != null) {
                    missingId = R.id.viewSingleContainer;
                    ConstraintLayout singleContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.viewSingleContainer);
                    if (singleContainer != null) {
                        this.binding = new GraphLegendHorizontalBinding(this, lblSeries, recyclerView, viewIndicator, singleContainer);
                        // HORIZONTAL resolves to LinearLayout's constant, which has the same value
                        // as the layout manager's horizontal orientation.
                        recyclerView.setLayoutManager(new CenterLayoutManager(context, HORIZONTAL, false));
                        // With no item animator, change notifications redraw rows without
                        // RecyclerView's default change animation, so the indicator's scale
                        // animation is the only one that plays.
                        recyclerView.setItemAnimator(null);
                        recyclerView.setHorizontalFadingEdgeEnabled(true);
                        recyclerView.setFadingEdgeLength(ViewListUtils.toIntDp(40));
                        // Both parts start hidden until bindLegend shows one of them.
                        recyclerView.setVisibility(View.GONE);
                        singleContainer.setVisibility(View.GONE);
                        // The adapter keeps the same list object returned by getItems, which is
                        // why that list must be refilled in place rather than replaced.
                        recyclerView.setAdapter(new LegendAdapter(this, getItems()));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void bindLegend(GraphService service, List<? extends GraphLegendItem> items) {

        // One item uses the fixed row and any other count uses the list, so an empty list also
        // reaches the adapter.
        if (items.size() == 1) {

            ((ConstraintLayout) binding.singleContainer).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);

            GraphLegendItem item = CollectionsKt.first(items);
            ((TextView) binding.lblSeries).setText(item.getLabel());

            View viewSeries = (View) binding.viewIndicator;

            // Black is the fallback for an empty string or for any exception thrown while parsing.
            String color = item.getColor();
            int parsedColor = Color.BLACK;
            // A null color throws here, before the try block, so it does not fall back to black.
            Intrinsics.checkNotNullParameter(color, "rgba");
            try {
                if (color.length() != 0) {
                    String trimmed = StringsKt.trim(color).toString();
                    // move a trailing alpha (#RRGGBBAA) to the front (#AARRGGBB)
                    if (trimmed.length() == 9) {
                        // Example: "#11223380" is rebuilt as "#80112233"; strings of any other
                        // length go to Color.parseColor unchanged.
                        char alphaHigh = trimmed.charAt(7);
                        char alphaLow = trimmed.charAt(8);
                        String rgb = trimmed.substring(1, 7);
                        trimmed = "#" + alphaHigh + alphaLow + rgb;
                    }
                    parsedColor = Color.parseColor(trimmed);
                }
            } catch (Exception e) {
                // keep the default color
            }
            // The single row always uses the unselected indicator style with normalWidth corners.
            viewSeries.setBackground(LegendStyle.createIndicatorDrawable(parsedColor));
        } else {

            ((ConstraintLayout) binding.singleContainer).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);

            // The adapter already shares the refilled list, so a full refresh is all that is
            // needed; without an adapter nothing is redrawn.
            RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
            if (adapter == null) return;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionChanged(GraphService service, int selectedIndex) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Every row's alpha and label weight depend on the selected index, so all rows are
        // rebound.
        RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs the base selection logic first, then rebinds every row so the new selection shows.
     */
    @Override public void onClick(View clicked) {
        super.onClick(clicked);
        RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
        if (adapter == null) return;
        adapter.notifyItemRangeChanged(0, getItems().size());
    }

    @Override public void scrollToItem(int position) {
        ((RecyclerView) binding.recyclerView).smoothScrollToPosition(position);
    }

    /**
     * Uses the width of whichever part is visible; measured width is 0 until the view has been
     * measured.
     */
    @Override public int getLegendWidthForShare() {
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        View view = recyclerView.getVisibility() == View.VISIBLE ? recyclerView : (ConstraintLayout) binding.singleContainer;
        return view.getMeasuredWidth();
    }

    /**
     * Holds a row's root view, which is the click target that carries the tag, together with its
     * bindings.
     */
    public static final class LegendViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final View rootView;
        public final UiGraphLegendHorizontalItemBinding binding;

        public LegendViewHolder(View rootView, UiGraphLegendHorizontalItemBinding binding) {
            super(rootView);
            this.rootView = rootView;
            this.binding = binding;
        }
    }

    /**
     * Reads the outer legend through a read-only property delegate keyed by the reference built in
     * the static block; a null legend leaves rows without listeners and unbound.
     */
    public static final class LegendAdapter extends RecyclerView.Adapter {
        public final List<GraphLegendItem> items;
        public final DelegateHolder<HorizontalGraphLegend> holder;
        public static final KProperty[] properties;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl legendLayoutRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LegendAdapter.class), "legendLayout",
                "getLegendLayout()Lcom/brabelia/horizonapp/reporting/ui/graph/legends/GraphHorizontalLegend;");
            Reflection.property1(legendLayoutRef);
            props[0] = legendLayoutRef;
            properties = props;
        }

        private HorizontalGraphLegend getLegendLayout() {
            return holder.getValue(properties[0]);
        }

        public LegendAdapter(HorizontalGraphLegend legend, List<? extends GraphLegendItem> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = (List<GraphLegendItem>) items;
            this.holder = new DelegateHolder<>(legend);
            // Stable ids equal positions, so an id refers to a different item whenever the list
            // contents shift.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");

            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_graph_legend_horizontal_item, null, false);
            int missingId = R.id.lblSeries;
            TextView lblSeries = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lblSeries);
            if (lblSeries != null) {
                missingId = R.id.viewIndicator;
                View viewIndicator = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewIndicator);
                if (viewIndicator != null) {
                    UiGraphLegendHorizontalItemBinding binding =
                        new UiGraphLegendHorizontalItemBinding((LinearLayout) view, lblSeries, viewIndicator);

                    LinearLayout rootView = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                    HorizontalGraphLegend legend = getLegendLayout();
                    if (legend != null) {
                        rootView.setOnClickListener(legend);
                        rootView.setOnLongClickListener(legend);
                    }
                    // -1 marks a row that has not been bound yet; both click handlers ignore
                    // negative tags.
                    rootView.setTag(-1);
                    return new LegendViewHolder(rootView, binding);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LegendViewHolder viewHolder = (LegendViewHolder) holder;
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            HorizontalGraphLegend legendLayout = getLegendLayout();
            if (legendLayout == null) {
                return;
            }

            // The selection is read once per bind and drives both the alpha and the bold and
            // indicator styling below.
            final int selectedIndex = legendLayout.getSelectedIndex();
            GraphLegendItem item = items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            // The tag is the item's own index, which GraphLegend's click handlers use as a
            // position in the item list.
            viewHolder.rootView.setTag(item.getIndex());

            View viewSeries = (View) viewHolder.binding.viewIndicator;
            Intrinsics.checkNotNullExpressionValue(viewSeries, "binding.viewIndicator");

            // The base indicator is a rounded drawable with selectedWidth corners and a stroke in
            // the same color.
            int color = ContrastUtils.INSTANCE.parseColorOrDefault(item.getColor(), Color.BLACK);
            GradientDrawable drawable = DrawableUtils.createRoundedDrawable(LegendStyle.selectedWidth, color);
            drawable.setStroke((int) LegendStyle.strokeWidth, color);
            viewSeries.setBackground(drawable);

            View viewIndicator = (View) viewHolder.binding.viewIndicator;
            // Width and scale are reset on every bind because holders are recycled, and a row that
            // was selected earlier would otherwise keep its 3.33 scale.
            ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
            layoutParams.width = LegendStyle.indicatorWidth;
            viewIndicator.setScaleX(1f);

            TextView lblSeries = (TextView) viewHolder.binding.lblSeries;
            Intrinsics.checkNotNullExpressionValue(lblSeries, "binding.lblSeries");
            lblSeries.setText(item.getLabel());
            lblSeries.setTypeface(null, Typeface.NORMAL);

            // With a selection, every other row is dimmed to 0.6; example: selectedIndex 2 leaves
            // item 2 at full alpha and dims the rest, while -1 leaves all rows at 1.
            if (selectedIndex >= 0 && item.getIndex() != selectedIndex) {
                viewHolder.rootView.setAlpha(0.6f);
            } else {
                viewHolder.rootView.setAlpha(1f);
            }

            if (item.getIndex() == selectedIndex) {
                lblSeries.setTypeface(null, Typeface.BOLD);
                // A newly clicked item animates its indicator from scale 1 to 3.33 and then hands
                // it to IndicatorEndAction; a selected item that is not flagged jumps straight to
                // 3.33 and gets the normalWidth indicator drawable.
                if (item.getNeedAnimation()) {
                    viewIndicator.animate().scaleX(3.33f)
                        .withEndAction(new IndicatorEndAction(item, viewIndicator))
                        .start();
                } else {
                    viewIndicator.setScaleX(3.33f);
                    viewIndicator.setBackground(LegendStyle.createIndicatorDrawable(
                        ContrastUtils.INSTANCE.parseColorOrDefault(item.getColor(), Color.BLACK)));
                }
            }
        }
    }

}
