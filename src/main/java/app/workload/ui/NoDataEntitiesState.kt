/*
 * Entities screen state when no data is shown, holding a retry callback, an optional error or
 * empty-results message, and the LoadingScreenState to render.
 */
package app.workload.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreenState

data class NoDataEntitiesState(
    override val title: String,
    override val guid: String,
    override val currentTime: NRTime,
    override val showOnlyAlerting: Boolean,
    override val searchText: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState,
) : EntitiesViewState
