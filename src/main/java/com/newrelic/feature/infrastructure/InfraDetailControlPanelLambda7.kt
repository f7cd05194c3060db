/*
 * Holds every argument of one InfraDetailControlPanel call plus two flag words. invoke repeats
 * that call with a new composer.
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

/**
 * Fields are handed back by position. Many share the type Function1<Any?, Unit>, so swapping two
 * of them in the call would still compile but would route events to the wrong handler.
 */
internal class InfraDetailControlPanelLambda7(
    private val modifier: Modifier,
    private val screenName: InfraScreenName,
    private val sheetState: SheetState,
    private val time: NRTime,
    private val onTimeChange: Function1<Any?, Unit>,
    private val parent: List<Any?>,
    private val groups: List<Any?>,
    private val onGroupSelect: Function2<Any?, Any?, Unit>,
    private val onResetGroup: Function0<Unit>,
    private val onFilterChange: Function1<Any?, Unit>,
    private val onSortChange: Function1<Any?, Unit>,
    private val onSelect: Function0<Unit>,
    private val onItemSelect: Function1<Any?, Unit>,
    private val selectedItem: FilterItem,
    private val viewState: KFunction1<Any?, Unit>,
    private val loading: Boolean,
    private val onUpdate: Function2<Any?, Any?, Unit>?,
    private val changedFlags: Int,
    private val changedFlags1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only changedFlags gets its low bit set before updateChangedFlags; changedFlags1 passes
        // through updateChangedFlags as it is. Example: changedFlags 0 becomes
        // updateChangedFlags(1). The changed argument of invoke is not read.
        InfraDetailControlPanel(
            screenName,
            sheetState,
            time,
            onTimeChange,
            parent,
            groups,
            onGroupSelect,
            onResetGroup,
            onFilterChange,
            onSortChange,
            onSelect,
            onItemSelect,
            selectedItem,
            viewState,
            loading,
            onUpdate,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1)
        )
    }
}
