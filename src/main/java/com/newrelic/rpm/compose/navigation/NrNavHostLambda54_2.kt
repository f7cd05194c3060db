/*
 * A builder callback with an empty body, so passing it adds no destinations to the builder.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NrNavHostLambda54_2 : Function1<NavGraphBuilder, Unit> {
            override fun invoke(p1: NavGraphBuilder) {                                }
}
