/*
 * Composable slot that forwards to an optional content function and draws nothing when content is
 * null.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class InfraDetailControlPanelLambda5(private val content: Function2<Composer, Int, Unit>?) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -534443201,
                    changed,
                    -1,
                    "com.newrelic.feature.infrastructure.InfraDetailControlPanel.<anonymous> (InfrastructureComponents.kt:527)"
                )
            }
            // Content gets 0 as its changed value rather than the caller's changed bits. A null
            // content leaves the traced group empty but still balances the start and end of the
            // trace.
            content?.invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
