/*
 * Builds the lazy list for the invocations screen: when applied to a LazyListScope, it adds one
 * clickable chart per widget, then either a single empty-state entry or one row per invocation.
 * Both widget taps and row taps are handed back through the two callbacks, so the caller decides
 * what a tap does.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.compose.asyncVisualization
import app.features.ProductFeatures
import app.errors.model.InvocationTableRow

internal class InvocationContentItems(
    private val widgets: ArrayList<Widget>,
    private val items: List<InvocationTableRow>,
    private val onWidgetClick: (nrql: String, title: String, filters: String, timespan: String) -> Unit,
    private val time: NRTime,
    private val entityGuid: String,
    private val onItemClick: (guid: String, requestId: String, time: String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Widgets are added before the rows, so the charts sit above the invocation list; the null
        // key means each entry is keyed by its position, and no content type is set.
        listScope.items(widgets.count(), null, { null }) {
            val widgetIndex = widgets[it]
            Column(
                modifier = Modifier.clickable {
                    // Only the widget's first query is used; if there is no query list or it is
                    // empty, the literal "emptyNrql" is sent instead.
                    val currentNrql = widgetIndex.data.nrql?.firstOrNull()?.nrql ?: "emptyNrql"
                    // Uri.encode percent-escapes characters outside its unreserved set, so "SELECT
                    // count(*)" is passed on as "SELECT%20count(*)".
                    val encodedNRQL = Uri.encode(currentNrql)
                    val encodedTitle = Uri.encode(widgetIndex.title)
                    // An empty list is encoded here, so a widget tap never carries any filters.
                    val encodedFilters = NrqlFilter.encodeFilters(listOf())
                    onWidgetClick.invoke(
                        encodedNRQL,
                        encodedTitle,
                        encodedFilters,
                        time.toString()
                    )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                asyncVisualization(
                    widget = widgetIndex,
                    time = time,
                    withHeader = true,
                    productFeatures = ProductFeatures.EXPLORER,
                    querySourceFeature = QuerySource.Feature.EXPLORER_ENTITY_DETAIL
                )
            }
        }
        // When there are no invocations, exactly one empty-state entry takes the place of the
        // rows; the widgets above are shown either way.
        if (items.isEmpty()) {
            listScope.item(content = InvocationsEmptyStateItem)
        } else {
            listScope.items(items.count(), null, { null }) {
                // The row's position is passed as its index.
                InvocationListItem(it, entityGuid, time, items[it], onItemClick)
            }
        }
    }
}

