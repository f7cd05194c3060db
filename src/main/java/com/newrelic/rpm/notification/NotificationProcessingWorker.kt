/*
 * Runs notification handling as WorkManager work instead of inside the messaging callback.
 * enqueueWork copies the message's string map into WorkManager Data and enqueues a one-time
 * request that is expedited while quota allows. When it runs, doWork turns the Data back into a
 * map and hands it to the NotificationReceiver taken from the app's Dagger component.
 * getForegroundInfo supplies the notification shown when expedited work runs as a foreground task,
 * creating its channel first. Enqueue failures are only logged, and processing failures end the
 * work as failed without a retry.
 */
package com.newrelic.rpm.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.rpm.R
import app.di5.AppComponent
import java.time.Duration
import app.util.KotlinHelpers

/**
 * Worker class that processes notification data asynchronously using WorkManager.
 */
@Instrumented
class NotificationProcessingWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val CHANNEL_ID = "NotificationProcessingNotificationChannel"
        /**
         * This fixed id means repeated runs reuse one notification slot instead of stacking
         * notifications.
         */
        private const val NOTIFICATION_ID = 2

        /**
         * Enqueues a unique work request that processes the given notification data.
         */
        fun enqueueWork(context: Context, notificationData: Map<String, String>) {
            try {
                val dataBuilder = Data.Builder()
                // Every value is stored as a string, which is what doWork reads back. Data has a
                // total size limit, and an oversized payload makes build throw, which ends in the
                // catch below.
                for ((key, value) in notificationData) {
                    dataBuilder.putString(key, value)
                }
                // When the expedited quota is used up, the request falls back to ordinary,
                // non-expedited work instead of being rejected.
                val workRequest = OneTimeWorkRequest.Builder(NotificationProcessingWorker::class.java)
                    .setInputData(dataBuilder.build())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofMillis(30000L))
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
                // The name includes the current millisecond, so separate messages almost never
                // collide. KEEP would drop a second request only if it were enqueued in the same
                // millisecond while the first was still pending.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "notification_processing_work-${System.currentTimeMillis()}",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
                LogInstrumentation.d(TAG, "NotificationProcessingWorker: Work enqueued successfully")
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                LogInstrumentation.e(TAG, "NotificationProcessingWorker: Failed to enqueue work", e)
            }
        }
    }

    /**
     * Performs the background work of processing notification data.
     * This method is called by WorkManager when the work is executed.
     *
     * @return Result indicating success or failure of the work
     */
    override suspend fun doWork(): Result {
        return try {
            LogInstrumentation.d(TAG, "NotificationProcessingWorker: Processing notification")

            // Get the notification handler using Dagger
            val injector = KotlinHelpers.getServiceFromContext(applicationContext, AppComponent::class.java)
            // If the provider returns another type, the cast throws and the catch below ends the
            // work as failed.
            val notificationHandler = (injector as AppComponent).zennoNoProvider.get() as NotificationReceiver

            // Convert WorkManager Data back to Map<String, String>
            val notificationData = inputData.keyValueMap.mapNotNull { (key, value) ->
                if (value != null) {
                    // Values from enqueueWork are strings, so toString returns them unchanged;
                    // null values are dropped by mapNotNull.
                    key to value.toString()
                } else {
                  null
                }
            }.toMap()

            // An empty map means the input Data was empty, so the handler is not called and the
            // work fails.
            if (notificationData.isNotEmpty()) {
                // Process the notification using the handler
                notificationHandler.onNotificationReceived(applicationContext, notificationData)
                LogInstrumentation.d(TAG, "NotificationProcessingWorker: Notification processed successfully")
                Result.success()
            } else {
                LogInstrumentation.w(TAG, "NotificationProcessingWorker: No notification data found")
                Result.failure()
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            LogInstrumentation.e(TAG, "NotificationProcessingWorker: Failed to process notification", e)
            // The result is failure rather than retry, so the 30-second linear backoff set in
            // enqueueWork is never used and the message is not processed again.
            Result.failure()
        }
    }

    /**
     * The channel is created before the notification is built, because the builder refers to it by
     * CHANNEL_ID.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val name = appContext.getString(R.string.notification_processing_channel_name)
        val descriptionText = appContext.getString(R.string.notification_processing_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }

        // getSystemService may return null or another type. The channel is created only when a
        // NotificationManager comes back, and creating an existing channel again does not fail.
        appContext.getSystemService(Context.NOTIFICATION_SERVICE)
            ?.takeIf { it is NotificationManager }
            ?.apply {
                (this as? NotificationManager)?.createNotificationChannel(channel)
            }

        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_favorite_79dp)
            .setContentTitle(appContext.getString(R.string.notification_processing_message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        // The id and notification are handed to WorkManager, which shows them for as long as the
        // work runs in the foreground.
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }
}
