/*
 * Turns an entity into its guid string as a reusable function object.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.basemodels.favorite.Entity

object DashboardListGuidSelector : (Entity) -> String {
    override fun invoke(it: Entity) = it.guid
}
