/*
 * Requests a general dashboard reload when a connection event reports being connected after a
 * change; any other event type fails the cast.
 */
package dashboard

import app.platform.ConnectionChangeInfo
import app.dashboard.tasks.LoadTrigger

fun DashboardMainFragment.onConnectionChanged(event: Any?) {
    val connectionEvent = event as ConnectionChangeInfo
    if (connectionEvent.connected && connectionEvent.changed) {
        requestDashboard(
            LoadTrigger.GENERAL,
            ""
        )
    }
}
