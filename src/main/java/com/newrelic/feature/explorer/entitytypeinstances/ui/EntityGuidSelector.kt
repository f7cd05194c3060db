/*
 * Maps a list index to the guid of the item at that index; an index outside the list throws.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import entity.EntityItem

internal class EntityGuidSelector(
    private val items: List<EntityItem>,
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return items[index].guid
    }
}
