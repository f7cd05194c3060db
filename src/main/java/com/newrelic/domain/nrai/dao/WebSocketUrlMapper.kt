/*
 * Reads the WebSocket connect URL from a successful GetWebSocketUrl result.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.GetWebSocketUrl
import com.newrelic.network.http.HttpResult

internal data object WebSocketUrlMapper : (Any) -> String? {
    override fun invoke(it: Any): String? =
        (((it as HttpResult.Success<*>).data as GetWebSocketUrl.Response).data?.actor?.collaboration?.webSocketConnectUrl?.url)
}
