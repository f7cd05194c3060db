/*
 * Adds one grid cell for each billboard value, in list order, each drawn by renderBillboardValue.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.newrelic.widget.ui.view.chart.billboard.BillboardView

class BillboardAllItems(
    val values: List<BillboardView.Data.Value>
) : (LazyGridScope) -> Unit {
    override fun invoke(it: LazyGridScope) {
        it.items(values.count()) { index ->
            renderBillboardValue(values[index])
        }
    }
}
