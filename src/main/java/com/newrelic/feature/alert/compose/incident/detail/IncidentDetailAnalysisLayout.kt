/*
 * Renders the analysis tab by normalizing its nullable inputs and handing them to
 * analysisTabContent inside a full-size surface. Missing card data becomes a default
 * ExpandableCardData. Each untyped item list is narrowed to one chart type: attribute charts from
 * the first list and error charts from the second.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.ExpandableCardData
import com.newrelic.domain.alert.model.Incident

/**
 * Analysis tab: a full-size surface in the theme's surface color hosting the scrollable
 * analysis content for the two expandable cards.
 */
internal object IncidentDetailAnalysisLayout {
    @Composable
    fun AnalysisTab(
        firstCardData: ExpandableCardData?,
        firstCardItems: List<*>?,
        secondCardData: ExpandableCardData?,
        secondCardItems: List<*>?,
    ) {
        val scrollState = rememberScrollState()
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
            // analysisTabContent returns a composable lambda, so the trailing () calls it. A null
            // list gives an empty chart list, and items of any other type are dropped.
            analysisTabContent(
                scrollState = scrollState,
                attributeCardData = firstCardData ?: ExpandableCardData(),
                errorCardData = secondCardData ?: ExpandableCardData(),
                attributeCharts = firstCardItems.orEmpty().filterIsInstance<Incident.AttributeData.AttributeChart>(),
                errorCharts = secondCardItems.orEmpty().filterIsInstance<Incident.ErrorsData.ErrorChart>(),
            )()
        }
    }
}
