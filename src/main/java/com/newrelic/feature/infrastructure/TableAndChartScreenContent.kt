/*
 * Holds every argument of one TableAndChartScreen call: the modifier, screen name, UI state, sheet
 * state, time, two lists, the selected filter item, the loading flag, many callbacks and four flag
 * words. invoke repeats the call unchanged with the given composer, so the screen can be drawn
 * again from exactly the values it last received.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.infrastructure.model.InfraScreenName
import kotlin.reflect.KFunction1
import uistate.InfraNetworkUiState

/**
 * Fields must stay in the order of TableAndChartScreen's parameters. Many share the type
 * Function1<Any?, Unit>, so a swap would still compile but send events to the wrong handler.
 * selectedItem and data are passed as they are, with no copy made here.
 */
internal class TableAndChartScreenContent(
    private val modifier: Modifier,
    private val screenName: InfraScreenName,
    private val data: InfraNetworkUiState,
    private val sheetState: SheetState,
    private val time: NRTime,
    private val onTimeSelect: Function1<Any?, Unit>,
    private val widgets: List<Any?>,
    private val filters: List<Any?>,
    private val onTabSelect: Function1<Any?, Unit>,
    private val onGroupSelect: Function2<Any?, Any?, Unit>,
    private val onItemSelect: Function2<Any?, Any?, Unit>,
    private val content: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onFilterChange: Function1<Any?, Unit>,
    private val onSortChange: Function1<Any?, Unit>,
    private val onClear: Function0<Unit>,
    private val onPageSelect: Function1<Any?, Unit>,
    private val selectedItem: FilterItem,
    private val onRefresh: Function0<Unit>,
    private val viewState: KFunction1<Any?, Unit>,
    private val onItemClick: Function1<Any?, Unit>,
    private val onTableFilterChange: Function1<Any?, Unit>,
    private val onTableSortChange: Function1<Any?, Unit>,
    private val onTableSelect: Function1<Any?, Unit>,
    private val loading: Boolean,
    private val onUpdate: Function2<Any?, Any?, Unit>?,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val changedFlags2: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only changedFlags gets its low bit set. changedFlags1 and changedFlags2 go through
        // updateChangedFlags as they are, and flags is passed untouched. Example: changedFlags 0
        // becomes updateChangedFlags(1), while changedFlags1 0 stays updateChangedFlags(0). The
        // changed argument of invoke is ignored, so the stored words alone decide what the screen
        // treats as changed.
        TableAndChartScreen(
            modifier,
            screenName,
            data,
            sheetState,
            time,
            onTimeSelect,
            widgets,
            filters,
            onTabSelect,
            onGroupSelect,
            onItemSelect,
            content,
            onFilterChange,
            onSortChange,
            onClear,
            onPageSelect,
            selectedItem,
            onRefresh,
            viewState,
            onItemClick,
            onTableFilterChange,
            onTableSortChange,
            onTableSelect,
            loading,
            onUpdate,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            updateChangedFlags(changedFlags2),
            flags
        )
    }
}
