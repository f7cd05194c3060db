/*
 * Marks whichever navigation argument it configures as a string, which the view model reads as
 * required, non-null text.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object CloudWatchTitleArgType : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
