/*
 * Hosts a RecyclerView whose adapter always appends one loading row after the rows supplied by an
 * InfiniteRecyclerListener. InfiniteAdapter forwards creation, binding, counting and view types to
 * that listener. When it creates the loading row, it keeps a reference to the row's Lottie view,
 * which setLoadingVisible then shows or hides. recyclerView must be assigned, with an
 * InfiniteAdapter set, before reset or setLoadingVisible is called.
 */
package com.fenlanor.platform.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import delegates.DelegateHolder
import util.setAnimationColor

/*
    RecyclerView Implementation to show loading as the last item of the list
*/

// View type of the trailing loading row.
private const val DYNAMIC_LOADING_VIEW_TYPE = 999

class InfiniteRecyclerView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {

    init {
        this.orientation = VERTICAL
    }

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    @JvmField var isLoading = false

    /**
     * Redraws all rows, hides the loading animation and clears isLoading.
     */
    internal fun reset() {
        recyclerView.adapter?.notifyDataSetChanged()
        setLoadingVisible(false)
        isLoading = false
    }

    fun setLoadingVisible(enabled: Boolean) {
        // Throws if the adapter is missing or is not an InfiniteAdapter.
        val adapter = (recyclerView.adapter as InfiniteAdapter)
        // Does nothing until the loading row has been created and captured.
        val loadingView = adapter.loadingView ?: return

        // The animation is set and started only when the row changes from INVISIBLE to VISIBLE.
        // A call with enabled false hides it.
        if (enabled && loadingView.visibility == View.INVISIBLE) {
            loadingView.visibility = View.VISIBLE
            loadingView.setAnimation(R.raw.lottie_processing)
            loadingView.setAnimationColor(context.getColor(R.color.ds_icon))
            loadingView.playAnimation()
        } else if (!enabled) {
            loadingView.visibility = View.INVISIBLE
        }
    }

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    private class EmptyViewHolder(context: Context) :
        RecyclerView.ViewHolder(View(context)/* empty view */)

    class InfiniteAdapter(listener: InfiniteRecyclerListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            // With getItemId returning the position, an id identifies a slot in the list, not a
            // particular item.
            setHasStableIds(true)
        }
        var listener by DelegateHolder(listener)
        var loadingView by DelegateHolder<LottieAnimationView?>(null)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == DYNAMIC_LOADING_VIEW_TYPE) {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // Inflated without a parent, so layout params are set by hand to full width and
                // wrapped height.
                val root = LayoutInflater.from(parent.context).inflate(R.layout.ui_loading_row, null, false)
                root.layoutParams = params
                // Replaced each time a loading holder is created, so it refers to the most
                // recently created loading row.
                loadingView = root.findViewById(R.id.lotLoading)
                return LoadingViewHolder(root)
            }
            // Without a listener a blank placeholder view is returned.
            val listener = listener ?: return EmptyViewHolder(parent.context)
            return listener.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The loading row is never bound; its state changes only through setLoadingVisible.
            if (holder is LoadingViewHolder) return
            listener?.onBindViewHolder(holder, position)
        }

        override fun getItemCount(): Int {
            // The extra 1 is the loading row: 10 listener items give 11, with the loading row at
            // position 10, and no listener gives 1.
            return 1 + (listener?.getItemCount() ?: 0)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            // The last position is always the loading row, so listener positions 0 to n-1 pass
            // through unchanged; a listener view type equal to 999 would also be created as a
            // loading row.
            if (position == itemCount - 1) return DYNAMIC_LOADING_VIEW_TYPE

            return listener?.getItemViewType(position) ?: -1
        }
    }

    var listener by DelegateHolder<InfiniteRecyclerListener?>(null)

    /*
        Callback data required for RecyclerView
    * */
    interface InfiniteRecyclerListener {
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        fun getItemCount(): Int
        fun getItemViewType(position: Int): Int
        fun onLoadMore()
        fun onScroll(view: RecyclerView)
        fun onCreateHeader(layout: LinearLayout)
    }

    fun getFirstVisibleItemPosition(): Int? {
        // Returns null when no layout manager is set and throws if it is not a
        // LinearLayoutManager; an empty list yields RecyclerView.NO_POSITION.
        return (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
    }
}
