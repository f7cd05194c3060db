/*
 * Reads the created context id from a successful create-context result.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.CreateContextQuery
import com.newrelic.network.http.HttpResult

internal data object CreateContextIdMapper : (Any) -> String? {
    /**
     * Non-Success input throws ClassCastException, and any missing nested field gives null.
     */
    override fun invoke(it: Any): String? = (it as HttpResult.Success<*>).data
        .let { data -> (data as CreateContextQuery.Response).data?.collaborationCreateContext?.id }
}
