/*
 * Footer row shown after search results that hit the limit. Its label is set once, at creation, to
 * the limit description with the view model's maximum result count filled in.
 */
package app.daltenia;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.Holder;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;

public final class LimitFooterViewHolder extends RecyclerView.ViewHolder {
    public LimitFooterViewHolder(Holder holder, DalteNiaViewModel viewModel) {
        super((ConstraintLayout) holder.value);

        ((TextView) holder.extra).setText((CharSequence) ChartUtilsKt.wrapIndex(R.string.hierarchy_search_limit_description)
                .formatString(String.valueOf(viewModel.getMaxSearchResults2())));
    }
}
