/*
 * Loaded entity-details state with two tag lists; toString prints it under the DataLoaded label.
 */
package app.entity.details

import com.newrelic.core.entity.domain.Tag

data class EntityDetailsLoaded(
    val entityDetails : List<Tag>,
    val tagDetails : List<Tag>
) : EntityDetailsState {
    override fun toString(): String {
        return "DataLoaded(entityDetails=$entityDetails, tagDetails=$tagDetails)"
    }
}
