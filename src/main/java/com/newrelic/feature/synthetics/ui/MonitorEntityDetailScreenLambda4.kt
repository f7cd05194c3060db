/*
 * Emits one location preview item from a composable body of type (Composer, Int) -> Unit, shared
 * as a single companion instance. Its body matches that of the other location lambdas. Only its
 * trace key and label differ, and it is skipped whenever the masked flags equal 2 and the composer
 * allows skipping.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorEntityDetailScreenLambda4 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // With changed = 2 and skipping allowed, nothing below runs, including the
                // location item and both trace calls.
                traceEventStart(
                    -978145189, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorEntityDetailScreenKt.lambda-4.<anonymous> (MonitorEntityDetailScreen.kt:692)"
                )
            }
            MonitorEntityDetailScaffold.PreviewMonitorLocationItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorEntityDetailScreenLambda4 = MonitorEntityDetailScreenLambda4()

	}

}
