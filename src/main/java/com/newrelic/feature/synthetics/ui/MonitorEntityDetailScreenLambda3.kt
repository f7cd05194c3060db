/*
 * Wraps one location preview item in a composable body of type (Composer, Int) -> Unit, reused
 * through a single companion instance. When the changed flags and the composer allow it, the call
 * is skipped. Otherwise the item is emitted between optional trace start and end calls.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorEntityDetailScreenLambda3 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // This trace key differs from those of the other lambdas with the same
                // location-item body, which keeps their trace sections apart.
                traceEventStart(
                    -1221682052, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorEntityDetailScreenKt.lambda-3.<anonymous> (MonitorEntityDetailScreen.kt:680)"
                )
            }
            MonitorEntityDetailScaffold.PreviewMonitorLocationItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorEntityDetailScreenLambda3 = MonitorEntityDetailScreenLambda3()

	}

}
