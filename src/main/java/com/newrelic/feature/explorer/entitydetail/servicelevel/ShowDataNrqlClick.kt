/*
 * Builds a click handler that passes the service level's valid-event query to onNrql, reading it
 * at click time rather than when the handler is built.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import app.servicelevel.model.ServiceLevelState

internal fun ShowDataNrqlClick(
    onNrql: (String) -> Unit,
    serviceLevel: ServiceLevelState
): () -> Unit = {
    val nrql = serviceLevel.validQuery
    onNrql(nrql)

}
