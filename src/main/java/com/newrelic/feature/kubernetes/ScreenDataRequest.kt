/*
 * When invoked, sends the state's guid and its currentTime, as a string, to onDataRequest.
 */
package com.newrelic.feature.kubernetes

import app.flow.ScreenState

internal class ScreenDataRequest(
    private val onDataRequest: (guid: String, currentTime: String) -> Unit,
    private val item: ScreenState
) {
    operator fun invoke() = onDataRequest(item.guid, item.currentTime.toString())
}
