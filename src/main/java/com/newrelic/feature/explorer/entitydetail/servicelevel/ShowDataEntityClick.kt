package com.newrelic.feature.explorer.entitydetail.servicelevel

/**
 * Opens the associated entity, not this service level, and passes the current time.
 */
internal fun ShowDataEntityClick(
    onShowDetail: (String, String) -> Unit,
    serviceLevel: ServiceLevelState,
    dataLoaded: DataLoaded
): () -> Unit =
    { onShowDetail(serviceLevel.associatedEntityGuid, dataLoaded.time.toString()) }
