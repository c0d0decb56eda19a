/*
 * Builds a transparent full-screen FrameLayout with an inner FrameLayout, and attaches a
 * subclass-supplied DialogContainer to that inner layout. When the keyboard shows, the inner
 * layout's bottom margin is set to the keyboard height after a short delay. When it hides, the
 * margin goes back to zero. Both paths then call onDismiss on the container. innerContainer and
 * baseDialogContainer are lateinit, so the keyboard handlers and getBaseDialogContainer need
 * onCreateView to have run first.
 */
package ui.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.fragments.BaseFragment
import com.brabelia.horizonapp.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import messaging.MessageHub
import net.brimeza.ServiceRegistry
import ui.dialog.DialogContainer

/**
 * Hosts a dialog container inside a full-screen transparent overlay view.
 */
abstract class BaseDialogWrapperFragment : BaseFragment<DialogFragmentStub>() {

    /**
     * Stays false until the first onResume, so only later resumes trigger the keyboard-hidden
     * reset.
     */
    private var wasResumed = false
    var keyboardVisible = false
    lateinit var innerContainer: FrameLayout
    private lateinit var baseDialogContainer: DialogContainer
    abstract fun createBaseDialogContainer(): DialogContainer

    override fun getViewModelClass(): Class<DialogFragmentStub> = DialogFragmentStub::class.java

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FrameLayout(requireContext()).apply {
            setBackgroundResource(R.color.ds_transparent)
        }
        innerContainer = FrameLayout(requireContext()).apply {
            isSoundEffectsEnabled = false
        }

        // A new container is created and attached on each view creation, replacing the previous
        // reference.
        baseDialogContainer = createBaseDialogContainer()
        baseDialogContainer.attach(innerContainer)

        val contentViewParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.addView(innerContainer, contentViewParams)
        view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first resets the layout as if the keyboard had just closed.
        if (wasResumed) {
            onKeyboardHidden()
        }

        if (!wasResumed) {
            wasResumed = true
        }
    }

    override fun onKeyboardHidden() {
        // post runs the reset later on the view's UI thread instead of inside the caller.
        innerContainer.post {
            activity?.currentFocus?.clearFocus()
            // reset the bottom margin of the inner container
            innerContainer.layoutParams = (innerContainer.layoutParams as FrameLayout.LayoutParams).apply { bottomMargin = 0 }
            baseDialogContainer.onDismiss()
        }
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        lifecycleScope.launch {
            baseDialogContainer.setKeyboardFocusView(null)
            // The margin change waits 200 ms after the focus view is cleared.
            delay(200)
            (innerContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                ServiceRegistry.uiService.keyboardHeight.toInt()
            // Assigning the same params object back makes the view apply the mutated bottomMargin.
            innerContainer.layoutParams = innerContainer.layoutParams
            baseDialogContainer.onDismiss()
        }
    }

    override fun registerObservers(observerSet: MessageHub) {
        registerKeyboardHandling(observerSet)
    }

    fun getBaseDialogContainer(): DialogContainer {
        return baseDialogContainer
    }
}
