/*
 * Handles an acknowledge action on an issue notification. It first records an analytics event
 * describing the tap, then queues background work that sends the acknowledgement. Any exception in
 * the analytics step is caught and logged, so it never stops the scheduling step. The work is
 * queued only when the intent carries a user id, an account id and an issue id. It runs only with
 * a network connection and retries with exponential backoff.
 */
package com.newrelic.rpm.notification.acknowledge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.common.EncryptionUtil
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import analytics.AnalyticsEvents
import app.util.KotlinHelpers
import app.di5.AppComponent
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.provider.AccountProvider
import preferences.DashboardPreferences
import org.json.JSONObject
import java.util.concurrent.TimeUnit

@Instrumented
class NRNotificationAcknowledgeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // With no extras there is nothing to report or acknowledge, so both the event and the work
        // are skipped.
        val extras = intent.extras ?: return
        // Any exception while building or sending the event is caught below, so the
        // acknowledgement request further down still runs.
        try {
            val appComponent = KotlinHelpers.getServiceFromContext(context, AppComponent::class.java) as AppComponent
            val accountProvider = appComponent.accountProvider.get() as AccountProvider
            val dashboardPreferences = appComponent.deviceInfoProvider.get() as DashboardPreferences
            val insightsService = appComponent.createInsightsService()
            val preference = appComponent.notificationPreferences.get() as NotificationPreferencesImpl
            // Missing keys become empty strings in the event metadata rather than nulls.
            val notification_id = extras.getString("notification_id", "")
            val notification_Type_id = extras.getString("notification_type_id", "")
            val eventData = JSONObject()
            eventData.put("notificationId", notification_id)
            eventData.put("notificationTypeId", notification_Type_id)
            eventData.put("notificationType", "Issue")
            eventData.put("notificationAction", "Acknowledge")
            val userAndAccountIds = accountProvider.getCurrentUserAndAccountId()
            val insightModel = InsightModel(context)
            insightModel.name = AnalyticsEvents.PUSH_NOTIFICATION_CTA_CLICKED.name
            insightModel.workflow = AnalyticsEvents.PUSH_NOTIFICATION_CTA_CLICKED.workflow
            // The same account id is written to both customerAccountId and accountID.
            insightModel.customerAccountId = userAndAccountIds.accountId
            insightModel.userId = userAndAccountIds.userId
            insightModel.accountID = userAndAccountIds.accountId
            insightModel.regionCode = accountProvider.getCurrentRegionAndEnvironment().regionCode
            insightModel.deviceToken = preference.getGoogleCloudMessagingId()
            insightModel.eventMetadata = eventData.toString()

            // The first argument is the decrypted string, or an empty string when decrypt returns
            // null.
            insightModel.recordEvent(
                EncryptionUtil("ENCRYPTION_KEY_PLACEHOLDER")
                    .decrypt("V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk=") ?: "",
                insightsService,
                dashboardPreferences
            )
        } catch (ex: Exception) {
            NRLogger.recordHandledException(ex)
        }

        // These ids come from different extras than the analytics ids, so the event can be
        // recorded even when no work is scheduled.
        val userId = extras.getString("userId")
        val accountId = extras.getString("accountId")
        val issueId = extras.getString("issueId")
        // All three values must be non-null and non-empty. Otherwise only a debug line is logged
        // and nothing is queued.
        if (userId.isNullOrEmpty() || accountId.isNullOrEmpty() || issueId.isNullOrEmpty()) {
            LogInstrumentation.d(
                AcknowledgeIssueWorker.TAG,
                "One of these is null -> User id:" + userId + ", Acc id: " + accountId + ", IssueId " + issueId
            )
            return
        }

        val workManager = WorkManager.getInstance(context)

        // The request runs expedited while quota allows and as normal work after that. Failed runs
        // are retried with delays starting at 10000 ms and doubling each time, for example 10 s,
        // 20 s, then 40 s. The input data hands the three ids to the worker.
        val acknowledgeIssueWorker =
            OneTimeWorkRequestBuilder<AcknowledgeIssueWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(workDataOf(
                    "userId" to userId,
                    "accountId" to accountId,
                    "issueId" to issueId
                )).build()
        // The unique name includes the issue id, so with REPLACE a new tap cancels only a pending
        // or running acknowledgement for the same issue. Other issues are left untouched.
        workManager.enqueueUniqueWork(
            "AcknowledgeIssueWorker_$issueId",
            ExistingWorkPolicy.REPLACE,
            acknowledgeIssueWorker
        )
    }
}
