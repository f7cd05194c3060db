/*
 * Holds a snapshot state map and, when Content is composed, renders ChartSelectedValue with it.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap

class ChartSelectedValueCall(
    val map: SnapshotStateMap<String, Any>,
) {
    @Composable
    fun Content() {
        ChartSelectedValue(this.map)
    }
}
