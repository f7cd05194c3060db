/*
 * Column-scoped composable that draws the service level's chart widget at a fixed 250 dp height
 * between two 6 dp spacers. It tags the widget's queries with the service-levels product feature
 * and the service-level-detail query source.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import data.DataLoaded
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
import app.features.ProductFeatures

@Composable
internal fun ColumnScope.ShowDataWidgetContent(
    widget: Widget,
    dataLoaded: DataLoaded<Widget>
) {
    // Padding is applied before height, so the widget itself gets 250 dp and the 2 dp vertical
    // padding brings its slot to 254 dp.
    val height = 250.dp
    Spacer(modifier = Modifier.height(6.dp))
    // The widget loads its data for the screen's time range.
    asyncVisualization(
        Modifier.padding(horizontal = 8.dp, vertical = 2.dp).height(height),
        widget,
        dataLoaded.time,
        withHeader = true,
        productFeatures = ProductFeatures.SERVICE_LEVELS,
        querySourceFeature = QuerySource.Feature.SERVICE_LEVEL_DETAIL
    )
    Spacer(modifier = Modifier.height(6.dp))
}
