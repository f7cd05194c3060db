package app.state2

import com.newrelic.core.cds.response.Widget

/**
 * The loaded charts: the widgets of [templateName] for the entity [entityGuid].
 */
data class ChartData(
    val entityGuid: String,
    val templateName: String,
    val data: List<Widget>,
) : ScreenState
