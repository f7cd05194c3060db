package ordering

/**
 * Data class equality compares both lists by content, not by identity.
 */
internal data class LoadData(
    val savedViews: List<ViewConfiguration>,
    val suggestedFilters: ArrayList<FilterGroup>,
) : FilterUiState
