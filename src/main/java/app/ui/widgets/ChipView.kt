/*
 * Renders one selectable chip from a ChoiceItem. The constructor inflates the chip layout, gathers
 * its child views into a binding and throws when one cannot be found. It also registers a
 * MultiClickListener that reports clicks through listener. The companion's bind fills a chip from
 * an item. An item whose isSelected is set shows a loading animation instead of its label;
 * otherwise the label and an optional icon show. The separate selected flag only drives colours
 * through updateColors. Clicks report nothing until bind has set an item, since the click path
 * reads it.
 */
package app.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.MultiClickListener
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import databinding.ChipBinding
import delegates.DelegateHolder
import app.bar.BarColors.applyTextColor
import util.findChildViewById
import util.setAnimationColor
import util.ViewUtil
import util.toIntDp
import util.ChartUtilsKt

@SuppressLint("ViewConstructor")
class ChipView(
    context: Context
) : FrameLayout(context) {

    /**
     * The listener is held in a DelegateHolder and exposed by delegation. It starts as null, so
     * clicks are dropped until one is set.
     */
    private val listenerHolder = DelegateHolder<ChipListener?>(null)
    var listener by listenerHolder

    interface ChipListener {
        fun onItemSelected(item: ChoiceItem)
    }

    val binding: ChipBinding

    var item: ChoiceItem? = null
        private set

    /**
     * Returns an empty string when no item has been bound yet.
     */
    fun getItemId(): String = item?.id ?: ""

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_chip, this)
        binding = ChipBinding(
            this,
            requireChildView(R.id.iconView) as ImageView,
            requireChildView(R.id.layChipContainer) as ConstraintLayout,
            requireChildView(R.id.layContent) as FrameLayout,
            requireChildView(R.id.layHeader) as FrameLayout,
            requireChildView(R.id.layLoading) as FrameLayout,
            requireChildView(R.id.lblChip) as TextView,
            requireChildView(R.id.lotLoading) as LottieAnimationView
        )
        setOnClickListener(MultiClickListener(this))
    }

    // Looks up a view of the inflated layout; a missing one is reported by its resource name.
    private fun requireChildView(id: Int): View =
        findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun updateColors(isSelected: Boolean) {
        // Selected chips get an accent tint and text colour, a 2px secondary-accent stroke and a
        // tertiary-accent fill. Unselected chips get a base-tertiary stroke and no fill colour.
        // Both use a 16dp corner radius.
        if (isSelected) {
            ViewUtil.setImageTintColor(binding.iconView, ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor())
            applyTextColor(R.color.ds_primaryAccent, binding.lblChip)
            binding.layChipContainer.background = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccentSecondary).getColor().let { strokeColor ->
                ChartUtilsKt.wrapIndex(R.color.ds_primaryAccentTertiary).getColor().let { bgColor ->
                    GradientDrawable().apply {
                        cornerRadius = 16.toIntDp().toFloat()
                        setStroke(2, strokeColor)
                        setColor(bgColor)
                    }
                }
            }
        } else {
            ViewUtil.setImageTintColor(binding.iconView, ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor())
            applyTextColor(R.color.ds_baseSecondary, binding.lblChip)
            binding.layChipContainer.background = ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor().let { strokeColor ->
                GradientDrawable().apply {
                    cornerRadius = 16.toIntDp().toFloat()
                    setStroke(2, strokeColor)
                }
            }
        }
    }

    fun setItemLeftMargin(margin: Int) {
        // LayoutParams here resolves to FrameLayout.LayoutParams, since ChipView extends
        // FrameLayout.
        val params = binding.layChipContainer.layoutParams as LayoutParams
        params.marginStart = margin
    }

    fun setMinWidth(width: Int) {
        binding.layChipContainer.minWidth = width
    }

    companion object {
        @JvmField val iconMargin = 4.toIntDp()

        @JvmStatic @JvmOverloads
        fun bind(
            chip: ChipView,
            item: ChoiceItem,
            selected: Boolean,
            margin: Int = 12.toIntDp(),
        ) {
            // The tag carries the item id. The same margin is applied to both sides of the content
            // before the icon case may override the start margin.
            chip.tag = item.id
            chip.item = item
            val params = chip.binding.layContent.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = margin
            params.marginEnd = margin
            if (item.isSelected) {
                // The animation is set and started only when the loading layer wasn't already
                // visible, so rebinding a loading item doesn't restart it.
                if (chip.binding.layLoading.visibility != View.VISIBLE) {
                    chip.binding.layLoading.visibility = View.VISIBLE
                    chip.binding.lotLoading.setAnimation(R.raw.lottie_processing)
                    chip.binding.lotLoading.playAnimation()
                }
                chip.binding.lotLoading.setAnimationColor(
                    if (selected) ChartUtilsKt.wrapIndex(R.color.ds_primaryAccentSecondary).getColor() else ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor()
                )
                // INVISIBLE rather than GONE keeps the label's space, so the chip keeps its width
                // while loading.
                chip.binding.lblChip.visibility = View.INVISIBLE
                chip.binding.layHeader.visibility = View.GONE
            } else {
                if (chip.binding.layLoading.visibility != View.GONE) {
                    chip.binding.layLoading.visibility = View.GONE
                }
                chip.binding.lblChip.visibility = View.VISIBLE

                if (item.icon == null) {
                    chip.binding.layHeader.visibility = View.GONE
                } else {
                    chip.binding.layHeader.visibility = View.VISIBLE
                    item.icon?.let { chip.binding.iconView.setImageResource(it) }
                    // With an icon, the start margin becomes 34dp and overrides margin. With the
                    // default margin, the content then sits 34dp from the start and 12dp from the
                    // end.
                    params.marginStart = 34.toIntDp()
                }
            }

            // Reassigning the params applies the margin changes made above.
            chip.binding.layContent.layoutParams = params
            chip.binding.lblChip.text = item.title
            chip.updateColors(selected)
        }
    }
}
