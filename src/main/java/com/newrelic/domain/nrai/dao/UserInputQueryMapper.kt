/*
 * Unwraps a successful HTTP result into its user-input payload.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.UserInputQuery
import com.newrelic.network.http.HttpResult

internal data object UserInputQueryMapper : (Any) -> UserInputQuery.Response {
    /**
     * Either cast throws at runtime when the input doesn't match.
     */
    override fun invoke(it: Any) = (it as HttpResult.Success<*>).data as UserInputQuery.Response
}
