package app.load

/**
 * Equality depends only on the savedViews contents.
 */
data class LoadSavedViews(
    val savedViews: List<Any>
) : LoadMarker
