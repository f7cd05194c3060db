/*
 * Runs as a WorkManager background job that registers the device for push notifications from
 * arguments passed in its input data. doWork gets the registration object from the Hilt
 * AppComponent entry point, reads and validates the inputs, calls workerRegisterDevice, and maps
 * its HttpResult onto a WorkManager Result. getForegroundInfo creates the notification channel
 * first and then supplies the notification WorkManager shows when this work runs in the
 * foreground.
 */
package com.newrelic.domain.devices.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import app.di5.AppComponent
import dagger.hilt.android.EntryPointAccessors

class RegisterDeviceForPushWorker(
    private val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        return try {
            val registerDeviceForPushMutation =
                EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java).createPushRegistration()
            // A missing required string ends the work at once with failure and no retry, because
            // running again with the same input cannot supply it.
            val accessTokenArg =
                inputData.getString("accessTokenArg") ?: return Result.failure()
            val tokenTypeArg =
                inputData.getString("tokenTypeArg") ?: return Result.failure()
            val versionArg =
                inputData.getString("versionArg") ?: return Result.failure()
            // Only deviceIdArg may be absent, and a null value is passed on to
            // workerRegisterDevice as it is.
            val deviceIdArg =
                inputData.getString("deviceIdArg")
            val nameArg =
                inputData.getString("nameArg") ?: return Result.failure()
            val fcmTokenArg =
                inputData.getString("fcmTokenArg") ?: return Result.failure()
            val osArg =
                inputData.getString("osArg") ?: return Result.failure()
            val isStagingArg =
                inputData.getBoolean("isStagingArg", false)
            val regionCodeArg =
                inputData.getString("regionCodeArg") ?: return Result.failure()

            val result = registerDeviceForPushMutation.workerRegisterDevice(
                accessTokenArg,
                tokenTypeArg,
                versionArg,
                deviceIdArg,
                nameArg,
                fcmTokenArg,
                osArg,
                isStagingArg,
                regionCodeArg
            )
            return when (result) {
                is HttpResult.Error -> {
                    // runAttemptCount starts at 0, so errors on counts 0 through 9 are retried and
                    // an error at count 10 becomes failure, which allows at most 11 runs.
                    if (runAttemptCount < 10) {
                        return Result.retry()
                    } else {
                        Result.failure()
                    }
                }

                is HttpResult.Success -> Result.success()
            }
        } catch (e: Exception) {
            // Exceptions, including any from the entry point lookup, are logged and fail the work
            // without retry, unlike HttpResult.Error.
            NRLogger.logError(TAG, e)
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelName =
            context.getString(R.string.string_registration_push_notifications_worker_title)
        val channel =
            NotificationChannel(
                "DeviceRegistrationNotificationChannel",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        channel.description =
            context.getString(R.string.string_registration_push_notifications_worker_description)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // If the system service is not a NotificationManager, the channel is not created, but the
        // notification is still built and returned.
        notificationManager?.createNotificationChannel(channel)
        // The builder's channel id must equal the id given to NotificationChannel above, or the
        // notification is not tied to that channel.
        val notification =
            NotificationCompat.Builder(context, "DeviceRegistrationNotificationChannel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.string_registering_push_notifications))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
        return ForegroundInfo(1, notification)
    }
}
