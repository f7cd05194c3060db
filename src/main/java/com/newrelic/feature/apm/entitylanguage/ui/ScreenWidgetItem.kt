/*
 * Draws one widget as a clickable column aligned to the top and start. The widget content is drawn
 * for the loaded time, with the screen's filters as its defaults, and is tagged with the APM
 * entity type and the APM detail query source. A tap anywhere in the column goes to
 * ScreenWidgetItemClick, which reports the entity, widget and time.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.compose.WidgetContent
import data.DataLoaded
import widgettype.WidgetEntityType

internal class ScreenWidgetItem(
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val item: DataLoaded,
    private val filters: List<NrqlFilter>,
) {
    @Composable
    operator fun invoke(widget: Widget) {
        Column(
            modifier = Modifier.clickable {
                // A new ScreenWidgetItemClick is built on each tap from the item and widget of
                // this invocation.
                ScreenWidgetItemClick(onWidgetClick, item, widget).invoke()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            WidgetContent(
                widget = widget,
                time = item.time,
                defaultFilters = filters,
                showHeader = true,
                entityType = WidgetEntityType.APM,
                source = QuerySource.Feature.APM_DETAIL,
            )
        }
    }
}
