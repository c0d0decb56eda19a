/*
 * Layers a value label and two images over a graph canvas. The constructor inflates the overlay
 * layout and binds its five required views, throwing with the resource name of the first one
 * missing. `setContentView` swaps the canvas in at child index 0, beneath the overlay views. The
 * value container starts hidden and is positioned horizontally by `setContentLeftMargin`.
 */
package graph

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabelia.horizonapp.R
import util.ProtoUtilKt.findChildView
import util.ViewListUtils

class GraphOverlayView(context: Context) : FrameLayout(context) {

    @JvmField
    val binding: GraphOverlayBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_graph_overlay, this)

        // id of the first required view that is missing, reported when binding fails
        var missingId = R.id.imgLeft
        var foundBinding: GraphOverlayBinding? = null
        val imgLeft = findChildView<ImageView>(this, R.id.imgLeft)
        if (imgLeft != null) {
            missingId = R.id.imgRight
            val imgRight = findChildView<ImageView>(this, R.id.imgRight)
            if (imgRight != null) {
                missingId = R.id.layValueContainer
                val layValueContainer = findChildView<ConstraintLayout>(this, R.id.layValueContainer)
                if (layValueContainer != null) {
                    missingId = R.id.lblSubValue
                    val lblSubValue = findChildView<TextView>(this, R.id.lblSubValue)
                    if (lblSubValue != null) {
                        missingId = R.id.lblValue
                        val lblValue = findChildView<TextView>(this, R.id.lblValue)
                        if (lblValue != null) {
                            foundBinding = GraphOverlayBinding(this, imgLeft, imgRight, layValueContainer, lblSubValue, lblValue)
                        }
                    }
                }
            }
        }
        binding = foundBinding
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        // The overlay itself takes no clicks or focus.
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false

        // Hidden until a caller makes it visible.
        binding.layValueContainer.visibility = GONE
    }


    fun bind(valueLabel: ValueLabel) {
        binding.lblValue.text = valueLabel.value
        binding.lblSubValue.text = valueLabel.subValue
    }

    fun removeContentView(view: View?) {
        if (null != view) {
            removeView(view)
        }
    }

    fun setContentView(view: GraphCanvasView) {
        // Any previous canvas is removed first, so at most one canvas is held.
        removeContentView(graphContentView)
        graphContentView = null
        addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        graphContentView = view
    }

    var graphContentView: GraphCanvasView? = null

    fun setContentLeftMargin(leftMargin: Int) {

        val lp = binding.layValueContainer.layoutParams as LayoutParams
        // Adds the fixed 2 dp offset; for example, a margin of 40 px at density 2 becomes 44 px.
        lp.leftMargin = leftMargin + offsetPx

        // Needed so the changed margin takes effect in the next layout pass.
        requestLayout()
    }

    companion object {
        @JvmField
        val offsetPx = ViewListUtils.toIntDp(2)
    }

}
