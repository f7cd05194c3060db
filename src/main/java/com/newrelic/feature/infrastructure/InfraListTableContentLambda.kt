/*
 * Stores one InfraListTableContent call's modifier, table data, four callbacks and flags, and
 * repeats that call with a new composer.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import infrastructure.InfraTableData

internal class InfraListTableContentLambda(
    private val modifier: Modifier,
    private val viewState: InfraTableData,
    private val onItemClick: Function1<Any?, Unit>,
    private val onFilterChange: Function1<Any?, Unit>,
    private val onSortChange: Function1<Any?, Unit>,
    private val onSelect: Function1<Any?, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their low bit set and go through updateChangedFlags. invoke's own
        // changed argument is not used.
        InfraListTableContent(
            modifier,
            viewState,
            onItemClick,
            onFilterChange,
            onSortChange,
            onSelect,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
