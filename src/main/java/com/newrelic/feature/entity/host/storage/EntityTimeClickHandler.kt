/*
 * Turns a nullable entity click into a call to the given action, passing the entity's guid and the
 * time's string form.
 */
package com.newrelic.feature.entity.host.storage

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity

@Suppress("PrivatePropertyName")
internal class EntityTimeClickHandler(
    private val action: (String, String) -> Unit,
    private val time: NRTime
) : (@ParameterName(name = "entity") AlertableEntity?) -> Unit by { entity ->
    entity?.let {
        // Runs only for a non-null entity, so a null click does nothing.
        action(it.guid, time.toString())
    }
}
