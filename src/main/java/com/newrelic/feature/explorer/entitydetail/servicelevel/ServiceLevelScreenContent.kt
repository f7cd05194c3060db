/*
 * Composable that renders a loaded service level by passing the widget data, service level state,
 * modifier and every callback unchanged to ShowServiceLevelData.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import app.servicelevel.model.ServiceLevelState
import data.DataLoaded
import com.newrelic.core.cds.response.Widget
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ActualServiceLevel(
    dataLoaded: DataLoaded<Widget>,
    serviceLevel: ServiceLevelState,
    modifier: Modifier,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onLink: (String, String, String, String) -> Unit,
    onAdd: (String) -> Unit,
    onShowDetail: (String, String) -> Unit,
    onTimeSelected: suspend (String) -> Any?,
    onCreate: () -> Unit,
) {
    // At this level onTimeSelected is a suspending callback returning Any?, unlike the four-string
    // callback at the route level. Callers must therefore supply a suspend lambda.
    ShowServiceLevelData(
        dataLoaded,
        serviceLevel,
        modifier,
        onBack,
        onShare,
        onLink,
        onAdd,
        onShowDetail,
        onTimeSelected,
        onCreate
    )
}
