/*
 * Draws the action row of the pill detail screen: a time picker button every time, and a trace
 * sort button only when the tab chosen through the pager is enabled and the pill has traces.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import app.state2.InstancesLoadedState
import com.google.accompanist.pager.PagerState
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.MoreTracesSortByButton
import com.newrelic.feature.timepicker.ui.TimePickerIconButton

internal class PillChartsContent(
    val onRefresh: () -> Unit,
    val onPillSelected: (Int) -> Unit,
    val pillState: DetailScreenConfig,
    val pagerState: PagerState,
    val screenData: ApmEntityDatabasesUiState,
    val onItemClick: (Int) -> Unit,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, num: Int) {
        TimePickerIconButton(null, false, onRefresh, onPillSelected, composer, 48, 1)
        // Both checks run on each call, so the sort button appears or disappears as the pager
        // state or the trace list changes.
        if (pillState.isTabEnabled(pagerState.c()) && pillState.traces.isNotEmpty()) {
            // The entity name is only known once the instances have loaded.
            val loadedState = screenData.intent as? InstancesLoadedState
            // The name falls back to an empty string when the intent is any other state.
            MoreTracesSortByButton(512, composer, loadedState?.entityName ?: "", pillState.traces, onItemClick)
        }
    }
}
