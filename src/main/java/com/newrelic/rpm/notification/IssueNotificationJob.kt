/*
 * Shows an issue alert notification from a push payload and records one notification event for
 * each outcome. It first registers the issue channel, then stops with a "disabled" event if the
 * user has turned that channel off. Otherwise it gets a notification id and builder from the issue
 * notification factory, posts the notification and records a success event. Any exception along
 * the way is logged and recorded as a failure event that carries the exception message when there
 * is one.
 */
package com.newrelic.rpm.notification

import android.os.Bundle
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import kotlinx.coroutines.CoroutineScope
import app.notification.NotificationHelper

internal suspend fun CoroutineScope.runIssueNotification(
    helper: NotificationHelper,
    bundle: Bundle,
    notificationId: String
) {
    val manager = helper.notificationManager
    try {
        val channel = helper.createChannel(
            "com.newrelic.rpm.issue.channel",
            "Alert Notifications",
            "AI alerts from New Relic"
        )
        // The channel is registered before the enabled check, so the check always looks at a
        // channel that exists.
        manager.createNotificationChannel(channel)
        if (!helper.isChannelEnabled("com.newrelic.rpm.issue.channel")) {
            helper.recordNotificationEvent(
                InsightModel(
                    helper.context,
                    "Notification Failed Incident Notifications Disabled",
                    InsightModel.Category.Notification
                ).apply {
                    name = "Notification Failed Incident Notifications Disabled"
                    this.notificationId = notificationId
                }
            )
            return
        }

        // The incoming notificationId is passed as the channel argument. Chart failures reported
        // through onError are recorded by the callback and do not reach the catch below.
        val (nid, builder) = helper.issueNotifications.createIssueNotification(
            message = bundle,
            channel = notificationId,
            context = helper.context,
            onError = IssueChartFailureCallback(helper, notificationId)
        )

        val notification = builder.build()
        manager.notify(nid, notification)
        helper.recordNotificationEvent(
            InsightModel(helper.context, "Issue Notification Created", InsightModel.Category.Notification).apply {
                this.notificationId = notificationId
            }
        )
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        helper.recordNotificationEvent(
            InsightModel(helper.context, "Issue Notification Failed", InsightModel.Category.Notification).apply {
                this.notificationId = notificationId
                // A null message leaves the exception field unset instead of storing null.
                e.message?.let { exception = it }
            }
        )
    }
}
