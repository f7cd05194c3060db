/*
 * Indicator record whose properties all default to null and are private, so outside code sees them
 * only through equals, hashCode, toString or reflection.
 */
package app.errors.model

data class Indicator(
    private val createdAt: Long? = null,
    private val description: String? = null,
    private val entityGuid: String? = null,
    private val events: Events? = null,
    private val guid: String? = null,
    private val id: String? = null,
    private val name: String? = null,
    private val objectives: List<Objective>? = null,
    private val resultQueries: ResultQueries? = null
)
