package app.entity.details

data class EntityDetailsLoaded(
    val entityDetails : List<Any>,
    val tagDetails : List<Any>
) : ActionHandler {
    /**
     * Prints as DataLoaded(...) instead of the class name, matching other loaded states.
     */
    override fun toString(): String {
        return "DataLoaded(entityDetails=$entityDetails, tagDetails=$tagDetails)"
    }
}
