/*
 * Reports a widget tap as four strings, in this order: the entity GUID, the widget id, the loaded
 * time as a string, and the fixed label APM_ENTITY_LANGUAGE.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import com.newrelic.core.cds.response.Widget
import data.DataLoaded

internal class ScreenWidgetItemClick(
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val item: DataLoaded,
    private val widget: Widget,
) {
    operator fun invoke() {
        onWidgetClick(item.entityGuid, widget.widgetId, item.time.toString(), "APM_ENTITY_LANGUAGE")
    }
}
