/*
 * Forwards a favorite tap on an entity to the view model's onFavoritedSelected with the same
 * EntityItem.
 */
package com.newrelic.feature.workload

import entity.EntityItem

internal class FavoritedHandler(private val receiver: WorkloadAllEntitiesViewModel) : Function1<EntityItem, Unit> {
    override fun invoke(entityItem: EntityItem) {
        receiver.onFavoritedSelected(entityItem)
    }
}
