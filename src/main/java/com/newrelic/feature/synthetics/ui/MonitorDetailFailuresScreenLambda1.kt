/*
 * Holds one composable body of type (Composer, Int) -> Unit, which callers reach through a single
 * shared companion instance. Each call either skips to the end of the current group or runs a body
 * that only opens and closes a trace section, so it adds no UI nodes.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorDetailFailuresScreenLambda1 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Example: changed = 3 masks to 3, not 2, so the body runs even when skipping is
                // allowed; -1 fills the second dirty-flag slot.
                traceEventStart(
                    1600556165, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorDetailFailuresScreenKt.lambda-1.<anonymous> (MonitorDetailFailuresScreen.kt:130)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorDetailFailuresScreenLambda1 = MonitorDetailFailuresScreenLambda1()

	}

}
