/*
 * Click handler for a contact link. When enabled, it first records an analytics event tagged with
 * the resource type, then asks the system to view the resource content as a URI.
 */
package com.newrelic.feature.teams.owningTeams

import analytics.AnalyticsEvents
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.newrelic.domain.entity.ui.model.TeamDetail
import tracking.AnalyticsTracker

internal class ContactLinkOpenAction(
    private val enabled: Boolean,
    private val resource: TeamDetail.Entity.Resource,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // When disabled, a click does nothing: no event is logged and no activity is started.
        if (enabled) {
            AnalyticsTracker.logEventWithAttributes(
                AnalyticsEvents.TEAMS_CONTACT_TYPE_CLICKED,
                AnalyticsTracker.toAttributes(mapOf("contactType" to resource.type))
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.content))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this contact link.
            }
        }
    }
}
