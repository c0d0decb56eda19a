/*
 * Packs seven different deferred UI actions into a single Runnable. Each constructor stores its
 * argument as an untyped target together with an integer tag. run switches on that tag and casts
 * the target back; the cast matches because only the constructor for that type sets that tag.
 */
package dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.background.HomeDrawer
import app.banner.BannerMessage
import app.banner.BannerService
import app.dashboard.widget.BaseWidgetView
import app.datefilter.DateFilterFragment
import activities.BaseActivity
import com.fenlanor.platform.ui.FixedKeyboardEditText
import net.brimeza.ServiceRegistry
import ui.dialog2.BaseDialogWrapperFragment
import util.toIntDp

class ViewRunnable : Runnable {
    /**
     * Tags: 0 ServerSelectFragment, 1 HomeDrawer, 2 BaseWidgetView, 3 DateFilterFragment, 4
     * BannerService, 5 FixedKeyboardEditText, 6 BaseDialogWrapperFragment; run treats any tag
     * outside 0 to 5 as 6.
     */
    val type: Int
    val target: Any

    constructor(target: FixedKeyboardEditText) {
        type = 5
        this.target = target
    }

    constructor(target: ServerSelectFragment) {
        type = 0
        this.target = target
    }

    constructor(target: BannerService) {
        type = 4
        this.target = target
    }

    constructor(target: HomeDrawer) {
        type = 1
        this.target = target
    }

    constructor(target: BaseDialogWrapperFragment) {
        type = 6
        this.target = target
    }

    constructor(target: BaseWidgetView) {
        type = 2
        this.target = target
    }

    constructor(target: DateFilterFragment) {
        type = 3
        this.target = target
    }

    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as ServerSelectFragment
                // A screen replaced before this ran (a shared link opens a new one) has no views left.
                fragment.binding ?: return
                // drop focus from the text field
                fragment.binding!!.txtCustomUrl.clearFocus()

                // reset the bottom margin of the scroll view
                val scrollView = fragment.binding!!.scrollView
                // Reassigning the params after editing the margin makes the scroll view lay itself
                // out again.
                scrollView.layoutParams.also {
                    (it as FrameLayout.LayoutParams).bottomMargin = 0
                    scrollView.layoutParams = it
                }
                fragment.binding!!.scrollView.scrollTo(0, 0)
            }
            1 -> (target as HomeDrawer).openPendingPushMessage()
            2 -> {
                val widget = target as BaseWidgetView
                widget.refresh()

                val widgetWidth = widget.layContent.measuredWidth
                // The header is measured at the content's current width and an exact 56dp height,
                // then laid out at the origin, so both parts have sizes to render at.
                val headerWidthSpec =
                    View.MeasureSpec.makeMeasureSpec(widgetWidth, View.MeasureSpec.EXACTLY)

                val headerHeightSpec =
                    View.MeasureSpec.makeMeasureSpec(56.toIntDp(), View.MeasureSpec.EXACTLY)

                widget.headerLayout.measure(headerWidthSpec, headerHeightSpec)
                widget.headerLayout.layout(
                    0,
                    0,
                    widget.headerLayout.measuredWidth,
                    widget.headerLayout.measuredHeight
                )

                try {

                    val headerBitmap =
                        widget.renderToBitmap(
                            widget.headerLayout.measuredWidth,
                            widget.headerLayout.measuredHeight,
                            widget.headerLayout
                        )
                    val contentBitmap =
                        widget.renderToBitmap(
                            widget.layContent.measuredWidth,
                            widget.layContent.measuredHeight,
                            widget.layContent
                        )

                    // Width follows the content, and height stacks both parts: with a 168px header
                    // and 600px content, the image is 168 + 600 = 768px tall.
                    val bm = Bitmap.createBitmap(  // The bitmap to output:
                        widget.layContent.measuredWidth,
                        widget.headerLayout.measuredHeight + widget.layContent.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bm) // rendering space
                    // Shifting by the header height makes the content start at y 168 in that
                    // example, directly under the header.
                    val matrix =
                        Matrix() // "instruction" to the canvas how to position each bitmap layer on the same canvas

                    // move the content part down below the header:
                    matrix.postTranslate(
                        0f,
                        widget.headerLayout.measuredHeight.toFloat()
                    )

                    // header goes first with the default matrix:
                    canvas.drawBitmap(headerBitmap, Matrix(), null)
                    // content part on top with shifted matrix-instruction:
                    canvas.drawBitmap(contentBitmap, matrix, null)

                    // share result:
                    val file = ServiceRegistry.syncService.createPreviewFile(bm)
                    // The preview file is shared as image/jpeg from the activity stored in the
                    // widget's binding. If that is not a BaseActivity, the cast throws and the
                    // catch reports it.
                    ServiceRegistry.uiService.shareFile(
                        widget.binding.first as BaseActivity,
                        file,
                        "image/jpeg"
                    )
                } catch (ex: Exception) {
                    // Any failure while rendering or sharing is shown as a banner instead of
                    // propagating.
                    ServiceRegistry.accountService.show(BannerMessage.fromException(ex, null, null))
                } finally {
                    // Runs whether or not sharing succeeded, so the listener is told the action
                    // finished in both cases.
                    widget.listener?.onAction()
                }
            }
            3 -> {
                val fragment = target as DateFilterFragment
                // If the currently selected option has a view in the active panel, focus moves to
                // it; otherwise the dialog container is told it is hidden.
                val view = fragment.activeFilterPanel.findOptionView(fragment.optionResolver.getSelectedId())

                if (view != null)
                    fragment.baseDialogContainer.onFocusChanged(view, false)
                else
                    fragment.baseDialogContainer.onHidden()
            }
            4 -> {
                (target as BannerService).banner?.let {
                    // With no banner showing, nothing is reset.
                    it.binding.bannerLayout.progress = 0f
                }
            }
            5 -> {
                // Requests the keyboard for this field with SHOW_IMPLICIT, which marks the request
                // as not made explicitly by the user.
                val editText = target as FixedKeyboardEditText
                (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    editText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            else -> {
                val fragment = target as BaseDialogWrapperFragment
                // Focus is cleared first, and only if the fragment is attached to an activity that
                // has a focused view.
                fragment.activity?.currentFocus?.clearFocus()

                // reset the bottom margin of the inner container
                val innerContainer = fragment.innerContainer
                // Same margin reset as for tag 0, here on the dialog's inner container.
                innerContainer.layoutParams.also {
                    (it as FrameLayout.LayoutParams).bottomMargin = 0
                    innerContainer.layoutParams = it
                }

                fragment.getBaseDialogContainer().onDismiss()
            }
        }
    }
}
