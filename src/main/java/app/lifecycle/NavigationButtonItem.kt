/*
 * Pairs a button label with the action run when it is clicked.
 */
package app.lifecycle

data class NavigationButtonItem (
    val label: String,
    val onItemClicked: () -> Unit
)
