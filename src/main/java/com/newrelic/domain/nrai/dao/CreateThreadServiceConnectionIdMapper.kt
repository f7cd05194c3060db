/*
 * Returns the thread id of the external service connection reported by a successful
 * create-connection result.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.CreateThreadServiceConnectionQuery
import com.newrelic.network.http.HttpResult

internal data object CreateThreadServiceConnectionIdMapper : (Any) -> String? {
    override fun invoke(it: Any): String? {
        // Casts throw on other input types, and null data or a null connection gives null.
        return (it as HttpResult.Success<*>).data
            .let { data -> (data as CreateThreadServiceConnectionQuery.Response).data?.collaborationCreateExternalServiceConnection?.threadId }
    }
}
