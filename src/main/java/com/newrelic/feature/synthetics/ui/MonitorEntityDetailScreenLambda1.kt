/*
 * Provides a composable body of type (Composer, Int) -> Unit, kept as one companion instance so
 * that every caller passes the same object. A call either skips its group or runs a body made only
 * of an optional trace start and end.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorEntityDetailScreenLambda1 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The changed value is forwarded as the first dirty-flag argument, so the recorded
                // event carries the flags that prevented the skip. For example, changed = 10 masks
                // to 10, not 2.
                traceEventStart(
                    -1999438265, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorEntityDetailScreenKt.lambda-1.<anonymous> (MonitorEntityDetailScreen.kt:146)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorEntityDetailScreenLambda1 = MonitorEntityDetailScreenLambda1()

	}

}
