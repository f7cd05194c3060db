package singleton

import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Variable

/** The dashboard variables with their picked values, the open dialog and the screen's actions. */
data class DashboardUiState(
    val variables: Map<Variable, List<Any?>>,
    val onItemClick: (VariableItem) -> Unit,
    val onInputDialogFinished: (String, Any) -> Unit,
    val onListInputDialogFinish: (String, List<Any>?, Boolean) -> Unit,
    val onListInputItemClick: (String, Any, Boolean) -> Unit,
    val inputDialogState: InputDialogState? = null,
    val listInputState: ListInputState? = null,
) : ScreenState

/** The text entry of a STRING variable. */
data class InputDialogState(val title: String?, val visible: Boolean, val value: Any?)

/** The option list of an ENUM or NRQL variable, each option with whether it is picked. */
data class ListInputState(
    val isVisible: Boolean,
    val title: String,
    val selections: Map<Any, Boolean>,
    val multiSelect: Boolean,
)

/** One row of the variables list. */
data class VariableItem(val variable: Variable, val values: List<Any?>, val selected: Boolean)
