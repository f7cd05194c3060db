/*
 * Holds a service level's text fields and tags as one value. Every field has an empty or false
 * default, so ServiceLevelState() builds with no arguments.
 */
package app.servicelevel.model

import com.newrelic.core.entity.domain.Tag

data class ServiceLevelState (
    val name: String = "",
    val target: String = "",
    val timeWindow: String = "",
    val description: String = "",
    val creationDate: String = "",
    val validQuery: String = "",
    val badOrGoodQuery: String = "",
    val isBadQuery: Boolean = false,
    val associatedName: String = "",
    val associatedType: String = "",
    val associatedEntityGuid: String = "",
    val tags: List<Tag> = emptyList()
)
