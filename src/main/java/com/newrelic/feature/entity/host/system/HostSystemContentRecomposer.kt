/*
 * Stores every argument for HostSystemContent so the composable can later be called with no
 * parameters. Invoke passes each stored value through unchanged. Nothing is recomputed between
 * calls, so changing any input needs a new instance.
 */
package com.newrelic.feature.entity.host.system

import Z9.m_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime

class HostSystemContentRecomposer(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val firstContent: @Composable () -> Unit,
    private val secondContent: @Composable () -> Unit,
    private val thirdContent: @Composable () -> Unit,
    private val paddingValues: m_2<Any?, Any?, Any?, Any?, Unit>,
    private val onClick: () -> Unit,
    private val onFilterChange: (Any?) -> Unit,
    private val time: NRTime,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by name, so their order here need not follow the
        // HostSystemContent signature.
        HostSystemContent(
            paddingValues = paddingValues,
            sheetState = sheetState,
            time = time,
            onClick = onClick,
            onFilterChange = onFilterChange,
            firstContent = firstContent,
            secondContent = secondContent,
            thirdContent = thirdContent,
            modifier = modifier
        )
    }
}
