/*
 * Unwraps a successful HTTP result into its side-sheet user-input payload.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.UserInputForSideSheetQuery
import com.newrelic.network.http.HttpResult

internal data object UserInputForSideSheetQueryMapper : (Any) -> UserInputForSideSheetQuery.Response {
    /**
     * There are no null checks, so a wrong type or a null payload throws.
     */
    override fun invoke(it: Any) = (it as HttpResult.Success<*>).data as UserInputForSideSheetQuery.Response
}
