/*
 * Builds a click handler that passes badOrGoodQuery to onNrql, reading it at click time.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import app.servicelevel.model.ServiceLevelState

internal fun ShowDataNrqlEditClick(
    onNrql: (String) -> Unit,
    serviceLevel: ServiceLevelState
): () -> Unit = {
    onNrql(serviceLevel.badOrGoodQuery)
}
