package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.widget.compose.asyncVisualization

@Composable
internal fun ColumnScope.ShowDataWidgetContent(
    widget: Widget,
    dataLoaded: DataLoaded
) {
    // A fixed height gives the visualization a set size whatever its content.
    val height = 250.dp
    Spacer(modifier = Modifier.height(6.dp))
    // Refresh the widget's timestamp so the visualization loads current data
    val now = System.currentTimeMillis()
    // The timestamp is read on every recomposition, so each recomposition passes a widget copy
    // with a new timestamp while reload stays false.
    asyncVisualization(
        Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(height),
        widget.copy(timestamp = now),
        dataLoaded.time,
        enableTabs = true,
        reload = false,
        featureDisplayName = AppFeatures.SERVICE_LEVELS,
        querySource = QuerySource.Feature.SERVICE_LEVEL_DETAIL
    )
    Spacer(modifier = Modifier.height(6.dp))
}
