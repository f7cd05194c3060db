/*
 * Records a click on the named chip, then navigates with that name, the entity guid, the entity
 * name and the time range string. The values are read at tap time, and a missing entity sends an
 * empty name.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.runtime.MutableState
import entity.EntityItem

internal class NavItemAction(
    private val name: String,
    private val navigate: (String, String, String, String) -> Unit,
    private val model: ApmEntityDetailViewModel,
    private val state: MutableState<EntityItem?>,
) : () -> Unit {
    override fun invoke() {
        trackApmChipClicked(name)
        navigate(
            name,
            model.getEntityGuid(),
            state.value?.name ?: "",
            model.timeRange.toString(),
        )
    }
}
