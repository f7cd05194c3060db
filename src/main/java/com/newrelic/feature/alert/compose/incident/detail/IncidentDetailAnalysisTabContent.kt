/*
 * Returns a composable lambda, rather than drawing directly, that lays out an incident's analysis
 * view as a vertically scrolling column of two expandable cards. The caller supplies the scroll
 * state and each card's data, and the lambda renders whatever chart lists it captured when it was
 * built. The first card draws one line chart per attribute chart and the second one per error
 * chart.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.ExpandableCard
import com.newrelic.core.ui.ExpandableCardData
import com.newrelic.domain.alert.model.Incident
import com.newrelic.widget.compose.dashboard.charts.LineChart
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
        ExpandableCard(attributeCardData, {}) {
            Column {
                // Charts appear in list order, and an empty list leaves this card's column with no
                // charts.
                attributeCharts.forEach {
                    LineChart(
                        data = LineChartData(
                            title = it.title,
                            lineData = it.data.lineData
                        )
                    )
                }
            }
        }

        ExpandableCard(errorCardData, {}) {
            Column {
                errorCharts.forEach {
                    // The only difference from the attribute charts is that each error chart
                    // passes its count as the right-hand label.
                    LineChart(
                        data = LineChartData(
                            title = it.title,
                            lineData = it.data.lineData,
                            rightHandLabel = it.count
                        )
                    )
                }
            }
        }
    }
}
