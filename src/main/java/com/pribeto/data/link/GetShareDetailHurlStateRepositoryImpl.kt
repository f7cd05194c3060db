/*
 * Requests a shareable link by sending a PUT with the given body to the relative path /url, and
 * returns the response text with any trailing slash removed. Any exception, such as a network or
 * HTTP error, becomes a failed Result instead of propagating.
 */
package com.pribeto.data.link

import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.login.TokenType
import app.link.LinkSourceHolder

class GetShareDetailHurlStateRepositoryImpl(private val apiService: LinkApiService) : LinkSourceHolder {
    override suspend fun getShareUrl(token: String, body: Map<String, Any>): Result<String> {
        return try {
            val headers = QuerySourceHeader.getCcuHeaders(QuerySourceHeader.DASHBOARDS, QuerySourceHeader.Feature.DASHBOARD_LIST)
            TokenType.Companion.getSafeValue(token).authHeader
            val response = apiService.createHurlState(headers, "/url", body)
            Result.success(response.string()?.removeSuffix("/") ?: "")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
