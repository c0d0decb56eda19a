/*
 * Supplies rows for the hierarchy filter list from the view model: each node in visibleNodes gets
 * a checkbox row, and in search mode a footer row is appended once the node count reaches the
 * configured maximum. getItemCount and getItemViewType agree on that extra position.
 * onCreateViewHolder builds a node row (type 1) or the footer (any other type), and
 * onBindViewHolder fills node rows only. Every node row gets the listener passed to the
 * constructor, read back through its delegate.
 */
package app.daltenia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.Holder;
import app.ui.views.RowDalteNiaBinding;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.filters.HierarchyNode;
import com.brabelia.horizonapp.generated.filters.HierarchySelectionState;
import com.fenlanor.platform.ui.button.RadioButton;

import delegates.DelegateHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ProtoUtilKt;

import java.util.Objects;

public final class DalteNiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the property reference used as the lookup key when reading the listener out of
     * listenerRef.
     */
    public static final KProperty[] delegatedProperties;

    public final DalteNiaViewModel viewModel;
    public final DelegateHolder listenerRef;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl listenerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DalteNiaAdapter.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/filters/daltenia/DalteNiaViewHolder$ClickListener;");
        Reflection.property1(listenerProperty);
        properties[0] = listenerProperty;
        delegatedProperties = properties;
    }

    /**
     * Example: in search mode with a maximum of 50, 50 visible nodes give 51 items. With 30
     * visible nodes, or outside search mode, the count is just the node count.
     */
    @Override
    public int getItemCount() {
        // in search mode a footer row is added once the result limit is reached
        return (this.viewModel.searchMode && this.viewModel.visibleNodes.size() >= this.viewModel.getMaxSearchResults2())
                ? this.viewModel.visibleNodes.size() + 1
                : this.viewModel.visibleNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last node is type 2, and that slot exists only when
        // getItemCount added the footer; for example, 50 nodes make position 50 the footer.
        return (this.viewModel.searchMode && this.viewModel.visibleNodes.size() == position) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position and any holder that is not a node row are left as created, since the
        // footer sets its text in its own constructor.
        if (position < this.viewModel.visibleNodes.size() && (holder instanceof HierarchyNodeViewHolder)) {
            HierarchyNode node = this.viewModel.visibleNodes.get(position);
            DalteNiaViewModel viewModel = this.viewModel;
            boolean searchMode = viewModel.searchMode;
            HierarchyNodeViewHolder nodeHolder = (HierarchyNodeViewHolder) holder;
            // Search rows use the full path label and always hide the chevron; tree rows show the
            // chevron only for nodes that have children.
            if (searchMode) {
                String pathLabel = viewModel.getPathLabel(node);
                // In search mode getSelectionState never reports PARTIAL, so these rows show only
                // checked or empty.
                HierarchySelectionState selectionState = this.viewModel.getSelectionState(node);
                ((ImageView) nodeHolder.binding.imgChevron).setVisibility(8);
                nodeHolder.bind(node, pathLabel, selectionState);
                return;
            }
            HierarchySelectionState selectionState = viewModel.getSelectionState(node);
            ((ImageView) nodeHolder.binding.imgChevron).setVisibility(node.getChildrenCount() != 0 ? 0 : 8);
            nodeHolder.bind(node, node.getLabel(), selectionState);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The required child views are looked up in order, and missingId is updated before each
        // lookup so the exception names the first view not found.
        if (viewType == 1) {
            Object delegates = HierarchyNodeViewHolder.delegatedProperties;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hierarchy_filter_row, parent, false);
            int missingId = R.id.btnCheckbox;
            RadioButton btnChk = (RadioButton) ProtoUtilKt.findChildView(view, R.id.btnCheckbox);
            if (btnChk != null) {
                missingId = R.id.imgChevron;
                ImageView imgChevron = (ImageView) ProtoUtilKt.findChildView(view, R.id.imgChevron);
                if (imgChevron != null) {
                    missingId = R.id.txtFilterLabel;
                    TextView txtLabel = (TextView) ProtoUtilKt.findChildView(view, R.id.txtFilterLabel);
                    if (txtLabel != null) {
                        missingId = R.id.view;
                        View separator = ProtoUtilKt.findChildView(view, R.id.view);
                        if (separator != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            RowDalteNiaBinding rowBinding = new RowDalteNiaBinding(root, btnChk, imgChevron, txtLabel, separator);
                            Context ctx = parent.getContext();
                            // Every node row shares the adapter's listener, read through the
                            // delegate with the stored property reference.
                            HierarchyNodeViewHolder.Listener listener = (HierarchyNodeViewHolder.Listener) this.listenerRef.getValue(delegatedProperties[0]);
                            return new HierarchyNodeViewHolder(rowBinding, ctx, listener);
                        }
                    }
                }
            }

            String s = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(s));
        } else {
            // Any view type other than 1 builds the limit footer, whose single label view is
            // required.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.hierarchy_filter_footer, parent, false);
            TextView txtLabel = (TextView) ProtoUtilKt.findChildView(inflate, R.id.txtLabel);
            if (txtLabel != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                Holder holder = new Holder(root, txtLabel);
                return new LimitFooterViewHolder(holder, this.viewModel);
            }

            String s = inflate.getResources().getResourceName(R.id.txtLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(s));
        }
    }

    /**
     * The view model is read live on every count and bind, so changes to visibleNodes or
     * searchMode show on the next adapter refresh.
     */
    public DalteNiaAdapter(DalteNiaViewModel viewModel, HierarchyNodeViewHolder.Listener listener) {
        super();
        this.viewModel = viewModel;
        this.listenerRef = new DelegateHolder(listener);
    }
}
