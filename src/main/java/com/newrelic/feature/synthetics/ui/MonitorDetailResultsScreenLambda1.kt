/*
 * Defines a stateless composable body of type (Composer, Int) -> Unit and exposes one reusable
 * instance of it. A call passes the skip check and, if it is not skipped, wraps an empty body in a
 * trace section while tracing is on.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorDetailResultsScreenLambda1 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Arity 2 matches the two parameters of Function2: the composer and the changed flags.
     */
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Reached, for example, with changed = 2, since 2 and 0xb gives 2, and only when the
            // composer also reports skipping.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -727910586, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorDetailResultsScreenKt.lambda-1.<anonymous> (MonitorDetailResultsScreen.kt:147)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorDetailResultsScreenLambda1 = MonitorDetailResultsScreenLambda1()

	}

}
