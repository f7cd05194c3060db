/*
 * Callback that does nothing unless canOpen is true. When it is, it first records a contact-type
 * click event tagged with the resource type, then opens the content as a URI through an
 * ACTION_VIEW intent.
 */
package com.newrelic.feature.teams

import analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.newrelic.domain.entity.ui.model.TeamDetail
import events.AnalyticsEventType

internal class OpenLinkAction(
    private val context: Context,
    private val resource: TeamDetail.Entity.Resource,
    private val canOpen: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (canOpen) {
            // The event is logged before the launch, so it is recorded even if startActivity
            // throws.
            AnalyticsEvents.recordEventWithAttributes(
                AnalyticsEventType.TEAMS_CONTACT_TYPE_CLICKED,
                AnalyticsEvents.toEventMetadata(
                    mapOf("contactType" to resource.type)
                )
            )

            // Opens the recognized URL
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.content))
            context.startActivity(intent)
        }
    }
}
