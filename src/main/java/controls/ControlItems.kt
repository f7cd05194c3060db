package controls

import com.newrelic.core.nrql.domain.FilterItem

/**
 * The account-scope choices of the control panels: the current account ("current") or all
 * accounts ("all"). Each list marks the choice in force as selected.
 */
object ControlItems {
    /** The current account is in force. */
    val currentScopeFilters: List<FilterItem>
        get() = listOf(
            FilterItem(isSelected = true, label = "Current account", key = "current"),
            FilterItem(isSelected = false, label = "All accounts", key = "all"),
        )

    /** All accounts are in force. */
    val allScopeFilters: List<FilterItem>
        get() = listOf(
            FilterItem(isSelected = false, label = "Current account", key = "current"),
            FilterItem(isSelected = true, label = "All accounts", key = "all"),
        )
}
