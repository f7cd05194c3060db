/*
 * Builds a click handler that opens the associated entity by passing its GUID and the loaded
 * data's time range, as a string, to onShowDetail.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import app.servicelevel.model.ServiceLevelState
import data.DataLoaded
import com.newrelic.core.cds.response.Widget

internal fun ShowDataEntityClick(
    onShowDetail: (String, String) -> Unit,
    serviceLevel: ServiceLevelState,
    dataLoaded: DataLoaded<Widget>
): () -> Unit =
    { onShowDetail(serviceLevel.associatedEntityGuid, dataLoaded.time.toString()) }
