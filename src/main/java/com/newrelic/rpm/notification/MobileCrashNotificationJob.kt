/*
 * Shows a mobile crash notification from a push payload. It registers the crash channel and stops
 * with a "disabled" event if the user has turned it off. Otherwise it builds the notification,
 * which may come back as null, and posts it. Posting and the success event run in a separately
 * launched coroutine, while failures up to that point are logged and recorded as a failure event.
 */
package com.newrelic.rpm.notification

import android.os.Bundle
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.core.ext.TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notification.NotificationHelper

internal suspend fun CoroutineScope.runMobileCrashNotification(
    helper: NotificationHelper,
    bundle: Bundle,
    notificationId: String
) {
    try {
        val channel = helper.createChannel(
            "com.newrelic.rpm.mobile.crash.channel",
            "Mobile Crash Notifications",
            "Mobile crash notifications from New Relic"
        )
        helper.notificationManager.createNotificationChannel(channel)
        if (!helper.isChannelEnabled("com.newrelic.rpm.mobile.crash.channel")) {
            helper.recordNotificationEvent(
                InsightModel(
                    helper.context,
                    "Notification Failed Mobile Notifications Disabled",
                    InsightModel.Category.Notification
                ).apply {
                    this.notificationId = notificationId
                }
            )
            return
        }

        val nt = helper.mobileCrashNotifications.createMobileCrashNotification(
            helper.context,
            notificationId,
            bundle
        )

        // A null pair means nothing is posted and no event is recorded, not even a failure.
        nt?.let {
            // launch does not suspend, so this function can return before notify runs on the main
            // dispatcher. An exception thrown inside this coroutine is not caught by the
            // surrounding try.
            CoroutineScope(coroutineContext).launch(Dispatchers.Main) {
                helper.notificationManager.notify(it.first, it.second.build())
                helper.recordNotificationEvent(
                    InsightModel(helper.context, "Mobile Notification Created", InsightModel.Category.Notification).apply {
                        this.notificationId = notificationId
                    }
                )
            }
        }
    } catch (e: Exception) {
        LogInstrumentation.d(TAG, "error creating crash notification", e)
        helper.recordNotificationEvent(
            InsightModel(helper.context, "Mobile Notification Failed", InsightModel.Category.Notification).apply {
                this.notificationId = notificationId
                e.message?.let { exception = it }
            }
        )
    }
}
