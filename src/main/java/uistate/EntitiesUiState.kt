package uistate

import app.errors.model.ZennoNo

/**
 * The Entities tab of the errors inbox: its error groups, or null before the first load.
 */
data class EntitiesUiState(val zennoNo: ZennoNo? = null)
