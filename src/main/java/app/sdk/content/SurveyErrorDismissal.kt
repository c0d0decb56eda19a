/*
 * Replaces a survey dialog's content with an error icon and message, then closes the dialog after
 * a reading delay. It logs the event, hides the header, removes the footer buttons and clears the
 * content view. Next it adds the icon and text and calls the container's onDismiss. Last, it
 * suspends for the computed time and calls the listener's onBack, so the caller's coroutine is
 * held for that whole wait.
 */
package app.sdk.content

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.logging.EventLogger
import com.fenlanor.platform.generated.core.EventLogType
import com.brabelia.horizonapp.R
import kotlin.math.max
import kotlinx.coroutines.delay
import net.brimeza.ConnectionUnavailableException
import net.brimeza.AppContextHolder as PlatformLog
import util.ChartUtilsKt
import util.setImageTintRes
import util.ViewListUtils.toIntDp

internal suspend inline fun dismissSurveyWithError(errorValues: Map<String, String>, ex: Exception, typeMessage: String?, dialog: SurveyDialog) {
  // This copy of errorValues is used only in the log text below.
  val values = mutableMapOf<String, String>()
  errorValues.forEach { values[it.key] = it.value }

  EventLogger.INSTANCE.saveEventLog(null, "SDK survey error", EventLogType.ERROR, errorValues, ex)

  // Falls back to the generic error string when no typeMessage is given.
  val message = typeMessage ?: ChartUtilsKt.wrapIndex(R.string.error_something_went_wrong).getString2()
  // For example, a 20-word message gives max(4000, 20 × 250) = 5000 ms, and a 10-word one stays at
  // 4000 ms.
  val timeMillis = 250L

  // The message stays for at least 4 seconds, or 250 ms per word if that is longer.
  val finalTime = max(4_000L, (message.split(" ").size.toLong() * timeMillis))


  val slot = dialog.contentWrapper
  val infoText = "Survey Error: SurveyID=${slot.config.surveyId}, Values=$values"
  // Writes to Logcat only when AppContextHolder reports that it is initialized.
  if (PlatformLog.initialized) {
    Log.e("PlatformLib", "\u203c\ufe0f $infoText", ex)
  }

  slot.sdkHeader.visibility = View.INVISIBLE
  slot.actionFooter.items.clear()
  // Clearing the items and then rebuilding leaves the footer with no buttons.
  slot.actionFooter.rebuildButtons()

  val view = slot.contentView
  view.initial = false
  view.removeAllViews()

  // A ConnectionUnavailableException gets a no-signal icon; every other exception gets a warning
  // icon.
  val iconId = when (ex) {
    is ConnectionUnavailableException -> R.drawable.ic_signal_cellular_connected_no_internet_4_bar_black_24dp
    else -> R.drawable.ic_report_problem_black_44dp
  }

  val icon = ImageView(view.context).apply {
    setImageTintRes(R.color.ds_icon)
    setImageResource(iconId)
  }

  // The icon is 24 dp square and centred horizontally, with a 12 dp top margin.
  view.addView(icon, LinearLayout.LayoutParams(toIntDp(24), toIntDp(24)).apply {
    topMargin = toIntDp(12)
    gravity = Gravity.CENTER_HORIZONTAL
  })

  val text = TextView(view.context).apply {
    setTextAppearance(R.style.DS_Typo_Body2)
    setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor())
    gravity = Gravity.CENTER_HORIZONTAL
    setText(message)
  }

  // The text fills the width, with 16 dp margins at the start, end and top.
  view.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
    val h = toIntDp(16)
    marginStart = h
    marginEnd = h
    topMargin = h
  })

  slot.baseDialogContainer.onDismiss()

  // delay is cancellable, so cancelling the coroutine during the wait skips onBack while onDismiss
  // has already run.
  delay(finalTime)
  dialog.contentWrapper.listener?.onBack()
}
