package app.sheet.mover

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.Direction
import com.brabelia.horizonapp.R
import delegates.DelegateHolder
import kotlin.math.atan2
import util.ChartUtilsKt

/**
 * A touch-catching transparent layer used for the left side-buttons for modal sheets.
 */
internal class SheetLeftMoverTouchPanel( context: Context ) : FrameLayout( context ) {

	init {
		setBackgroundColor( ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor() )
	}

	private var dragging = false
	private var moved = false
	private var lastTouch = PointF( 0f, 0f )
	/**
	 * Only dragging is cleared here; moved is reset on the next accepted ACTION_DOWN.
	 */
	private fun resetTouch() {
		dragging = false
	}

	var listener by DelegateHolder<ActionListener?>( null )

	@SuppressLint( "ClickableViewAccessibility" )
	override fun onTouchEvent( event: MotionEvent? ): Boolean {
		event ?: return false
		when ( event.action ) {
			MotionEvent.ACTION_DOWN -> {
				val x = event.x.toInt()
				val y = event.y.toInt()
				val mover = listener?.getLeftMoverView()
				// The mover's rect is brought into its parent's coordinates but tested against
				// this panel's local x and y. It only matches when both share the same origin. The
				// cast throws if the mover's parent is not a ConstraintLayout.
				val touchBelongsToMover = mover?.let {
						val moverParent = it.parent as ConstraintLayout
						Rect().apply {
							// Get the bounds of the child (side mover) view.
							it.getDrawingRect( this )

							// Offset the bounds to the coordinate system of the mover's parent.
							moverParent.offsetDescendantRectToMyCoords( it, this )
						}.contains( x, y )
					} ?: false
				if ( touchBelongsToMover ) {
					lastTouch = PointF( event.x, event.y )
					// Keep parent layouts from intercepting the rest of this touch sequence.
					parent.requestDisallowInterceptTouchEvent( true )
					listener?.onDragStart()
					dragging = true
					moved = false
					// Returning true on DOWN is what makes the following MOVE, UP and CANCEL
					// events arrive here.
					return true
				}
			}
			MotionEvent.ACTION_CANCEL -> {
				if ( dragging ) {
					resetTouch()
					parent.requestDisallowInterceptTouchEvent( false )
					listener?.onDragEnd()
					return true
				}
			}
			MotionEvent.ACTION_MOVE -> {
				if ( dragging ) {
					// The first move only classifies direction and is not passed to onMove.
					if ( !moved ) {
						// Determine the angle of the swipe.
						val relX = event.x.toDouble() - lastTouch.x
						val relY = lastTouch.y.toDouble() - event.y
						// Y is inverted so upward is positive. The +π and +180 cancel modulo 360,
						// giving 0–360° with 0 to the right. Example: relX 0, relY 10 gives 90°,
						// so UP.
						val angle = atan2( relY, relX ) + Math.PI
						val angleDegrees = ( angle * 180 / Math.PI + 180 ) % 360

						// Check if the angle falls into one of the directions, while accounting for an error.
						val error = 45
						// Each direction gets a 90° wedge; an exact 45° swipe counts as UP and
						// 135° as LEFT.
						val direction = when {
							angleDegrees >= 90 - error && angleDegrees < 90 + error -> Direction.UP
							angleDegrees >= 0 && angleDegrees < error || angleDegrees >= 360 - error && angleDegrees < 360 -> Direction.RIGHT
							angleDegrees >= 270 - error && angleDegrees < 270 + error -> Direction.DOWN
							else -> Direction.LEFT
						}

						// Only allow the left-right movements
						if ( direction == Direction.UP || direction == Direction.DOWN ) {

							// Vertically moving movers are not allowed, so stop listening to this touch sequence
							resetTouch()
							parent.requestDisallowInterceptTouchEvent( false )
							listener?.onDragEnd()
							return false
						}

						// The first move only decides the direction; the following moves drag the mover.
						moved = true
					} else {

						// Move the mover as the touch points moves across the screen.
						listener?.onMove( event.x.toInt() )
					}
					return true
				}
			}
			MotionEvent.ACTION_UP -> {
				if ( dragging ) {
					resetTouch()
					parent.requestDisallowInterceptTouchEvent( false )
					listener?.onDragEnd()
					return true
				}
			}
		}
		// Touches outside the mover are not consumed, so views below still get them.
		return false
	}

	interface ActionListener {
		fun getLeftMoverView(): SheetMoverLayout?
		fun onMove( touchX: Int )
		fun onDragStart()
		fun onDragEnd()
	}
}
