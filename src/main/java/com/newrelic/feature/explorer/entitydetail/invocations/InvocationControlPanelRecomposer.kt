package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps InvocationControlPanel as a no-argument composable, so the panel can be stored or passed
 * as plain content. The captured values are fixed per instance.
 */
class InvocationControlPanelRecomposer(
    private val scope: CoroutineScope,
    private val onDismiss: (Any?) -> Unit,
    private val sheetState: SheetState,
    private val durationFilters: List<FilterItem>,
    private val onFilterSelect: (FilterItem) -> Unit,
    private val durationSheetVisible: MutableState<Boolean>,
    private val requestIdSheetVisible: MutableState<Boolean>,
    private val requestIdFilters: List<FilterItem>,
    private val options: List<Any>,
    private val onOptionSelect: (Any) -> Unit,
    private val onApply: (Any) -> Unit,
    private val onRefresh: (Any) -> Unit,
    private val time: NRTime
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is forwarded unchanged by name. onOptionSelect, onApply and onRefresh
        // share the type (Any) -> Unit, so passing them by position could swap them with no
        // compile error.
        InvocationControlPanel(
            scope = scope,
            onDismiss = onDismiss,
            sheetState = sheetState,
            durationFilters = durationFilters,
            onFilterSelect = onFilterSelect,
            durationSheetVisible = durationSheetVisible,
            requestIdSheetVisible = requestIdSheetVisible,
            requestIdFilters = requestIdFilters,
            options = options,
            onOptionSelect = onOptionSelect,
            onApply = onApply,
            onRefresh = onRefresh,
            time = time
        )
    }
}
