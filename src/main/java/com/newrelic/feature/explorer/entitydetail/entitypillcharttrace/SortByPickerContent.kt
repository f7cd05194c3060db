/*
 * Captures every argument SortByPicker needs, including the shared expanded state and the
 * coroutine scope. It replays them unchanged when invoked as composable content.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import kotlinx.coroutines.CoroutineScope

private class SortByPickerContent(
    private val modifier: Modifier,
    private val flags: Int,
    private val expanded: MutableState<Boolean>,
    private val pillConfig: EntityPillChartTraceConfig,
    private val title: String,
    private val onSort: (String) -> Unit,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // The same MutableState instance is handed over, so any open or closed change the picker
        // writes is seen by whoever created this holder.
        SortByPicker(
            modifier = modifier,
            flags = flags,
            expanded = expanded,
            pillConfig = pillConfig,
            title = title,
            onSort = onSort,
            scope = scope,
        )
    }
}
