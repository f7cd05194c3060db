/*
 * Composable body that draws a SizzleSpinner. It skips the work when the caller reports that
 * nothing changed, and it wraps the drawing in trace events while tracing is active.
 */
package com.newrelic.widget.ui.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.newrelic.core.ui.SizzleSpinner

internal class PlaceholderViewLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end are guarded by the same check, so the spinner call sits inside one
            // trace event only while tracing runs and adds no trace work otherwise.
            if (isTraceInProgress()) {
                traceEventStart(
                    1608305243, changed, -1,
                    "com.newrelic.widget.ui.view.ComposableSingletons\$PlaceholderViewKt.lambda-1.<anonymous> (PlaceholderView.kt:29)"
                )
            }
            SizzleSpinner.sizzleSpinner(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return
    }

    companion object {
        val instance = PlaceholderViewLambda1()
    }
}
