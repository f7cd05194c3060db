/*
 * Same setup as the first nullable variant: it sets the argument's type to string and allows null
 * values.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NullableStringArgument2 : Function1<NavArgumentBuilder, Unit> {
    override operator fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.StringType
            nullable = true
        }
    }
}
