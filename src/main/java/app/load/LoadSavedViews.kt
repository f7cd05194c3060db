package app.load

/**
 * Equality depends only on the savedViews contents.
 */
data class LoadData(
    val savedViews: List<Any>
) : SavedViewsState
