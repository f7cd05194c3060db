package app.ui.state

/**
 * Only entityGuid is required; a new state has no error, summary INITIAL and attributes LOADING.
 */
data class UiState (
    /**
     * The entity guid for which the data is loaded.
     */
    val entityGuid: String,

    /**
     * The error message to display in case of an error.
     */
    val errorMessage: String? = null,

    /**
     * The state of the summary tab.
     */
    val summaryTabState: TabState = TabState.INITIAL,

    /**
     * The state of the attributes tab.
     */
    val attributeTabState: DataState = DataState.LOADING
)
