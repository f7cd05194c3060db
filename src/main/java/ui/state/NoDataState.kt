/*
 * The ErrorGroupItem shown without data: a retry callback, optional messages and a loading state.
 */
package ui.state

import com.newrelic.core.ui.LoadingScreenState

data class NoDataState(
    override val title: String,
    override val guid: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState
) : ErrorGroupItem
