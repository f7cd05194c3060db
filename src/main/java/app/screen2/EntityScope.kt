package app.screen2

/**
 * Scopes an infrastructure screen's queries to one entity.
 */
data class EntityScope(val guid: String) {
    /** The queries' name for [guid]. */
    val entityGuid: String
        get() = guid
}
