package com.newrelic.rpm.compose.navigation

/**
 * The route of the explorer's entity types screen, as the shell's graph navigates to it.
 */
internal object EntitiesRoutes {
    /** The explorer graph; its start destination lists the entity types. */
    const val ENTITY_TYPES_ROUTE = "explorer_route"
}
