/*
 * Hosts an SDK survey inside a dialog fragment and drives its screens from survey lifecycle
 * callbacks. createBaseDialogContainer builds the SdkContentWrapper and container, and every later
 * method uses them. The survey is loaded on an IO coroutine, and each page is then rebuilt into
 * footer buttons and question views, or swapped for a completion screen. Every exit (quit, finish,
 * error) goes through onBack, which notifies ActionListener, sometimes after a backdrop fade.
 */
package app.sdk.content

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener
import com.brabelia.mobilesdk.ui.SurveyPage
import com.brabelia.mobilesdk.ui.questions.DefaultQuestion
import com.brabelia.mobilesdk.ui.questions.InfoQuestion
import com.brabelia.mobilesdk.ui.questions.MultiQuestion
import com.brabelia.mobilesdk.ui.questions.NumericQuestion
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion
import app.platform.DeviceType
import net.brimeza.ConnectionUnavailableException
import net.brimeza.ServiceRegistry
import app.background.ClickHandler
import ui.dialog.DialogContainer
import ui.dialog.TopCornersDialogContainer
import dialogs.DialogContainerView
import app.listeners.BaseLayout
import app.listeners.InfoQuestionView
import app.listeners.MultiQuestionView
import app.listeners.NumericQuestionView
import app.listeners.SingleQuestionView
import app.listeners.TextQuestionView
import ui.dialog2.AnimatorEndCallback
import ui.dialog2.BaseDialogWrapperFragment
import ui.dialog2.InnerContainerColorListener
import ui.dialog2.InnerContainerColorUpdater
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as Interpolator2
import delegates.DelegateHolder
import util.delay
import util.getOrCreateLifecycleScope
import util.hideKeyboard
import util.ChartUtilsKt
import util.toIntDp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class SurveyDialog(
				private val config: SurveyFrameConfig,
				private val embedded: Boolean
) : BaseDialogWrapperFragment(), SurveyFrameLifecycleListener, SdkContentWrapper.ActionHandler {
	/**
	 * Assigned only in createBaseDialogContainer, so any access before that call throws
	 * UninitializedPropertyAccessException.
	 */
	internal lateinit var contentWrapper: SdkContentWrapper

	@JvmField var shown = false

	/**
	 * Starts as null; onBack notifies it through onAnimationEnd, and onSurveyPageReady hands it to
	 * each question view.
	 */
	var listener: ActionListener? by DelegateHolder<ActionListener?>(null)

	override fun createBaseDialogContainer(): DialogContainer {
		contentWrapper = SdkContentWrapper(requireContext(), config)
		// The wrapper reports survey events and actions back to this dialog, which is how
		// onSurveyPageReady, onSurveyFinished and onBack get called.
		contentWrapper.surveyFrameLifecycleListener = this
		contentWrapper.listener = this

		// Phones get a container with rounded top corners
		val container: DialogContainer = if (ServiceRegistry.uiService.deviceType == DeviceType.PHONE) {
			TopCornersDialogContainer(contentWrapper.context, true, true)
		} else {
			DialogContainerView(contentWrapper.context)
		}
		// The wrapper keeps the container so later steps can call onDismiss, onFocusChanged and
		// setKeyboardFocusView on it.
		contentWrapper.baseDialogContainer = container
		container.setListener(contentWrapper)
		return container
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Embedded dialogs only get the accent background; the other case runs onDismiss, which
		// starts the backdrop animations and the survey download.
		if (embedded) {
			contentWrapper.baseDialogContainer.apply {
				background = createBackground(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor())
			}
		} else {
			onDismiss()
		}
	}

	override fun onBack() {
		activity?.hideKeyboard()

		// Shared by both branches so the listener is notified exactly once, either at once or when
		// the fade ends.
		val backAction: () -> Unit = {
			listener?.onAnimationEnd(this)
		}

		// keyboardVisible is set to true by onDismiss, so after setup the 100 ms backdrop fade
		// runs first, unless it has been cleared since.
		if (!keyboardVisible) {
			backAction()
		} else {
			// Fades the backdrop out before notifying the listener
			ValueAnimator.ofArgb(
							ChartUtilsKt.wrapIndex(R.color.ds_backgroundBackdrop).getColor(),
							ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor()
			).apply {
				interpolator = Interpolator2()
				setDuration(100L)
				addUpdateListener(InnerContainerColorListener(this@SurveyDialog))
				addListener(AnimatorEndCallback(backAction))
				start()
			}
		}
	}

	override fun onDismiss() {
		// Both flags are set before any animation starts.
		shown = true
		keyboardVisible = true

		ValueAnimator.ofArgb(
						ChartUtilsKt.wrapIndex(R.color.ds_transparent).getColor(),
						ChartUtilsKt.wrapIndex(R.color.ds_backgroundBackdrop).getColor()
		).apply {
			interpolator = Interpolator2()
			// Both animations in this method use the motion_dialog_transition resource as their
			// duration, so they run for the same length of time.
			setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_dialog_transition).getInteger2().toLong())
			addUpdateListener(InnerContainerColorUpdater(this@SurveyDialog))
			start()
		}
		innerContainer.setOnClickListener(ClickHandler(this))

		// Switches the wrapper into a loading state: footer shown, header not expandable with a
		// static arrow, and the invite title replaced by the loading container.
		contentWrapper.apply {
			actionFooter.visibility = View.VISIBLE

			sdkHeader.apply {
				expandable = false
				arrowAnimation.visibility = View.GONE
				arrowIcon.visibility = View.VISIBLE
			}

			inviteView.apply {
				loadingContainer.visibility = View.VISIBLE
				titleText.visibility = View.GONE
			}

			baseDialogContainer.onDismiss()
		}

		ValueAnimator.ofArgb(
						ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor(),
						ChartUtilsKt.wrapIndex(R.color.ds_background).getColor()
		).apply {
			interpolator = Interpolator2()
			setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_dialog_transition).getInteger2().toLong())
			addUpdateListener(DialogAnimationListener(contentWrapper))
			start()
		}

		// The survey is loaded off the main thread; any exception is moved back to Main before
		// touching UI or Toast.
		getOrCreateLifecycleScope().launch {
			withContext(Dispatchers.IO) {
				try {
					contentWrapper.loadSurvey()
				} catch (exception: Exception) {
					withContext(Dispatchers.Main) {
						var validException: Exception = exception
						var errorMessage: String = ChartUtilsKt.wrapIndex(R.string.error_something_went_wrong).getString2()

						// When the network is down the generic error is replaced by
						// ConnectionUnavailableException and the no-network text, keeping the
						// original message if it has one.
						if (!ServiceRegistry.storageService.networkState.connected) {
							validException = ConnectionUnavailableException(exception.message ?: "No network connection for SDK survey download")
							errorMessage = ChartUtilsKt.wrapIndex(R.string.error_no_network_connection).getString2()
						}

						// Missing config values are filled in for the log. A null programKey
						// becomes "" and a null scenarioId becomes "0".
						reportError(
										message = errorMessage,
										values = mapOf(
														"programKey" to (config.programKey ?: ""),
														"scenarioId" to (config.scenarioId?.toString() ?: "0"),
														"surveyId" to config.surveyId
										),
										exception = validException
						)
					}
				}
			}
		}
	}

	override fun onSurveyPageReady(page: SurveyPage) {
		getOrCreateLifecycleScope().launch {
			val surveyContent = contentWrapper

			surveyContent.actionFooter.apply {
				// Clearing first keeps buttons from earlier pages from piling up. Action id 0 is
				// forward and id 1 is backward.
				items.clear()
				if (page.showForward) {
					addAction(0, page.forwardText, true)
				}
				if (page.showBackward) {
					addAction(1, page.backwardText, false)
				}
				rebuildButtons()
			}

			var keyboardFocusQuestionView: BaseLayout? = null
			var errorFocusQuestionView: BaseLayout? = null
			var focusedError = false

			surveyContent.contentView.apply {
				initial = false
				removeAllViews()
				// Question types outside the five handled here get no view and are skipped.
				for ((index, question) in page.questions.withIndex()) {
					val questionView: BaseLayout? = when (question) {
						is InfoQuestion -> InfoQuestionView(context, question)
						is SingleQuestion -> SingleQuestionView(context, question)
						is MultiQuestion -> MultiQuestionView(context, question)
						is TextQuestion -> TextQuestionView(context, question)
						is NumericQuestion -> NumericQuestionView(context, question)
						else -> null
					}

					if (questionView != null) {
						questionView.populate()
						questionView.setListener(listener)
						addView(questionView)

						// A 24 dp spacer follows every question view except one at the last index.
						// For example, three questions give two spacers.
						if (index != page.questions.size - 1) {
							val space = Space(context).apply {
								layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 24.toIntDp())
							}
							addView(space)
						}

						// The keyboard is only focused automatically when the page has exactly one
						// question.
						if (page.questions.size == 1) {
							keyboardFocusQuestionView = questionView
						}

						// focusedError makes the first question with errors the one that gets
						// focus, even if later ones also have errors.
						if (question is DefaultQuestion && question.getErrors().isNotEmpty() && !focusedError) {
							errorFocusQuestionView = questionView
							focusedError = true
						}
					}
				}
			}

			surveyContent.baseDialogContainer.onDismiss()
			// Focus is applied 200 ms after the container has been told to refresh.
			delay(200)

			// An error question takes priority over keyboard focus; the two branches never both
			// run.
			if (errorFocusQuestionView != null) {
				surveyContent.baseDialogContainer.onFocusChanged(errorFocusQuestionView!!, false)
			} else if (keyboardFocusQuestionView != null) {
				keyboardFocusQuestionView!!.onShow()
				surveyContent.baseDialogContainer.setKeyboardFocusView(keyboardFocusQuestionView!!)
			}
		}
	}

	override fun onSurveyFinished(page: SurveyPage, values: Map<String, String>) {
		getOrCreateLifecycleScope().launch {
			val surveyContent = contentWrapper

			// INVISIBLE hides the header but keeps its space in the layout.
			surveyContent.sdkHeader.visibility = View.INVISIBLE

			surveyContent.actionFooter.apply {
				items.clear()
				rebuildButtons()
			}

			surveyContent.contentView.apply {
				// A page without text shows an empty message under the checkmark.
				val message = page.text?.get() ?: ""
				initial = false
				removeAllViews()

				val imageView = LottieAnimationView(context)
				imageView.apply {
					setAnimation(R.raw.lottie_circle_checkmark)
					// With repeatCount 0 the checkmark animation plays once.
					repeatCount = 0
					playAnimation()
				}
				addView(imageView, LinearLayout.LayoutParams(MATCH_PARENT, 36.toIntDp()).apply { gravity = Gravity.CENTER })

				val textView = TextView(context).apply {
					setTextAppearance(R.style.DS_Typo_Body2)
					setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor())
					gravity = Gravity.CENTER_HORIZONTAL

					text = message
				}
				val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
					marginStart = 16.toIntDp()
					marginEnd = 16.toIntDp()
					topMargin = 16.toIntDp()
				}
				addView(textView, params)
			}

			surveyContent.baseDialogContainer.onDismiss()

			// The completion screen stays for 4 seconds, then closes through the wrapper's
			// listener, which createBaseDialogContainer set to this dialog.
			delay(4000)
			contentWrapper.listener?.onBack()
		}
	}

	/**
	 * The answer values are not used; quitting simply runs the normal back path.
	 */
	override fun onSurveyQuit(values: Map<String, String>) {
		getOrCreateLifecycleScope().launch {
			onBack()
		}
	}

	override fun onSurveyErrored(page: SurveyPage, values: Map<String, String>, exception: Exception) {
		getOrCreateLifecycleScope().launch {
			reportError(
							message = page.text?.get(),
							values = values,
							exception = exception
			)
		}
	}

	override fun onRefresh() {
		activity?.hideKeyboard()
	}

	/**
	 * Always logs and then closes through onBack; a Toast is shown only when message is not null.
	 */
	private fun reportError(message: String?, values: Map<String, String>, exception: Exception) {
		getOrCreateLifecycleScope().launch {
			Log.e("SurveyDialog", message, exception)
			if (message != null) {
				Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
			}
			onBack()
		}
	}

	/**
	 * Declared as a fun interface so callers can pass a lambda that receives the dialog being
	 * closed.
	 */
	fun interface ActionListener {
		fun onAnimationEnd(dismissedDialog: SurveyDialog)
	}
}
