/*
 * Shows a horizontal strip of filter chips in a RecyclerView, ending in an undo button.
 * ChipAdapter turns a list of ChoiceItem into chip rows and treats the last position as the undo
 * button. Taps on a chip and presses of the undo button both reach a ChipListener; when that
 * listener is this view, onItemSelected forwards the item to OnFilterBarListener as a revert or a
 * removal and scrolls to it. updateFilterState marks one chip as checked, copies its selected
 * count from FilterStateManager for the page in filterKey, and asks the adapter to rebind.
 */
package com.brabelia.horizonapp.fragments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.button.ProgressIconButton;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.CenterLayoutManager;
import com.fenlanor.platform.ui.button.ImageButton;

import app.dashboard3.DashboardScrollListener;

import delegates.DelegateHolder;

import filters.FilterState;

import app.ui.fragments.FilterStateManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import util.ViewListUtils;

import app.ui.widgets.ChipView;
import app.ui.widgets.ChoiceItem;

public final class DashboardFilterBarView extends FrameLayout implements ChipView.ChipListener {
    public final RecyclerView recyclerView;
    public String filterKey = "";
    public float barHeight;

    public DashboardFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The RecyclerView fills the frame (-1 is MATCH_PARENT for both sides). Its layout manager
        // takes orientation 0, which is horizontal.
        this.recyclerView = new RecyclerView(context, null);
        this.recyclerView.setBackgroundResource(R.color.ds_background);
        this.recyclerView.setHorizontalFadingEdgeEnabled(true);
        this.recyclerView.setFadingEdgeLength(ViewListUtils.toIntDp(30));
        // With no item animator, the rebinds from notifyItemRangeChanged take effect at once, with
        // no change animation.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new CenterLayoutManager(context, 0, false));
        this.recyclerView.addOnScrollListener(new DashboardScrollListener(this));
        addView(this.recyclerView, -1, -1);
        // The default bar height comes from a dimension resource; it can be replaced later through
        // setBarHeight.
        this.barHeight = ChartUtilsKt.wrapIndex(R.dimen.dim_dashboardBarFilterHeight).getDimension2();
    }

    public interface OnFilterBarListener {
        void onRevertRequested();

        void onFilterRemoved(String filterId);
    }

    public static final class UndoViewHolder extends RecyclerView.ViewHolder {
        public final ProgressIconButton undoView;

        public UndoViewHolder(FrameLayout view, ProgressIconButton undoView) {
            super(view);
            this.undoView = undoView;
        }
    }

    public static final class ChipViewHolder extends RecyclerView.ViewHolder {
        public final ChipView chipView;

        public ChipViewHolder(ChipView chipView) {
            super((View) chipView);
            this.chipView = chipView;
        }
    }

    /**
     * Adapter over a caller-supplied list whose last entry is bound as the undo button rather than
     * as a chip.
     */
    public static final class ChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProgressIconButton.ActionListener {
        public final List<ChoiceItem> items;

        /**
         * Ids come from positions, which setHasStableIds(true) in the constructor relies on. Ids
         * stay stable only while the list keeps its order and length.
         */
        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        // The last position holds the undo button, all others are chips
        @Override
        public int getItemViewType(int position) {
            // For an empty list, getItemCount() - 1 is -1, which no position matches.
            return position == this.getItemCount() - 1 ? 2 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Type 1 builds a chip sized wrap-content wide and match-parent tall. Every other type
            // builds the undo button.
            if (viewType == 1) {
                ChipView chipView = new ChipView(parent.getContext());
                chipView.setListener((ChipView.ChipListener) this.chipListener$delegate.getValue(propertyDelegates[0]));
                chipView.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
                return new ChipViewHolder(chipView);
            }
            FrameLayout layout = new FrameLayout(context);
            ProgressIconButton undoButton = new ProgressIconButton(context, (AttributeSet) null, 0, 6);
            undoButton.setListener((ProgressIconButton.ActionListener) this);
            undoButton.setIcon(R.drawable.ic_undo_black_24dp);
            undoButton.setButtonSize(ViewListUtils.toIntDp(32));
            undoButton.setButtonColor(ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor());
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            // 16 is Gravity.CENTER_VERTICAL, so the 32dp button sits in the middle of the bar's
            // height.
            buttonParams.gravity = 16;
            layout.addView((View) undoButton, (ViewGroup.LayoutParams) buttonParams);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
            layoutParams.setMarginStart(ViewListUtils.toIntDp(8));
            layoutParams.setMarginEnd(ViewListUtils.toIntDp(16));
            layout.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
            return new UndoViewHolder(layout, undoButton);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ChipViewHolder) {
                ChipViewHolder chipHolder = (ChipViewHolder) holder;
                ChoiceItem item = this.items.get(position);
                // The first chip gets a 16dp start margin to pad the strip's leading edge. Later
                // chips use ChipView.iconMargin.
                boolean isFirstItem = position == 0;
                ChipView chipView = chipHolder.chipView;
                if (isFirstItem) {
                    chipView.setItemLeftMargin(ViewListUtils.toIntDp(16));
                } else {
                    chipView.setItemLeftMargin(ChipView.iconMargin);
                }

                // The third argument is true only when item.index is positive. updateFilterState
                // sets index to the filter's selected count, so a count of 2 gives true and a
                // count of 0 gives false.
                ChipView.bind(chipHolder.chipView, item, item.index > 0);
            } else if (holder instanceof UndoViewHolder) {
                // The undo row also reads its ChoiceItem from items, because it occupies the last
                // position in the same list.
                ChoiceItem item = this.items.get(position);
                ProgressIconButton undoButton = ((UndoViewHolder) holder).undoView;
                // A checked item swaps the undo icon for the progress views
                if (!item.checked) {
                    undoButton.clickBlocked = false;
                    ((View) undoButton.views.progressBar).setVisibility(8);
                    ((FrameLayout) undoButton.views.layProgress).setVisibility(8);
                    ((ImageButton) undoButton.views.btnAction).setIcon(undoButton.iconResId);
                } else if (!undoButton.clickBlocked) {
                    // 0 is View.VISIBLE and 8 is View.GONE. The checked state hides the icon and
                    // shows the progress views while clicks are blocked.
                    undoButton.clickBlocked = true;
                    ((ImageButton) undoButton.views.btnAction).setIcon(0);
                    ((View) undoButton.views.progressBar).setVisibility(0);
                    ((FrameLayout) undoButton.views.layProgress).setVisibility(0);
                }
            }

        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Sends the last item of the list to the same listener that the chips use. If the list is
         * empty, CollectionsKt.last throws.
         */
        @Override
        public void onAction(View button) {
            ChipView.ChipListener listener = (ChipView.ChipListener) this.chipListener$delegate.getValue(propertyDelegates[0]);
            if (listener != null) {
                listener.onItemSelected(CollectionsKt.last(this.items));
            }

        }

        /**
         * The listener is kept in a DelegateHolder and read back with propertyDelegates[0] each
         * time it is needed, both when creating chips and in onAction.
         */
        public ChipAdapter(ChipView.ChipListener onChipSelected, List<ChoiceItem> items) {
            super();
            this.items = items;
            this.chipListener$delegate = new DelegateHolder(onChipSelected);
            this.setHasStableIds(true);
        }

        public static final KProperty[] propertyDelegates = new KProperty[]{
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(DashboardFilterBarView.ChipAdapter.class),
                        "chipListener",
                        "getChipListener()Lcom/fenlanor/platform/ui/ChipView$ChipListener;"
                )
        };
        public final DelegateHolder chipListener$delegate;
    }

    /**
     * Clears filtersByKey, then finds the first chip whose id equals filterId and marks it
     * checked. For any id other than REVERT_CHIP_ID, the chip's index is copied from the matching
     * FilterState, for example a selected count of 3 gives index 3. If no FilterState matches, the
     * chip is still checked but keeps its index. If no chip matches, no chip changes, but the
     * rebind still runs.
     */
    public final void updateFilterState(String filterId, FilterStateManager filterStateManager) {
        filtersByKey.clear();

        // Filters come from the page named by filterKey, so filterKey must be set before this call
        // for the lookup to find the right page.
        Iterable filters = filterStateManager.getFiltersForPage(filterKey);

        for (ChoiceItem chip : chips) {
            if (Objects.equals(chip.id, filterId)) {
                FilterState chipFilterState = null;
                for (Object candidate : filters) {
                    FilterState filterState = (FilterState) candidate;
                    if (Objects.equals(filterState.filterId, filterId)) {
                        chipFilterState = filterState;
                        break;
                    }
                }

                if (!Objects.equals(filterId, "REVERT_CHIP_ID") && chipFilterState != null) {
                    chip.index = chipFilterState.getSelectedCount();
                }

                chip.checked = true;
                break;
            }
        }


        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Rebinds every chip position, not only the changed one. The change shows only if the
            // adapter's items hold these same ChoiceItem objects. When no adapter is attached,
            // nothing is rebound.
            adapter.notifyItemRangeChanged(0, this.chips.size());
        }

    }

    /**
     * REVERT_CHIP_ID requests a revert, and any other id selects that filter. In both cases the
     * bar then scrolls to the item's position in chips.
     */
    @Override
    public void onItemSelected(ChoiceItem item) {
        if (Objects.equals(item.id, "REVERT_CHIP_ID")) {
            OnFilterBarListener listener = this.getListener();
            if (listener != null) {
                listener.onRevertRequested();
            }
        } else {
            OnFilterBarListener listener = this.getListener();
            if (listener != null) {
                listener.onFilterRemoved(item.id);
            }
        }

        // indexOf uses equals and returns the first match.
        int selectedIndex = this.chips.indexOf(item);
        this.recyclerView.smoothScrollToPosition(selectedIndex);
    }

    public final float getBarHeight() {
        return this.barHeight;
    }

    /**
     * Only stores the value; the view's layout is not changed here.
     */
    public final void setBarHeight(float newValue) {
        this.barHeight = newValue;
    }


    public int iconRes;
    public boolean isExpanded;
    /**
     * Starts as null, so getListener returns null and the callbacks in onItemSelected are skipped
     * until setListener is called.
     */
    public final DelegateHolder listenerStore = new DelegateHolder((Object) null);

    public static final KProperty[] listenerDelegates = new KProperty[]{
            new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(DashboardFilterBarView.class),
                    "listener",
                    "getListener()Lcom/brabelia/horizonapp/fragments/views/DashboardFilterBarView$OnFilterBarListener;"
            )
    };

    public final DashboardFilterBarView.OnFilterBarListener getListener() {
        return (DashboardFilterBarView.OnFilterBarListener) this.listenerStore.getValue(listenerDelegates[0]);
    }

    public final void setListener(DashboardFilterBarView.OnFilterBarListener listener) {
        this.listenerStore.setValue(listenerDelegates[0], listener);
    }

    /**
     * A LinkedHashMap keeps insertion order. updateFilterState empties it on every call.
     */
    public final Map<String, List<ChoiceItem>> filtersByKey = new LinkedHashMap<>();
    /**
     * Number of selected filters on the bar; a newly set up dashboard starts with none.
     */
    public int selectedCount;
    /**
     * Starts as an empty list, so updateFilterState finds no chip and rebinds a range of zero
     * items until chips is assigned.
     */
    public List<ChoiceItem> chips = CollectionsKt.emptyList();
}
