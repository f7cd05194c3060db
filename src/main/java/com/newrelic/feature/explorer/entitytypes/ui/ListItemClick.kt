/*
 * Turns an EntityTypeItem into a click handler that records a list-item analytics event and then
 * calls onClick with domain, type and full item text.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import com.newrelic.domain.entity.ui.model.EntityTypeItem

class ListItemClick(private val item:EntityTypeItem, private val onClick:(String,String,String)->Unit):()->Unit{
    override fun invoke() {
        // itemName keeps the text before the first '(', trimmed: "Hosts (12)" gives "Hosts".
        val map = mapOf(
            "itemName" to item.itemText.substringBefore(
                '('
            ).trim()
        )
        AnalyticsEvents2.recordEventWithAttributes(
            AnalyticsEvents.EXPLORER_LIST_ITEM_CLICKED, AnalyticsEvents2.toEventMetadata(
                map
            )
        )
        onClick(item.domain,item.type , item.itemText)
    }
}
