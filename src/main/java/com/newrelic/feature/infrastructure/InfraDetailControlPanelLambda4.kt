/*
 * Composable body that draws one NavigateButton for a FilterItem, labelled "Group by : " followed
 * by the item label. Pressing it starts hiding the sheet in the given scope and passes the label,
 * not the item, to onSelect. It may skip when unchanged and traces only while tracing is on.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.button.NavigateButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InfraDetailControlPanelLambda4(
    private val sheetState: SheetState,
    private val item: FilterItem,
    private val onSelect: Function1<Any?, Unit>,
    private val scope: CoroutineScope
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1059249312,
                    changed,
                    -1,
                    "com.newrelic.feature.infrastructure.InfraDetailControlPanel.<anonymous> (InfrastructureComponents.kt:517)"
                )
            }
            // The content description is the label plus " button", so two items with the same
            // label get the same description. The click launches the hide and calls onSelect
            // without waiting for the hide to end.
            NavigateButton(
                Modifier,
                "Group by : " + item.label,
                null,
                item.label + " button",
                { scope.launch { sheetState.hide() }; onSelect.invoke(item.label) },
                composer,
                6,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
