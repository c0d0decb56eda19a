package app.daltenia

import app.platform.ConnectionChangeInfo

/**
 * connectionInfo_ must be a ConnectionChangeInfo, or the cast throws; nothing runs while binding
 * is null.
 */
internal fun DalteNiaDialog.ConnectionProgressJob(connectionInfo_: Any?): Unit {
            binding?.let { binding ->
                val change = connectionInfo_ as ConnectionChangeInfo
                // connected: back to the start; otherwise run to the end
                if (change.connected) {
                    binding.motionLayout.setProgress(0f)
                } else {
                    binding.motionLayout.transitionToEnd()
                }
            }
}
