/*
 * Holds the arguments of one ChartsContent call so it can be run again as a (Composer, Int)
 * function. invoke passes the same captured values back to ChartsContent, in the same order, with
 * the stored flags.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import uistate.ErrorsInboxDao

internal class ChartsContentLambda(
    private val modifier: Modifier,
    private val uiState: ErrorsInboxDao,
    private val content: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onRefresh: Function0<Unit>,
    private val time: NRTime,
    private val listState: LazyListState,
    private val refreshState: PullToRefreshState,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not read. The stored changedFlags get their low bit set
        // and go through updateChangedFlags instead.
        ChartsContent(
            modifier,
            uiState,
            content,
            onRefresh,
            time,
            listState,
            refreshState,
            composer,
            updateChangedFlags(changedFlags or 1))
    }
}
