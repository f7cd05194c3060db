package infrastructure

data class InfraSavedView(val name: String, val isFavorite: Boolean, val filter: List<InfraFilterEntry>, val isSuggestedFilter: Boolean, val isSelected: Boolean) {
    /**
     * Shorthand for a plain saved view that is neither suggested nor selected.
     */
    constructor(name: String, isFavorite: Boolean, filter: List<InfraFilterEntry>) :
            this(name, isFavorite, filter, false, false)
}
