package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.ExpandableCard
import com.newrelic.core.ui.ExpandableCardData
import com.newrelic.domain.alert.model.Incident
// PART OUT (issue 10, charts): import com.newrelic.widget.compose.dashboard.charts.LineChart
import com.newrelic.widget.compose.dashboard.charts.LineChartData

// Scrollable column with one expandable card for attribute charts and one for error charts.
@Composable
@Suppress("LongMethod")
fun analysisTabContent(
    scrollState: ScrollState,
    attributeCardData: ExpandableCardData,
    errorCardData: ExpandableCardData,
    attributeCharts: List<Incident.AttributeData.AttributeChart>,
    errorCharts: List<Incident.ErrorsData.ErrorChart>
): @Composable () -> Unit = {
    Column(modifier = Modifier.verticalScroll(scrollState)) {
        // The card is shown even when attributeCharts is empty, and then holds an empty column.
        ExpandableCard(attributeCardData, {}) {
            // No scroll modifier here, because the outer column already scrolls vertically and a
            // nested vertical scroll would get unbounded height.
            Column {
                // The line chart is the chart widgets' (not yet in the build); until it comes in, the
                // card holds no charts.
                // PART OUT (issue 10, charts): attributeCharts.forEach {
                    // PART OUT (issue 10, charts): LineChart(
                        // PART OUT (issue 10, charts): data = LineChartData(
                            // PART OUT (issue 10, charts): title = it.title,
                            // PART OUT (issue 10, charts): lineData = it.data.lineData
                        // PART OUT (issue 10, charts): )
                    // PART OUT (issue 10, charts): )
                // PART OUT (issue 10, charts): }
            }
        }

        // The card is shown even when errorCharts is empty.
        ExpandableCard(errorCardData, {}) {
            Column {
                // PART OUT (issue 10, charts): errorCharts.forEach {
                    // Unlike attribute charts, error charts also pass their count as info.
                    // PART OUT (issue 10, charts): LineChart(
                        // PART OUT (issue 10, charts): data = LineChartData(
                            // PART OUT (issue 10, charts): title = it.title,
                            // PART OUT (issue 10, charts): lineData = it.data.lineData,
                            // PART OUT (issue 10, charts): rightHandLabel = it.count
                        // PART OUT (issue 10, charts): )
                    // PART OUT (issue 10, charts): )
                // PART OUT (issue 10, charts): }
            }
        }
    }
}
