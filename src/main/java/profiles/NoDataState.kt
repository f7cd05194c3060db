/*
 * Profile screen state with no data, offering retry and optional messages.
 */
package profiles

import com.newrelic.core.ui.LoadingScreenState

data class NoDataState(
    override val title: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState
) : ProfileState
