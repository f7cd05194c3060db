/*
 * Holds an AccountListComposables state for a screen without data: a retry callback, an optional
 * error message and a LoadingScreenState. Equality and hash are hand-written over every property.
 */
package app.state

import com.newrelic.core.ui.LoadingScreenState

class NoDataState(
    retry: () -> Unit,
    errorMessage: String? = null,
    state: LoadingScreenState
) : AccountListComposables {

    val retry: () -> Unit = retry

    val errorMessage: String? = errorMessage

    val emptyResultsMessageString: String? = null

    val state: LoadingScreenState = state

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoDataState) return false

        if (retry != other.retry) return false
        if (errorMessage != other.errorMessage) return false
        if (emptyResultsMessageString != other.emptyResultsMessageString) return false
        // Reference comparison means two distinct LoadingScreenState objects never match here,
        // even if they are equal.
        if (state !== other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiplier 31 to mix the four properties, with a null message
        // contributing 0.
        var result = retry.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (emptyResultsMessageString?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoDataState(retry=$retry, errorMessage=$errorMessage, emptyResultsMessageString=$emptyResultsMessageString, state=$state)"
    }

}
