package uistate

import app.errors.model.ZennoNo

/**
 * The Workloads tab of the errors inbox: its error groups, or null before the first load.
 */
data class WorkloadsUiState(val zennoNo: ZennoNo? = null)
