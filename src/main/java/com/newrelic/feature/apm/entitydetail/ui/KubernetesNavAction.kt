/*
 * Records a Kubernetes chip click, then navigates with the route name, entity guid, entity name
 * and time range text. A null entity sends an empty name.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.runtime.MutableState
import entity.EntityItem

internal class KubernetesNavAction(
    private val navigate: (String, String, String, String) -> Unit,
    private val model: ApmEntityDetailViewModel,
    private val state: MutableState<EntityItem?>,
) : () -> Unit {
    override fun invoke() {
        trackApmChipClicked("Kubernetes")
        navigate("Kubernetes", model.getEntityGuid(), state.value?.name ?: "", model.timeRange.toString())
    }
}
