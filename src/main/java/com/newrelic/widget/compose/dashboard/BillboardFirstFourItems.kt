/*
 * Adds grid cells for at most the first four billboard values. With only two values, just two
 * cells are added and no index goes past the list.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.newrelic.widget.ui.view.chart.billboard.BillboardView
import kotlin.math.min

class BillboardFirstFourItems(
    val values: List<BillboardView.Data.Value>
) : (LazyGridScope) -> Unit {

    override fun invoke(it: LazyGridScope) {
        it.items(min(values.count(), 4)) { index ->
            renderBillboardValue(values[index])
        }
    }
}
