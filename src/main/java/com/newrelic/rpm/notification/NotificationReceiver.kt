/*
 * Turns the key/value data of a push message into either an analytics record or a shown
 * notification. onNotificationReceived first logs a received event through the private helper,
 * then copies the map into an Intent to get a Bundle. It stops early with a failure event when
 * that bundle is empty or notifications are off for the app. Otherwise it stores a hash of the
 * bundle text on notificationMaker and picks one of three paths: crash and issue payloads go to
 * NotificationHelper coroutines, and anything else is built here as a test notification.
 */
package com.newrelic.rpm.notification

import app.analytics.AnalyticsEvents2 as AnalyticsEvents
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.common.MD5Util
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.feature.login.LoginActivity
import com.newrelic.rpm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.notification.NotificationHelper
import org.json.JSONObject

/**
 * Handles the data of an incoming push message and turns it into a notification.
 */
class NotificationReceiver(
    private val notificationMaker: NotificationHelper,
    private val accountProvider: AccountProvider
) {

    /**
     * Records an insight event that a push notification was received.
     */
    private fun triggerEventsOnNotificationReceived(context: Context, notificationID: String) {
        // Any exception while building or sending the event is logged and swallowed, so a failed
        // analytics record never stops onNotificationReceived from going on to show the
        // notification.
        try {
            LogInstrumentation.d(TAG, "triggerEventsOnNotificationReceived() called")
            // The user, account and region are read at call time, so the event is tagged with
            // whoever is logged in when the push arrives.
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            val analyticsModel = InsightModel(
                context = context,
                event = "Notification Received",
                category = InsightModel.Category.Notification
            ).apply {
                userId = currentUserAndAccountId.userId
                accountID = currentUserAndAccountId.accountId
                regionCode = accountProvider.getCurrentRegionAndEnvironment().regionCode

                // The device state is added as a JSON string in eventMetadata rather than as
                // separate model fields.
                val jsonObject: JSONObject = AnalyticsEvents.getDeviceState(context)
                eventMetadata = JSONObjectInstrumentation.toString(jsonObject)
                notificationId = notificationID
            }

            notificationMaker.recordNotificationEvent(analyticsModel)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
        }
    }

    /**
     * Records a received event, then either records why nothing was shown or shows a notification.
     * Crash and issue notifications are launched on notificationMaker.scope, so this method
     * returns before they are posted, while the test notification is posted before it returns.
     */
    fun onNotificationReceived(
        context: Context,
        messageData: Map<String, String>,
    ) {
        // Retrieve the notification ID from the FCM payload data
        val payloadNotificationId = messageData["notificationId"] ?: ""

        // Record the notification received event.
        triggerEventsOnNotificationReceived(context, payloadNotificationId)

        // The Intent only serves to turn the string map into a Bundle that the helper methods
        // accept; it is never started.
        val intent = Intent(context, NotificationHelper::class.java)
        for ((key, value) in messageData) {
            intent.putExtra(key, value)
        }

        // With an empty messageData no extra is put, so extras comes back null and the no-data
        // branch below is taken.
        val dataBundle = intent.extras

        if (dataBundle == null) {
            val notificationNoDataEvent = InsightModel(
                context = notificationMaker.context,
                event = "Notification No Data Notification Failed",
                category = InsightModel.Category.Notification
            ).apply {
                name = "Notification No Data Notification Failed"
            }
            notificationMaker.recordNotificationEvent(notificationNoDataEvent)
            return
        }

        // This holds the same value as payloadNotificationId, since both come from the same map,
        // and it also falls back to an empty string.
        var bundleNotificationId = dataBundle.getString("notificationId", "") ?: ""

        val manager =
            notificationMaker.notificationManager

        // Check if all notifications are disabled
        if (!manager.areNotificationsEnabled()) {
            val allNotificationsDisabledEvent = InsightModel(
                context = notificationMaker.context,
                event = "Notification Failed All Notifications Disabled",
                category = InsightModel.Category.Notification
            ).apply {
                name = "Notification Failed All Notifications Disabled"
                notificationId = bundleNotificationId
            }
            notificationMaker.recordNotificationEvent(allNotificationsDisabledEvent)
            return
        }

        // Generate and store the notification payload hash using dataBundle
        val dataBundleString = intent.extras?.toString()
        // An empty or null bundle text gives a null hash instead of hashing an empty string.
        val payloadHash = if (dataBundleString.isNullOrEmpty()) {
            null
        } else {
            MD5Util.md5Hex(dataBundleString)
        }
        notificationMaker.notificationPayload = payloadHash

        // The when checks these keys in order, so a payload carrying both keys, such as
        // crash_fingerprint "abc" and issueId "7", is shown only as a crash notification.
        val crashFingerprint = intent.extras?.getString("crash_fingerprint", null)
        val issueId = intent.extras?.getString("issueId", null)
        when {
            !crashFingerprint.isNullOrEmpty() -> {
                // A new scope is built from notificationMaker.scope, so the launch is not tied to
                // this call and any failure inside it is not seen here.
                CoroutineScope(notificationMaker.scope).launch {
                    notificationMaker.showMobileCrashNotification(dataBundle, bundleNotificationId)
                }
            }

            !issueId.isNullOrEmpty() -> {
                CoroutineScope(notificationMaker.scope).launch {
                    notificationMaker.showIssueNotification(dataBundle, bundleNotificationId)
                }
            }

            else -> {
                LogInstrumentation.d(notificationMaker.TAG, "createTestNotificaton: $dataBundle")
                // The channel is created on every test push; for a channel id that already exists,
                // Android keeps the existing channel and the user's settings for it.
                manager.createNotificationChannel(
                    notificationMaker.createChannel(
                        "com.newrelic.rpm.tests.channel",
                        "Test Notifications",
                        "Test notifications from Example Monitoring"
                    )
                )

                val contentText = dataBundle.getString("message", "Test notification")
                val title = notificationMaker.context.getString(R.string.new_relic)
                // The stored count is raised before it is read, so a stored 2 becomes 3 and the
                // notification shows number 3.
                notificationMaker.dashboardPreferences.pendingTestNotificationsCount =
                    notificationMaker.dashboardPreferences.pendingTestNotificationsCount + 1
                val interest = notificationMaker.dashboardPreferences.pendingTestNotificationsCount

                val notifyBuilder =
                    NotificationCompat.Builder(notificationMaker.context, "com.newrelic.rpm.tests.channel")
                // Set required fields
                notifyBuilder.setContentTitle(title)
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.stat_sys_warning)
                    .setColor(ContextCompat.getColor(notificationMaker.context, R.color.greenForData))
                    .setNumber(interest)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_STATUS)

                // Create an explicit intent for an Activity in your app.
                val startIntent =
                    Intent(notificationMaker.context, LoginActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        // CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity forward
                        // instead of stacking a new one.
                        flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                // FLAG_IMMUTABLE stops the receiving app from changing the intent, and
                // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
                val contentIntent = PendingIntent
                    .getActivity(
                        notificationMaker.context,
                        92513,
                        startIntent,
                        PendingIntent.FLAG_IMMUTABLE
                                or PendingIntent.FLAG_ONE_SHOT
                    )
                notifyBuilder.setContentIntent(contentIntent)

                val notification = notifyBuilder.build()
                // The fixed id means each new test notification replaces the previous one if it is
                // still shown, and only the badge number grows.
                manager.notify(92513, notification)

                // Record whether the test channel lets the notification through
                if (notificationMaker.isChannelEnabled("com.newrelic.rpm.tests.channel")) {
                    // Test notification created event
                    val testNotificationEvent = InsightModel(
                        context = notificationMaker.context,
                        event = "Test Notification Created",
                        category = InsightModel.Category.Notification
                    ).apply {
                        name = "Test Notification Created"
                        notificationId = bundleNotificationId
                    }
                    notificationMaker.recordNotificationEvent(testNotificationEvent)
                } else {
                    // Test notifications disabled event
                    val testNotificationDisabledEvent = InsightModel(
                        context = notificationMaker.context,
                        event = "Notification Failed Test Notifications Disabled",
                        category = InsightModel.Category.Notification
                    ).apply {
                        name = "Notification Failed Test Notifications Disabled"
                        notificationId = bundleNotificationId
                    }
                    notificationMaker.recordNotificationEvent(testNotificationDisabledEvent)
                    return
                }
            }
        }
    }
}
