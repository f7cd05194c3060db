/*
 * Holds the ordered list of left-nav menu item ids, read from JSON or defaulting to the fixed list
 * below. It also derives the list to show from two flags.
 */
package com.newrelic.domain.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeftNavNerdstoreDocument(
    @Json(name = "menuItems") val menuItems: List<MenuItem> = listOf(
        MenuItem("HOME"),
        MenuItem("EXPLORER"),
        MenuItem("DASHBOARDS"),
        MenuItem("ALERTS"),
        MenuItem("NRQL"),
        MenuItem(id = "TEAMS"),
        MenuItem(id = "APM"),
        MenuItem(id = "BROWSER"),
        MenuItem(id = "INFRASTRUCTURE"),
        MenuItem(id = "KEY_TRANSACTIONS"),
        MenuItem(id = "KUBERNETES"),
        MenuItem(id = "LOGS"),
        MenuItem(id = "MOBILE"),
        MenuItem(id = "SERVICE_LEVEL"),
        MenuItem(id = "SYNTHETICS"),
        MenuItem(id = "WORKLOADS"),
        MenuItem(id = "ASK_AI"),
        MenuItem(id = "ERRORS_INBOX"),
    )
){
    @JsonClass(generateAdapter = true)
    data class MenuItem(@Json(name = "id") val id: String)

    /**
     * Returns a new mutable list and leaves menuItems untouched. ASK_AI entries are dropped unless
     * isAskwityEnabled, and the first one is moved only when both flags hold.
     */
    fun getFilteredMenuItems(isAskwityEnabled: Boolean, reorderAskNiaItem: Boolean): ArrayList<MenuItem> {
        // Create a new list with filtered menu items
        val updatedMenuItems =  if (!isAskwityEnabled) {
            ArrayList(menuItems.filter { it.id != "ASK_AI" })
        } else {
            ArrayList(menuItems)
        }

        // Reorder items only if both flags are true
        if (isAskwityEnabled && reorderAskNiaItem) {
            val askWinityItem =updatedMenuItems.find { it.id == "ASK_AI" }
            askWinityItem?.let {
                updatedMenuItems.remove(it)
                // With the default list, ASK_AI leaves index 16 and the list shrinks to 17, so it
                // lands at index 4 between ALERTS and NRQL; a list under four items gets it at the
                // end.
                val newIndex = minOf(4, updatedMenuItems.size)
                updatedMenuItems.add(newIndex, it)
            }
        }

        return updatedMenuItems
    }
}
