/*
 * Builds a handler that logs four strings in order: the entity GUID, the service level's index as
 * text, the time range string, and the fixed type SERVICE_LEVEL.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import data.DataLoaded
import com.newrelic.core.cds.response.Widget

internal fun ShowDataWidgetLog(
    logEvent: (String, String, String, String) -> Unit,
    serviceLevelIndex: Int,
    dataLoaded: DataLoaded<Widget>
): () -> Unit =
{    logEvent(
    dataLoaded.entityGuid,
    serviceLevelIndex.toString(),
    dataLoaded.time.toString(),
    "SERVICE_LEVEL"
)
}
