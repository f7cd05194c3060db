/*
 * When called with an exception, records an "Issue Notification Chart Failed" event tagged with
 * the stored notification id; the exception itself is not recorded.
 */
package com.newrelic.rpm.notification

import com.newrelic.analytics.insights.InsightModel
import app.notification.NotificationHelper

internal class IssueChartFailureCallback(
    private val insightSender: NotificationHelper,
    private val notificationId: String
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        insightSender.recordNotificationEvent(
            InsightModel(insightSender.context, "Issue Notification Chart Failed", InsightModel.Category.Notification).apply {
                // The label is needed because, inside apply, a plain notificationId would refer to
                // the InsightModel's own property.
                this.notificationId = this@IssueChartFailureCallback.notificationId
            }
        )
    }
}
