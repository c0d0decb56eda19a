/*
 * Shows one comment in a dialog, with a header, a footer and an optional coloured value badge,
 * plus Share and Copy actions in the footer. The dialog overrides supply an empty header frame, a
 * content view inflated into `binding`, an action footer and a container chosen by device type,
 * and `binding` is dropped again in `onDestroyView`. Share inflates a second copy of the same
 * layout into an off-screen white frame, binds it in export mode and measures it at the on-screen
 * width. It then passes it to `captureView`. Copy puts `commentText` on the clipboard and swaps
 * the Copy button for a "copied" label.
 */
package app.reporting.comments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import activities.BaseActivity
import app.logging.EventLogger
import app.platform.DeviceType
import app.ui.dialog.ActionDialogFooter
import app.ui.views.CommentsSingleBinding
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.button.ImageButton
import dashboard.DeferredAction
import net.brimeza.ServiceRegistry
import ui.dialog.ConfigurableDialogContainer
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.SimpleDialogContainer
import ui.dialog2.BaseDialogFragment
import util.ViewUtil
import util.toIntDp as toPx
import util.toFloatDp as toPxf
import util.ChartUtilsKt

/**
 * The constructor strings feed both the on-screen view and the exported copy, while `textColor`
 * and `backgroundColor` style only the value badge.
 */
class CommentShareDialog(val headerText: String,
                         val commentText: String,
                         val footerText: String,
                         val valueText: String,
                         @ColorInt val textColor: Int,
                         @ColorInt val backgroundColor: Int)
    : BaseDialogFragment(), DialogContainer.DialogContainerListener, ActionDialogFooter.ActionListener, ImageButton.ActionListener {
    companion object {
        /**
         * Used as the id of the Share action; the Copy action uses the literal 1.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Set in `getContent` and cleared in `onDestroyView`; the Share branch dereferences it with
     * `!!`, so it works only while the content view exists.
     */
    var binding: CommentsSingleBinding? = null
    /**
     * Assigned in `getFooter`; the Copy branch reads its `buttonRow`, so that branch needs the
     * footer to have been built first.
     */
    lateinit var footer: ActionDialogFooter

    override fun getHeader(): ViewGroup {
        // Returns an empty frame, because the visible header (`layDialogHeader`) lives inside the
        // content layout and is toggled by `bindViews`.
        return FrameLayout(requireContext())
    }

    override fun getContent(): ViewGroup {
        binding = CommentsSingleBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        // Non-export binding shows the in-content header and routes the close button to
        // `onAction`, which dismisses.
        bindViews(binding!!, false)
        return binding!!.rootView
    }

    override fun getFooter(): ViewGroup {
        footer = ActionDialogFooter(requireContext()).apply {
            // Action ids 0 and 1 are the values `onActionSelected` switches on.
            addAction(DEFAULT_STATE, ChartUtilsKt.wrapIndex(R.string.widget_share).getString2(), true)
            addAction(1, ChartUtilsKt.wrapIndex(R.string.widget_copy).getString2(), false)
            rebuildButtons()
            setListener(this@CommentShareDialog)
        }

        return footer
    }

    override fun onDestroyView() {
        // Drops the reference so the destroyed view hierarchy is not held by the fragment.
        binding = null
        super.onDestroyView()
    }

    override fun createBaseDialogContainer(): DialogContainer {
        // Phones get a `SimpleDialogContainer`; every other device type gets a centred, small
        // `ConfigurableDialogContainer`.
        val container = when (ServiceRegistry.uiService.deviceType) {
            DeviceType.PHONE -> SimpleDialogContainer(requireContext())
            else -> ConfigurableDialogContainer(requireContext(), HorizontalAlignment.CENTER, DialogSize.SMALL)
        }

        // Dismiss requests from the container arrive in `onDismissRequested`.
        container.setListener(this)
        return container
    }

    override fun onResume() {
        super.onResume()
        // Posts a `DeferredAction` for this dialog onto the view's queue 50 ms after each resume;
        // `requireView` throws if there is no view.
        requireView().postDelayed(DeferredAction(this), 50L)
    }

    override fun onDismissRequested() {
        removeAndDismiss()
    }

    override fun onAction(button: ImageButton) {
        removeAndDismiss()
    }

    override fun onActionSelected(action: Int) {
        when (action) {
            DEFAULT_STATE -> {
                try {
                    val binding = binding!!
                    // The export copy is laid out at the live dialog's width so its text wraps the
                    // same way; if the dialog has not been laid out yet this is 0.
                    val maxWidth = binding.rootView.width

                    val root = FrameLayout(requireContext())
                    // The white root gives the captured image an opaque background.
                    root.setBackgroundColor(Color.WHITE)

                    val content = FrameLayout(requireContext())
                    root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

                    // Attaching to `content` puts the export layout inside `root`, which is the
                    // view handed to `captureView`.
                    val exportBinding = CommentsSingleBinding.inflate(layoutInflater, content, true)
                    bindViews(exportBinding, true)
                    // In export mode the comment always shows as the outer text view, so the whole
                    // comment is in the image.
                    layoutComment(maxWidth, exportBinding, true)

                    val measuredVertical = exportBinding.layContentContainer
                    ViewUtil.measureWithWidth(measuredVertical, maxWidth)

                    // The measured content height plus 16 dp. For example, 300 px of content at
                    // density 2 gives 300 + 32 = 332 px.
                    val height = measuredVertical.measuredHeight + 16.toPx()
                    val ui = ServiceRegistry.uiService
                    ui.captureView(requireActivity() as BaseActivity, root, maxWidth, height)
                } catch (ex: Exception) {
                    // Any failure is logged and swallowed, so the dialog stays open with no
                    // capture.
                    EventLogger.instance.logError("Failed to share single comment", ex, null)
                }
            }
            1 -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", commentText)
                clipboard.setPrimaryClip(clip)

                val copiedText = TextView(context).apply {
                    text = ChartUtilsKt.wrapIndex(R.string.widget_copied).getString2()
                    setTextAppearance(R.style.DS_Typo_Body2)
                    setTextColor(Color.WHITE)

                    val padding = 4.toPx()
                    setPadding(10.toPx(), padding, 10.toPx(), padding)
                    background = GradientDrawable().apply {
                        cornerRadius = 4.toPxf()
                        setColor(Color.BLACK)
                    }
                }

                // Finds the Copy button by the tag 1, which must match the action id given to
                // `addAction`.
                val buttonView = footer.buttonRow.findViewWithTag<View>(1)
                val layParent = LinearLayout(footer.context)
                // The wrapper takes the button height and centres the label, so the footer row
                // keeps its height after the swap.
                layParent.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ChartUtilsKt.wrapIndex(R.dimen.dim_buttonHeight).getDimensionPixelSize())
                layParent.gravity = Gravity.CENTER

                layParent.addView(copiedText)

                // The label is inserted at the removed button's index, so it takes the button's
                // place in the row.
                val indexOfChild = footer.buttonRow.indexOfChild(buttonView)
                footer.buttonRow.removeView(buttonView)
                footer.buttonRow.addView(layParent, indexOfChild)
            }
        }
    }

    /**
     * Fills a layout from the constructor values; `inExport` hides the header and skips the close
     * listener, leaving only content for the image.
     */
    fun bindViews(binding: CommentsSingleBinding, inExport: Boolean) {
        if (inExport) {
            binding.layDialogHeader.visibility = View.GONE
        } else {
            binding.layDialogHeader.visibility = View.VISIBLE
            binding.btnDialogClose.listener = this
        }

        // An empty `valueText` hides the badge entirely rather than showing an empty pill.
        if (valueText.isEmpty()) {
            binding.layValueContainer.visibility = View.GONE
        } else {
            binding.layValueContainer.visibility = View.VISIBLE
            binding.layValueContainer.background = GradientDrawable().apply {
                cornerRadius = 36.toPxf()
                setColor(backgroundColor)
            }

            binding.txtValue.text = valueText
            binding.txtValue.setTextColor(textColor)
        }

        binding.txtComment.text = commentText
        // Both comment views get the text; `layoutComment` decides which of them is visible.
        binding.txtCommentOuter.text = commentText
        binding.txtHeader.text = headerText
        binding.txtFooter.text = footerText
    }

    /**
     * On screen, the outer comment view replaces the comment container only when the text is short
     * enough; otherwise the visibility set in the layout is kept.
     */
    fun layoutComment(maxWidth: Int, binding: CommentsSingleBinding, inExport: Boolean) {
        if (inExport) {
            binding.layCommentContainer.visibility = View.GONE
            binding.txtCommentOuter.visibility = View.VISIBLE

            return
        }

        val meas = binding.txtComment

        // Measures the comment at the dialog width minus 48 dp to get its wrapped height.
        ViewUtil.measureWithWidth(meas, maxWidth - 48.toPx())
        val h = meas.measuredHeight


        val headerHeight = 160.toPx()
        val bodyHeight = ServiceRegistry.uiService.getScreenSize().height - headerHeight
        // At density 3 on a 2000 px-tall screen: header 480, body 1520, threshold 1520 − 480 =
        // 1040. A 900 px comment switches to the outer view, while a 1200 px comment keeps the
        // container.
        if (h < bodyHeight - 160.toPx()) {
            binding.layCommentContainer.visibility = View.GONE
            binding.txtCommentOuter.visibility = View.VISIBLE
        }
    }

}
