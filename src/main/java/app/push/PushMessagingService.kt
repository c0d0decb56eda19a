/*
 * Handles two Firebase callbacks. A new token goes to the registry's notification service, and a
 * one-time worker is then queued on the CONFIG key. A data message is flattened into a Bundle
 * before being dispatched.
 */
package app.push

import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.work2.WorkStash
import com.brabelia.horizonapp.fragments.operations.ConfigUserDeviceOperation
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import net.brimeza.ServiceRegistry

/**
 * The app's Firebase messaging service. A new push token becomes the device's (DevicePrefs.pushToken)
 * and is registered with the server; a data message goes to the push store by its "__messageType".
 */
class PushMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        ServiceRegistry.notificationService.registerToken(token)
        // The same registration as after a login; it sends nothing while no user is signed in.
        val request = OneTimeWorkRequest.Builder(ConfigUserDeviceOperation::class.java)
            .setInputData(workDataOf("type" to "REGISTER_DEVICE", "correlationId" to null))
            .build()
        WorkStash.enqueueWork("CONFIG", request)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = Bundle()
        // RemoteMessage.data maps strings to strings, so each entry is copied as a string. A
        // notification payload, if present, is not copied.
        message.data.forEach { (key, value) -> data.putString(key, value) }
        // A message without __messageType is dropped, and the notification service never sees it.
        val type = data.getString("__messageType") ?: return
        ServiceRegistry.notificationService.onDataUpdated(type, data)
    }
}
