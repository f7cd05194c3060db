/*
 * Declares a navigation argument of string type, which stays non-nullable because nullable keeps
 * its default.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object RequiredStringArgument : Function1<NavArgumentBuilder, Unit> {
    override operator fun invoke(builder: NavArgumentBuilder) { builder.type = NavType.StringType }
}
