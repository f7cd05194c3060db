/*
 * Supplies one composable body of type (Composer, Int) -> Unit, which callers share through its
 * companion instance. The body checks the changed flags first. Only while tracing is active, it
 * then records an empty trace section tagged with a fixed key, and it draws nothing itself.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorDetailResultDetailScreenLambda1 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    320743403, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorDetailResultDetailScreenKt.lambda-1.<anonymous> (MonitorDetailResultDetailScreen.kt:79)"
                )
            }
            if (isTraceInProgress()) {
                // The end call has the same guard as the start, so a section is closed only when
                // one could have been opened.
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorDetailResultDetailScreenLambda1 = MonitorDetailResultDetailScreenLambda1()

	}

}
