/*
 * A header view that shows a title and a menu button, and swaps the title for a row of icon
 * buttons when the menu opens. Construction builds the child views, and toggleExpanded switches
 * between open and closed by running the background transition, queuing a Lottie chunk on the menu
 * icon and swapping title and row visibility. addActionItem chains icon buttons left to right in
 * that row, and taps come back through onAction, which forwards them to listener and toggles the
 * header. The expanded flag decides which way each toggle goes.
 */
package com.brabelia.horizonapp.reporting.ui.shared

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.button.ImageButton
import delegates.DelegateHolder
import messaging.MessageEvent
import util.toIntDp
import util.ChartUtilsKt
import app.ui.views.WidgetHost
import app.ui.widgets.LottieChunkPlayer

class WidgetHeaderLayout @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr),

  ImageButton.ActionListener {

  interface ActionListener {
    fun onAction(view: View)
  }

  val listenerDelegate = DelegateHolder<ActionListener?>(null)

  var listener: ActionListener? by listenerDelegate

  var expanded: Boolean = false

  /**
   * Property initializers run in declaration order, so binding must precede animController, which
   * reads binding.lotMenu, and both exist before the init block runs.
   */
  val binding = inflateBinding(context)

  val animController = LottieChunkPlayer(binding.lotMenu)

  init {
    binding.btnMenu.setOnClickListener { toggleExpanded() }
    // The container gets a fresh id so that addActionItem's ConstraintSet has a parent id to
    // connect buttons to.
    binding.layActionItemContainer.id = View.generateViewId()
    binding.layActionItemContainer.visibility = View.INVISIBLE
    binding.btnMenu.visibility = View.VISIBLE

    binding.lotMenu.visibility = View.VISIBLE
    binding.lblWidgetTitle.visibility = View.VISIBLE

    expanded = false
  }

  // inflates the header layout into this view and resolves its children,
  // failing on the first one that is missing
  private fun inflateBinding(context: Context): WidgetHost {
    // Inflated against this view for layout params but not attached, then added explicitly on the
    // next line.
    val view = LayoutInflater.from(context).inflate(R.layout.widget_header, this, false)
    addView(view)

    // missingId is advanced before each lookup, so the thrown message names the view whose lookup
    // failed.
    var missingId = R.id.btnMenu
    val btnMenu = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnMenu)
    if (btnMenu != null) {
      missingId = R.id.layActionItemContainer
      val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layActionItemContainer)
      if (container != null) {
        missingId = R.id.lblWidgetTitle
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.lblWidgetTitle)
        if (title != null) {
          missingId = R.id.lotMenu
          val lotMenu = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lotMenu)
          if (lotMenu != null) {
            val root = view as ConstraintLayout
            return WidgetHost(root, btnMenu, container, title, lotMenu, root)
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  fun toggleExpanded() {
    // The root background must be a TransitionDrawable; any other background makes this cast
    // throw.
    val transition: TransitionDrawable = binding.root.background as TransitionDrawable

    if (expanded) {
      transition.reverseTransition(200)

      // Pending chunks are dropped first, so only the chunk enqueued here follows.
      animController.pending.clear()
      // Closing plays frames 52 to 73 at triple speed, while opening plays frames 0 to 34 at
      // normal speed.
      binding.lotMenu.speed = 3f
      animController.enqueue(LottieChunkPlayer.LottieChunk(52, 73, false))

      binding.layActionItemContainer.visibility = View.INVISIBLE
      binding.lblWidgetTitle.visibility = View.VISIBLE
      expanded = false
      return
    }

    transition.startTransition(200)

    animController.pending.clear()
    binding.lotMenu.speed = 1f
    animController.enqueue(LottieChunkPlayer.LottieChunk(0, 34, false))

    binding.lblWidgetTitle.visibility = View.INVISIBLE
    binding.layActionItemContainer.visibility = View.VISIBLE

    // One loaded animation is started on every action button, so they pop in together.
    val popup: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.scale_up)
    val count: Int = binding.layActionItemContainer.childCount
    for (index in 0 until count) {
      binding.layActionItemContainer.getChildAt(index).startAnimation(popup)
    }

    MessageEvent.of("WIDGET_HEADER_OPENING").post("", this)

    expanded = true
  }

  fun setMenuVisibility(visible: Boolean) {
    // The menu button shows only when asked to and at least one action item exists; otherwise it
    // is GONE and takes no space.
    if (visible && binding.layActionItemContainer.children.count() > 0) {
      binding.btnMenu.visibility = VISIBLE
    }
    else {
      binding.btnMenu.visibility = GONE
    }
  }

  fun addActionItem(iconId: Int) {
    val button = ImageButton(context, null)
    button.id = View.generateViewId()
    button.tag = iconId
    button.listener = this
    button.setIcon(iconId)
    button.setIconColor(ChartUtilsKt.wrapIndex(R.color.ds_white).getColor())
    binding.layActionItemContainer.addView(button)

    val vid: Int = button.id
    val pid: Int = binding.layActionItemContainer.id
    val container: ConstraintLayout = binding.layActionItemContainer

    val constraintSet = ConstraintSet()
    constraintSet.clone(container)

    // The count already includes the new button: with one child it is pinned to the container's
    // left edge, and with three the button at index 2 is chained right of index 1 with SPACING as
    // margin.
    val childCount: Int = binding.layActionItemContainer.childCount
    constraintSet.connect(vid, ConstraintSet.TOP, pid, ConstraintSet.TOP)
    if (childCount < 2) {
      constraintSet.connect(vid, ConstraintSet.LEFT, pid, ConstraintSet.LEFT)
    }
    else {
      val prev: View = container.getChildAt(container.childCount-2)
      constraintSet.connect(vid, ConstraintSet.LEFT, prev.id, ConstraintSet.RIGHT, SPACING)
    }
    constraintSet.connect(vid, ConstraintSet.BOTTOM, pid, ConstraintSet.BOTTOM)
    constraintSet.applyTo(container)
  }

  /**
   * Forwards the tapped button to listener, then toggles, which closes the menu when it was open.
   */
  override fun onAction(button: ImageButton) {
    listener?.onAction(button)
    toggleExpanded()
  }

  fun setTitle(title:String){
    binding.lblWidgetTitle.text = title
  }

  companion object {
    val SPACING = 4.toIntDp()
  }
}
