/*
 * Receives push messages and token refreshes. A message with a non-empty data map goes either to a
 * WorkManager job or straight to the injected notification receiver, chosen by a boolean in the
 * remote config memory cache. An empty payload only records an event. A new token is saved in
 * notification preferences and then set on the application's device object. Every callback reads
 * lateinit fields, so injection must be complete before messages arrive.
 */
package com.newrelic.rpm.notification

import callbacks.AppCallbacks
import com.google.firebase.messaging.RemoteMessage
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.common.NRLogger
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.ext.TAG
import com.newrelic.remoteconfig.RemoteConfigStore
import com.newrelic.rpm.application.NewRelicApplication
import javax.inject.Inject
import app.notification.MessagingServiceBase
import app.notification.NotificationHelper

@Instrumented
class NRFirebaseMessagingService : MessagingServiceBase() {

    @Inject
    lateinit var notificationPreferences: NotificationPreferencesImpl

    @Inject
    lateinit var insightSender: NotificationHelper

    @Inject
    lateinit var messageHandler: NotificationReceiver

    @Inject
    lateinit var remoteConfig: AppCallbacks

    override fun onMessageReceived(message: RemoteMessage) {
        LogInstrumentation.d(TAG, "Message data payload: ${message.data}")

        if (message.data.isNotEmpty()) {
            val notificationData: Map<String, String> = message.data

            // Check remote config flag to decide processing approach
            val useWorkManager = (remoteConfig as RemoteConfigStore)
                .memoryCache["notification_use_workmanager"] as? Boolean ?: false

            LogInstrumentation.d(TAG, "Using WorkManager for notification: $useWorkManager")

            // A missing key, or a cached value that is not a Boolean, counts as false, so direct
            // processing is the default.
            if (useWorkManager) {
                // Use WorkManager approach
                NotificationProcessingWorker.enqueueWork(this, notificationData)
            } else {
                // Direct processing via NotificationReceiver
                messageHandler.onNotificationReceived(this, notificationData)
            }
        } else {
            insightSender.recordNotificationEvent(
                InsightModel(this, "No Notification Payload", InsightModel.Category.Notification)
            )
        }
    }

    override fun onNewToken(currentToken: String) {
        notificationPreferences.setGoogleCloudMessagingId(currentToken)

        try {
            // Preferences are updated first, so the token is kept even if setting it on the device
            // throws; that error is only logged.
            NewRelicApplication.instance.device.notificationToken = currentToken
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            e.printStackTrace()
        }
    }
}
