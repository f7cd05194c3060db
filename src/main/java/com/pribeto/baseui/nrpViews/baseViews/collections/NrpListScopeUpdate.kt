/*
 * Holds every argument for one NrpList call and replays them unchanged when invoked inside
 * composition, so the whole list can be passed around and re-run as one object. Nothing is
 * computed here. Any change to NrpList's parameters means updating both these fields and the call
 * below.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.state2.PaginationState
import app.ui.state2.RefreshState
import com.pribeto.baseui.nrpViews.viewUtils.PaginationIndicatorPosition

private class NrpListScopeUpdate(
    private val modifier: Modifier,
    private val items: List<Any?>,
    private val itemContent: @Composable ((Int, Any?) -> Unit)?,
    private val headerContent: ((LazyListScope) -> Unit)?,
    private val listState: LazyListState,
    private val itemKey: ((Any?) -> Any)?,
    private val pullState: RefreshState,
    private val pagination: PaginationState?,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val modifierCompanion: Modifier.Companion,
    private val flags: Int,
    private val indicatorPosition: PaginationIndicatorPosition,
    private val paginationIndicator: @Composable () -> Unit,
    private val emptyContent: @Composable () -> Unit
) {
    /**
     * This must run inside a composable context because NrpList is composable.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so the field order above need not match NrpList's
        // parameter order. Both modifier and modifierCompanion are forwarded as separate
        // parameters.
        NrpList(
            modifier = modifier,
            items = items,
            itemContent = itemContent,
            headerContent = headerContent,
            listState = listState,
            itemKey = itemKey,
            pullState = pullState,
            pagination = pagination,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            modifierCompanion = modifierCompanion,
            flags = flags,
            indicatorPosition = indicatorPosition,
            paginationIndicator = paginationIndicator,
            emptyContent = emptyContent
        )
    }
}
