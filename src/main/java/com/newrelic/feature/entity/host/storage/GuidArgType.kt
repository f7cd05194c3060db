/*
 * Configures a navigation argument so its value is parsed and delivered as a plain string.
 */
package com.newrelic.feature.entity.host.storage

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object GuidArgType : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(p1: NavArgumentBuilder) {
        p1.apply { type = NavType.StringType }
    }

}
