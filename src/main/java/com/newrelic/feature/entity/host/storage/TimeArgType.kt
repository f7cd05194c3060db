/*
 * Marks a navigation argument as a string type, so its value reaches the route as text.
 */
package com.newrelic.feature.entity.host.storage

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object TimeArgType : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(p1: NavArgumentBuilder) {
        p1.apply { type = NavType.StringType }
    }

}
