/*
 * Marks whichever navigation argument it configures as a string; the view model later parses the
 * time from that text.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object CloudWatchTimeArgType : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
