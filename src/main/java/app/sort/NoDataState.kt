/*
 * Invocation state with no data: a retry callback, optional messages, and a loading screen state
 * that defaults to ERROR.
 */
package app.sort

import com.newrelic.core.ui.LoadingScreenState

data class NoDataState(
    override val title: String,
    override val guid: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState = LoadingScreenState.ERROR
) : InvocationState
