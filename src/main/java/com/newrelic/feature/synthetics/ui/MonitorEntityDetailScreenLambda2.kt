/*
 * Renders a preview layout as a composable body of type (Composer, Int) -> Unit, shared through
 * one companion instance. When the call is not skipped, it emits a section item, then a
 * StringTable.Space call given 16 and a full-width modifier, then a summary item, in that order,
 * all inside an optional trace section.
 */
package com.newrelic.feature.synthetics.ui

import StringLookup.StringTable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class MonitorEntityDetailScreenLambda2 : Lambda<Unit>, Function2<Composer, Int, Unit> {
    constructor() : super(2)

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1406639443, changed, -1,
                    "com.newrelic.feature.synthetics.ui.ComposableSingletons\$MonitorEntityDetailScreenKt.lambda-2.<anonymous> (MonitorEntityDetailScreen.kt:662)"
                )
            }
            // Children are emitted in call order, so moving these three calls changes the order of
            // the emitted children and their positions in the composition.
            MonitorEntityDetailScaffold.PreviewMonitorSectionItem(composer, 0)
            StringTable.Space(16, Modifier.fillMaxWidth(), composer, 6)
            MonitorEntityDetailScaffold.PreviewMonitorSummaryItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

	companion object {

		val instance: MonitorEntityDetailScreenLambda2 = MonitorEntityDetailScreenLambda2()

	}

}
