/*
 * Declares two suspend fetches of an account's query: one yields rows as untyped maps, the other
 * the unparsed response body.
 */
package com.newrelic.domain.nrql.api

import androidx.annotation.Keep
import com.newrelic.network.http.HttpResult
import okhttp3.ResponseBody

@Keep
interface QueryFetcherDAO {
    suspend fun loadQuery(accId: Long, query: String): HttpResult<Array<Map<*, *>>>
    suspend fun getRawQueryResult(accountId: Long, query: String): HttpResult<ResponseBody>
}
