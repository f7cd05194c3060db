/*
 * Unwraps a successful HTTP result into its bot-response payload.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.GetBotResponseQuery
import com.newrelic.network.http.HttpResult

internal data object GetBotResponseMapper : (Any) -> GetBotResponseQuery.Response {
    /**
     * Throws unless given a Success holding this response type.
     */
    override fun invoke(it: Any) = (it as HttpResult.Success<*>).data as GetBotResponseQuery.Response
}
