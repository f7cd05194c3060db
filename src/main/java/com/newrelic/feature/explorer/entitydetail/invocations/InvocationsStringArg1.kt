/*
 * Marks one invocations navigation argument as a string, so its value reaches the route as text.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object InvocationsStringArg1 : Lambda<Unit>(1), Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }

}
