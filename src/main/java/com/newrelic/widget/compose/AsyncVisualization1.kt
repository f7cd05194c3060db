/*
 * Composable that forwards every argument to asyncVisualization, unchanged and in the same order,
 * and adds no state or behavior of its own.
 */
package com.newrelic.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.features.ProductFeatures
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

@Composable
fun AsyncVisualization1(
    modifier: Modifier, widget: Widget, nrTime: NRTime, tableData: List<Map<String, Any?>>,
    showLoading: Boolean, clean: Boolean, loadedQueryName: String?, widgetSelected: (Int) -> Unit,
    cb: ((Boolean, String) -> Unit)?, productFeatures: ProductFeatures, source: Feature?,
    dataSource: VisualizationLoader, title: String, description: String?
) {
    // Arguments are passed by position, so this order must match asyncVisualization's parameters;
    // swapping same-typed ones such as showLoading and clean would still compile.
    asyncVisualization(
        modifier,
        widget,
        nrTime,
        tableData,
        showLoading,
        clean,
        loadedQueryName,
        widgetSelected,
        cb,
        productFeatures,
        source,
        dataSource,
        title,
        description
    )
}
