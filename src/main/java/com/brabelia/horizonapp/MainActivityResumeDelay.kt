package com.brabelia.horizonapp

import kotlinx.coroutines.delay
import messaging.MessageEvent
import app.platform.ConnectionChangeInfo
import net.brimeza.ServiceRegistry

/**
 * After 1 second, posts the current connection state with changed false. Handlers registered in
 * onResume then get it even without a real network change.
 */
suspend fun mainActivityResumeDelay() {
    delay(1000)
    val callback = ServiceRegistry.storageService

    MessageEvent.networkChanged.post(
        "",
        ConnectionChangeInfo(
            callback.networkState.connected,
            false
        )
    )

}
