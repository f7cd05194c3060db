/*
 * Builds high-importance notification channels, checks whether a channel is enabled, records
 * notification analytics events, and hands issue and mobile-crash pushes to top-level runner
 * functions with this helper as their context. The notification manager is looked up once, when
 * the helper is built. notificationPayload is mutable state shared across calls: once set, it is
 * copied into every model that recordNotificationEvent sends, for as long as it is non-empty. A
 * failure while setting up a channel is logged and reported through recordNotificationEvent, and
 * an error from that reporting is logged too.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle

import app.notifications.IssueNotifications
import app.notifications.MobileCrashNotificationFactory
import preferences.DashboardPreferences

import com.newrelic.analytics.insights.InsightModel
import com.newrelic.analytics.insights.InsightsService
import com.newrelic.common.EncryptionUtil
import com.newrelic.common.NRLogger
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.rpm.notification.runIssueNotification
import com.newrelic.rpm.notification.runMobileCrashNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

class NotificationHelper(
    val context: Context,
    private val accountProvider: AccountProvider,
    val dashboardPreferences: DashboardPreferences,
    private val insightsService: InsightsService,
    private val preferences: NotificationPreferencesImpl,
    val mobileCrashNotifications: MobileCrashNotificationFactory,
    val issueNotifications: IssueNotifications,
) {

    /**
     * Looked up during construction, so the context must already be able to supply system
     * services.
     */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Coroutine context combining a job with a background dispatcher
    val scope = Job() + Dispatchers.IO

    /**
     * Null or empty means recorded events carry no payload.
     */
    var notificationPayload: String? = null

    /**
     * Returns the channel whatever happens: if a setter throws, the properties applied before it
     * stay set and the rest keep their defaults. The channel is only built here, and the caller
     * must register it with the notification manager.
     */
    fun createChannel(channelId: String, channelName: String, channelDescription: String?): NotificationChannel {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        try {
            channel.description = channelDescription
            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.setBypassDnd(true)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)

            // Reports the failure as a notification-category analytics event, with the exception
            // text attached.
            val exceptionDuringNotificationChannelCreationModel = InsightModel(
                this.context,
                "Exception During Notification Channel Creation",
                InsightModel.Category.Notification
            )
            exceptionDuringNotificationChannelCreationModel.name = "Exception During Notification Channel Creation"
            exceptionDuringNotificationChannelCreationModel.exception = e.toString()
            // Kept in its own try so that an error while reporting cannot stop the channel from
            // being returned.
            try {
                recordNotificationEvent(exceptionDuringNotificationChannelCreationModel)
            } catch (recordError: Exception) {
                NRLogger.logError(TAG, recordError)
            }
        }

        return channel
    }

    /**
     * Fails open: an unknown or not-yet-created channel counts as enabled.
     */
    fun isChannelEnabled(channelId: String): Boolean {
        return try {
            val channel = notificationManager.getNotificationChannel(channelId)
            // For example, a null channel gives true, IMPORTANCE_LOW gives true, and
            // IMPORTANCE_NONE gives false.
            !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            // A lookup that throws is treated as disabled.
            false
        }
    }

    /**
     * Fills in the payload, the user, account and region identifiers, the workflow and the push
     * token, then records the model under an event type read from encrypted configuration.
     */
    fun recordNotificationEvent(model: InsightModel) {
        if (!notificationPayload.isNullOrEmpty()) {
            model.notificationPayload = notificationPayload
        }

        val currentUserAndAccountId: AccountProvider.CurrentUserAndAccountId? =
            accountProvider.getCurrentUserAndAccountId()

        // Precondition: the account provider must return a current user and account, or this
        // throws NullPointerException. The account ID goes into both the customer-account and
        // account fields.
        val customerId = currentUserAndAccountId!!.accountId
        model.customerAccountId = customerId
        model.userId = currentUserAndAccountId.userId
        model.accountID = customerId
        model.regionCode = accountProvider.getCurrentRegionAndEnvironment().regionCode
        model.workflow = "Notification"
        model.deviceToken = preferences.getGoogleCloudMessagingId()
        // If decryption returns null, the event type is an empty string.
        val eventType = EncryptionUtil("ayGuMSuDrRqaZclG")
            .decrypt("V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk=") ?: ""

        model.recordEvent(eventType, insightsService, dashboardPreferences)
    }

    /**
     * Opens a child coroutine scope so that the suspending call finishes before this function
     * returns.
     */
    suspend fun showIssueNotification(bundle: Bundle, notificationId: String) = coroutineScope {
        runIssueNotification(this@NotificationHelper, bundle, notificationId)
    }

    /**
     * Same pattern as showIssueNotification, for mobile-crash pushes.
     */
    suspend fun showMobileCrashNotification(bundle: Bundle, notificationId: String) = coroutineScope {
        runMobileCrashNotification(this@NotificationHelper, bundle, notificationId)
    }
}
