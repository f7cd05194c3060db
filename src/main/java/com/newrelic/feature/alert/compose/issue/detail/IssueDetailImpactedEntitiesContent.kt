/*
 * Renders one navigation button per impacted entity of an issue, stacked top to bottom in a
 * column, and draws nothing when the list is empty. A click first records an analytics event
 * tagged with the issue id, the entity id and the screen name. It then forwards the entity id to
 * the caller's onClick. The class keeps no state of its own and shows whatever list it was given.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import analytics.AnalyticsEvents.ENTITY_LIST_ITEM_CLICKED
import tracking.AnalyticsTracker.Companion.recordEventWithAttributes
import tracking.AnalyticsTracker.Companion.toEventMetadata
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.domain.alert.model.Issue

class IssueDetailImpactedEntitiesContent(
    private val entities: ArrayList<Issue.Entity>,
    private val issue: Issue,
    private val onClick: (guid: String, entityType: String) -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // List order sets button order, and each button uses the entity's name as both its
            // visible text and its label.
            entities.forEach {
                NavigateButton(
                    modifier = Modifier,
                    text = it.name,
                    label = it.name,
                    onClick = {
                        val map = mapOf(
                            "issueId" to issue.id,
                            "entityId" to it.id,
                            "screenName" to "Issue Detail Overview"
                        )
                        recordEventWithAttributes(
                            ENTITY_LIST_ITEM_CLICKED,
                            toEventMetadata(map)
                        )
                        onClick(it.id, "")
                    }
                )
            }
        }


    }
}
