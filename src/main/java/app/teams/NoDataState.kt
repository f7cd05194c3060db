/*
 * Entity state without data, carrying a retry callback, a loading screen state and optional error
 * and empty-result messages, both null by default.
 */
package app.teams

import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreenState

data class NoDataState(
    override val title: String,
    override val guid: String,
    val currentTime: NRTime,
    override val showOnlyAlerting: Boolean,
    override val searchText: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState,
) : EntityState
