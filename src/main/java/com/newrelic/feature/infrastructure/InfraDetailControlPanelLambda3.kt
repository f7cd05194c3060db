/*
 * Composable body that shows InfraLocalFilter with the captured modifier, close callback, filters
 * and selection callback, plus a title built from a string resource. It skips its work when the
 * composer reports nothing to redraw. It brackets the drawing with trace events only while tracing
 * is on.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.domain.infrastructure.model.InfraScreenName
import java.util.Locale

internal class InfraDetailControlPanelLambda3(
    private val modifier: Modifier,
    private val onClose: Function0<Unit>,
    private val filters: List<Any?>,
    private val onSelect: Function1<Any?, Unit>,
    private val screenName: InfraScreenName
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Worked values: changed 2 masks to 2 and lets the group be skipped while the composer is
        // skipping. Changed 3 masks to 3 and always draws the filter.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1584055423,
                    changed,
                    -1,
                    "com.newrelic.feature.infrastructure.InfraDetailControlPanel.<anonymous> (InfrastructureComponents.kt:505)"
                )
            }
            // The screen's display name is lowercased with Locale.ROOT before it is formatted into
            // the title, so the title does not depend on the device locale.
            InfraLocalFilter(
                modifier,
                onClose,
                filters,
                onSelect,
                stringResource(
                    R.string.infra_detail_hosts_screen_title,
                    *arrayOf(screenName.displayName.lowercase(Locale.ROOT))
                ),
                composer,
                512
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
