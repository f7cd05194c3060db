/*
 * Holds every argument of a processes content call so the composable can be invoked again with the
 * same values when it restarts. invoke replays the captured layout state, sheet state, time,
 * callbacks and the header, body and footer slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.newrelic.feature.infrastructure.ui.process

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlin.jvm.internal.Lambda
import layout.RowLayoutState

internal class InfraProcessesContent_11(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val headerContent: @Composable (() -> Unit),
    private val bodyContent: @Composable (() -> Unit),
    private val footerContent: @Composable (() -> Unit),
    private val layoutState: RowLayoutState,
    private val onDismiss: (() -> Unit),
    private val onItemSelected: (NrqlFilter) -> Unit,
    model: InfraProcessesViewModel,
    private val currentTime: NRTime,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    // Restarts the content with the captured arguments when recomposed.
    override fun invoke(composer: Composer, flags: Int) {
        // Arguments go by position, so their order must follow the called function's parameters.
        // The incoming flags are not used, and ORing 1 into the captured changed mask before
        // updateChangedFlags marks the replayed call as forced.
        InfraProcessesUi.InfraProcessesContent(
            updateChangedFlags(changed or 1),
            layoutState,
            sheetState,
            composer,
            currentTime,
            onDismiss,
            onItemSelected,
            headerContent,
            bodyContent,
            footerContent,
        )
    }
}
