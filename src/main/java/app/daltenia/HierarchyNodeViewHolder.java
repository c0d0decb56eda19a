/*
 * One checkbox row of the hierarchy list. The constructor wires the row and its checkbox to this
 * holder and sets the checkbox up without its own label. bind stores the node and shows its title
 * and selection state, and a later checkbox click reports that last bound node to the listener.
 */
package app.daltenia;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.background.ClickHandler;
import app.ui.views.RowDalteNiaBinding;
import app.ui.widgets.CheckState;
import app.ui.widgets.InputType;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.filters.HierarchyNode;
import com.brabelia.horizonapp.generated.filters.HierarchySelectionState;
import com.fenlanor.platform.ui.RadioImageView;
import com.fenlanor.platform.ui.button.RadioButton;

import delegates.DelegateHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import util.ViewUtil;

import java.util.Objects;

public final class HierarchyNodeViewHolder extends RecyclerView.ViewHolder implements RadioButton.ActionListener {
    /**
     * Property reference used as the key when reading the listener from listenerRef.
     */
    public static final KProperty[] delegatedProperties;
    public final RowDalteNiaBinding binding;
    /**
     * Last bound node and the one onRadioClicked reports; it stays null until bind runs.
     */
    public HierarchyNode node;
    public final DelegateHolder listenerRef;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl listenerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HierarchyNodeViewHolder.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/filters/daltenia/DalteNiaViewHolder$ClickListener;");
        Reflection.property1(listenerProperty);
        properties[0] = listenerProperty;
        delegatedProperties = properties;
    }

    public HierarchyNodeViewHolder(RowDalteNiaBinding binding, Context context, HierarchyNodeViewHolder.Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listenerRef = new DelegateHolder(listener);
        // Row taps go to a ClickHandler holding this holder, separately from checkbox clicks,
        // which arrive in onRadioClicked.
        this.binding.getRoot().setOnClickListener(new ClickHandler(this));
        ((RadioButton) this.binding.btnCheckbox).setListener((RadioButton.ActionListener) this);
        ((TextView) ((RadioButton) this.binding.btnCheckbox).binding.label).setVisibility(8);
        ((RadioButton) this.binding.btnCheckbox).setRadioType(InputType.CHECKBOX);
    }

    public final void bind(HierarchyNode node, String title, HierarchySelectionState state) {
        this.node = node;
        // An empty title, such as a node with an empty label, is replaced by the not-answered
        // text.
        if (title.length() == 0) {
            title = ChartUtilsKt.wrapIndex(R.string.hierarchy_filter_not_answered).getString2();
        }

        ((TextView) this.binding.txtFilterLabel).setText((CharSequence) title);
        switch (state) {
            case EMPTY:
                ((RadioButton) this.binding.btnCheckbox).setSelected(false);
                break;
            // PARTIAL sets the image's state, accent tint and indeterminate icon directly, without
            // calling setSelected.
            case PARTIAL: {
                // show the indeterminate icon for a partially selected node
                RadioImageView image = (RadioImageView) ((RadioButton) this.binding.btnCheckbox).binding.image;
                image.state = CheckState.INDETERMINATE;
                ViewUtil.setImageTintRes(image.icon, R.color.ds_primaryAccent);
                image.icon.setImageResource(image.indeterminateIconRes);
                break;
            }
            case FULL:
                ((RadioButton) this.binding.btnCheckbox).setSelected(true);
                break;
            default:
                break;
        }

    }

    public void onRadioClicked(RadioButton buttons) {
        // When no listener is present, the click is dropped.
        HierarchyNodeViewHolder.Listener listener = (HierarchyNodeViewHolder.Listener) this.listenerRef.getValue(HierarchyNodeViewHolder.delegatedProperties[0]);
        if (listener != null) {
            HierarchyNode clickedNode = this.node;
            listener.onNodeClick(clickedNode);
        }

    }

    /**
     * Callbacks for row actions; the adapter passes one shared implementation to all its rows.
     */
    public interface Listener {
        void onNodeClick(HierarchyNode node);

        void onChevronClick(HierarchyNode node);
    }
}
