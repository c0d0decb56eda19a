/*
 * Turns a connection change into a MotionLayout animation on the activity binding's first element.
 */
package com.brabelia.horizonapp

import androidx.constraintlayout.motion.widget.MotionLayout
import app.platform.ConnectionChangeInfo

class ConnectionStateCollector(
    private val info: Any?,
    private val activity: MainActivity
) {
    fun collect() {
        // A null or non-ConnectionChangeInfo info throws here; connected snaps progress to 0,
        // disconnected runs the transition to its end.
        when ((info as ConnectionChangeInfo).connected) {
            true -> { (activity.binding.first as MotionLayout).setProgress(0f) }
            false -> { (activity.binding.first as MotionLayout).transitionToEnd() }
        }
    }
}
