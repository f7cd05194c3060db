package com.newrelic.domain.nrql.api

import androidx.annotation.Keep
import http.HttpResult

@Keep
interface QueryFetcherDAO {
    suspend fun loadQuery(accId: Long, query: String): HttpResult
}
