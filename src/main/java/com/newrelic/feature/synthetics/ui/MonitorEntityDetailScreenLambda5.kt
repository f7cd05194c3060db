/*
 * Provides a further composable body of type (Composer, Int) -> Unit that draws a single location
 * preview item. The body is guarded by the same skip check and is wrapped in trace start and end
 * calls that run only while tracing is in progress.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class MonitorEntityDetailScreenLambda5 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -734608326, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorEntityDetailScreenKt.lambda-5.<anonymous> (MonitorEntityDetailScreen.kt:704)"
                )
            }
            MonitorEntityDetailScaffold.PreviewMonitorLocationItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		/**
		 * Created once with the companion object, so callers reuse this object instead of
		 * allocating a new lambda on each composition.
		 */
		val instance: MonitorEntityDetailScreenLambda5 = MonitorEntityDetailScreenLambda5()

	}

}
