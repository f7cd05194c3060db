package com.newrelic.domain.nrql.api

import androidx.annotation.Keep
import com.newrelic.network.http.HttpResult

@Keep
interface QueryFetcherDAO {
    suspend fun loadQuery(accId: Long, query: String): HttpResult<Array<Map<*, *>>>
}
