package app.sheet.mover

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.brabelia.horizonapp.R
import dashboard.DeferredAction
import net.brimeza.ServiceRegistry
import util.ChartUtilsKt
import util.dpPx as dp
import util.ViewUtil

/**
 * Transparent overlay holding an 8dp-wide rounded container with a dots icon. It also holds two
 * 1dp anchors pinned to the top and bottom, whose window positions drive updatePosition.
 */
class SheetMoverLayout( context: Context ) : FrameLayout( context ) {

	internal companion object {
		private val iconSize = 32.dp
		private val minMeasuredHeight = 220.dp
	}

	val container = FrameLayout( context )
	val bottomAnchor = View( context )
	val topAnchor = View( context )

	init {
		setBackgroundColor( ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor() )

		// Draw the container shape
		val strokeWidth = 1.dp
		val cornerRadius = 4.dp.toFloat()
		val strokeColor = ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor()
		val fillColor = ChartUtilsKt.wrapIndex(R.color.ds_white).getColor()
		val bg = GradientDrawable().apply {
			this.cornerRadius = cornerRadius
			this.setStroke( strokeWidth, strokeColor )
			this.setColor( fillColor )
		}
		container.background = bg

		// Add the container to the layout
		LayoutParams( 8.dp, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }.also { params -> addView( container, params ) }

		// Draw container content (vertical dots icon)
		ImageView( context ).apply {
			setImageResource( R.drawable.ic_baseline_more_vert_24 )
			ViewUtil.setImageTintRes( this, R.color.ds_baseTertiary )
		}.also { icon ->
			container.addView( icon, LayoutParams( 18.dp, iconSize ).apply { gravity = Gravity.CENTER } )
		}

		// Prepare anchor points positions
		val anchorSize = 1.dp
		LayoutParams( anchorSize, anchorSize ).apply { gravity = Gravity.TOP }.also { params -> addView( topAnchor, params ) }
		LayoutParams( anchorSize, anchorSize ).apply { gravity = Gravity.BOTTOM }.also { params -> addView( bottomAnchor, params ) }

	}

	internal fun updatePosition() {
		container.updateLayoutParams<LayoutParams> {
			// Below 220dp there is no room to shift the container, so it stays centred.
			val measuredTooSmall = measuredHeight < minMeasuredHeight
			if ( measuredTooSmall ) {

				// Layout is too small, we can't move the mover
				topMargin = 0
				bottomMargin = 0
				gravity = Gravity.CENTER

			} else {

				// Update the mover position
				val bottomPos = IntArray( 2 ).also { bottomAnchor.getLocationInWindow( it ) }
				val topPos = IntArray( 2 ).also { topAnchor.getLocationInWindow( it ) }
				val midPoint = ServiceRegistry.uiService.screenSize.height / 2f

				// The top anchor plus one icon height is already past half the display height, so
				// the middle of the screen is above this layout. The container is pinned to the
				// top.
				if ( topPos[1] + iconSize > midPoint ) {

					// The mover can't move out of the top bound -> the on-screen top edge will stop it
					topMargin = 16
					bottomMargin = 0
					gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

				} else if ( bottomPos[1] - iconSize < midPoint ) {

					// The mover still can't move out of the bottom bound -> the on-screen bottom edge will stop it
					topMargin = 0
					bottomMargin = 16
					gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

				} else {

					// The mover is currently near the center - shift it to the middle of the screen
					val topShift = midPoint - topPos[1]
					// Shifts the container top to the screen middle. With a display height of
					// 2000, midPoint is 1000; a top anchor at window y 300 gives a topMargin of
					// 700.
					topMargin = topShift.toInt()
					gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
				}
			}
		}
	}

	override fun onLayout( changed: Boolean, left: Int, top: Int, right: Int, bottom: Int ) {
		super.onLayout( changed, left, top, right, bottom )
		// Anchor window positions are only valid once layout is done, so the work is posted to run
		// after this pass.
		post( DeferredAction( this ) )
	}
}
