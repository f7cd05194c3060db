/*
 * Holds one InfraListChartsContent call's arguments and repeats the call with the given composer.
 * The stored flags are passed with their low bit set.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

internal class InfraListChartsContentLambda3(
    private val modifier: Modifier,
    private val time: NRTime,
    private val groups: Map<String, List<Widget>>,
    private val widgets: List<Widget>,
    private val onItemClick: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onRefresh: Function0<Unit>,
    private val listState: LazyListState,
    private val refreshState: PullToRefreshState,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are positional and must stay in step with InfraListChartsContent's parameter
        // list. The changed argument of invoke is not read, and changedFlags 0 becomes
        // updateChangedFlags(1).
        InfraListChartsContent(
            modifier,
            time,
            groups,
            onItemClick,
            onRefresh,
            listState,
            refreshState,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
