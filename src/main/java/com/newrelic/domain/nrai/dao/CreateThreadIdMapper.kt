/*
 * Reads the created thread id from a successful create-thread result.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.CreateThreadQuery
import com.newrelic.network.http.HttpResult

internal data object CreateThreadIdMapper : (Any) -> String? {
    override fun invoke(it: Any): String? {
        // Other result or payload types throw on the cast, and absent fields give null.
        return (it as HttpResult.Success<*>).data
            .let { data -> (data as CreateThreadQuery.Response).data?.collaborationCreateThread?.id }
    }
}
