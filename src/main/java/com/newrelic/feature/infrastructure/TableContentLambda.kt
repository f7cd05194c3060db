/*
 * Holds one TableContent call's modifier, UI state, four callbacks and flags, and repeats the call
 * with the given composer.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import uistate.ErrorsInboxDao

internal class TableContentLambda(
    private val modifier: Modifier,
    private val uiState: ErrorsInboxDao,
    private val onItemClick: Function1<Any?, Unit>,
    private val onFilterChange: Function1<Any?, Unit>,
    private val onSortChange: Function1<Any?, Unit>,
    private val onSelect: Function1<Any?, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags gets its low bit set before updateChangedFlags, so 0 becomes
        // updateChangedFlags(1). invoke's changed value is ignored.
        TableContent(
            modifier,
            uiState,
            onItemClick,
            onFilterChange,
            onSortChange,
            onSelect,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
